/*
 * Declares the views of the slider layout as public fields: the ConstraintLayout root, the
 * RtSlider, an annotation line with its value text, and the pair of texts showing the slider value
 * and its description.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.ui.components.slider.RtSlider;

public abstract class SliderBinding extends ViewDataBinding {


    /**Views**/
    // views
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RtSlider slider;
    @NonNull
    public final View annotationLine;
    @NonNull
    public final TextView annotationValue;
    @NonNull
    public final TextView sliderValue;
    @NonNull
    public final TextView sliderValueDescription;


    protected SliderBinding(BindingComponent bindingComponent, View root_, ConstraintLayout root, RtSlider slider, View annotationLine, TextView annotationValue, TextView sliderValue, TextView sliderValueDescription) {
        // Zero observable local fields, since no variables are bound in this layout.
        super(bindingComponent, root_, 0);

        this.root = root;
        this.slider = slider;
        this.annotationLine = annotationLine;
        this.annotationValue = annotationValue;
        this.sliderValue = sliderValue;
        this.sliderValueDescription = sliderValueDescription;
    }

    
    

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
