/*
 * Abstract base for a card layout's data binding. It exposes the header row, the card and two text
 * views as final non-null fields, which a subclass locates and passes into this constructor.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final AvatarRow header;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    protected CardItemBinding(BindingComponent bindingComponent, View view, AvatarRow header, CardView card, TextView title, TextView subtitle) {
        // Zero is the count of observed local fields, so this base tracks no observable data of
        // its own.
        super(bindingComponent, view, 0);
        this.header = header;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
    }
}
