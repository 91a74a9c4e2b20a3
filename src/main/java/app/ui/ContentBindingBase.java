/*
 * Base data-binding class for view_paywall_buttons: a label, three stacked buttons with the spaces
 * between them, an annotation bubble and the guideline they are laid out against.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

public abstract class ContentBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final RtButton topButton;
    @NonNull
    public final RtButton middleButton;
    @NonNull
    public final RtButton bottomButton;
    @NonNull
    public final AnnotationView annotation;
    @NonNull
    public final Space annotationSpace;
    @NonNull
    public final Space topButtonSpace;
    @NonNull
    public final Space middleButtonSpace;
    @NonNull
    public final Space lowerSpace;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final Guideline guideline;

    protected ContentBindingBase(BindingComponent bindingComponent, View root, TextView label, RtButton topButton,
            RtButton middleButton, RtButton bottomButton, AnnotationView annotation, Space annotationSpace,
            Space topButtonSpace, Space middleButtonSpace, Space lowerSpace, Space bottomSpace, Guideline guideline) {
        super(bindingComponent, root, 0);
        this.label = label;
        this.topButton = topButton;
        this.middleButton = middleButton;
        this.bottomButton = bottomButton;
        this.annotation = annotation;
        this.annotationSpace = annotationSpace;
        this.topButtonSpace = topButtonSpace;
        this.middleButtonSpace = middleButtonSpace;
        this.lowerSpace = lowerSpace;
        this.bottomSpace = bottomSpace;
        this.guideline = guideline;
    }
}
