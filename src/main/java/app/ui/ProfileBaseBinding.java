/*
 * Abstract data-binding holder for the profile layout. It exposes the avatar frame and image, the
 * height and weight pickers, the done button and two text views as public final fields. It keeps
 * the ProfileHandler and name that ProfileBinding binds into listeners and the title.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RtButton doneRow;

    @NonNull
    public final ValuePickerView heightRow;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ValuePickerView weightRow;

    /**
     * Receives the avatar, height, weight and done clicks that ProfileBinding forwards.
     */
    protected ProfileHandler mHandler;

    /**
     * Substituted into the title string by ProfileBinding whenever the name or a full refresh is
     * flagged.
     */
    protected String mName;

    protected ProfileBaseBinding(BindingComponent bindingComponent, View root, FrameLayout avatarContainer,
            ImageView avatarImage, RtButton doneRow, ValuePickerView heightRow, TextView messageText,
            TextView titleText, ValuePickerView weightRow) {
        // Zero observed local fields, so updates come only from setHandler, setName and explicit
        // rebinds.
        super(bindingComponent, root, 0);
        this.avatarContainer = avatarContainer;
        this.avatarImage = avatarImage;
        this.doneRow = doneRow;
        this.heightRow = heightRow;
        this.messageText = messageText;
        this.titleText = titleText;
        this.weightRow = weightRow;
    }

    public abstract void setHandler(@Nullable ProfileHandler handler);

    public abstract void setName(@Nullable String name);
}
