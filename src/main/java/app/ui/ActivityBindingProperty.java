/*
 * Kotlin property delegate that inflates an activity's layout with data binding on the first read
 * and returns that same binding afterwards.
 */
package app.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ActivityBindingProperty<T extends ViewDataBinding> {
    private final int layoutId;
    private T binding;

    public ActivityBindingProperty(@LayoutRes int i) {
        this.layoutId = i;
    }

    public final T getValue(Activity activity, KProperty<?> kProperty) {
        Intrinsics.checkParameterIsNotNull(activity, "thisRef");
        Intrinsics.checkParameterIsNotNull(kProperty, "property");
        // The binding is cached on first access, and later reads return it whatever activity is
        // passed, so one instance belongs to one activity.
        if (this.binding == null) {
            this.binding = DataBindingUtil.setContentView(activity, this.layoutId);
        }
        T t = this.binding;
        if (t == null) {
            Intrinsics.throwNpe();
        }
        return t;
    }
}
