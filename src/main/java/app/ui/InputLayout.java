/*
 * A TextInputLayout that applies fixed hint and error text styles and uses a bold font that is
 * loaded only when first needed. It can hide its error text while keeping the error state on. The
 * font is applied each time an EditText child is added. A flag read from XML, or changed with
 * setShowErrorText, decides how setErrorEnabled treats the error line.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@SuppressWarnings("ALL")
public final class InputLayout extends TextInputLayout {
    /**
     * This holds the TypefaceLoader; the font is loaded on the first getValue, in addView, and
     * reused after that.
     */
    private final Lazy adiNeueBoldLazy;
    
    /**
     * A Kotlin reflection handle for the adiNeueBold property, whose value is backed by
     * adiNeueBoldLazy.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InputLayout.class), "adiNeueBold", "getAdiNeueBold()Landroid/graphics/Typeface;"))};
    private boolean hideErrorText;

    @SuppressWarnings("unused")
    public InputLayout(Context context) {
        // Mask 6 has bit 2 set, so the private constructor replaces the attrs with null.
        this(context, null, 6, (byte) 0);
    }

    @SuppressWarnings("unused")
    public InputLayout(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so the attrs pass through; in both cases the style attribute
        // becomes 0.
        this(context, attrs, 4, (byte) 0);
    }

    public InputLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        final Function0 initializer = new TypefaceLoader(context);
        this.adiNeueBoldLazy = LazyKt.lazy(initializer);
        this.setHintTextAppearance(R.style.Dradatro_FloatingLabel);
        this.setErrorTextAppearance(R.style.Dradatro_FloatingLabel_Error);
        final Context viewContext = this.getContext();
        // The attributes are read through the theme with no default style, and the array is
        // recycled in finally even if the read throws.
        TypedArray typedArray = viewContext.getTheme().obtainStyledAttributes(set, R.styleable.RtTextInputLayout, 0, 0);
        try {
            this.hideErrorText = typedArray.getBoolean(R.styleable.RtTextInputLayout_rttilHideErrorTextLine, false);
        } finally {
            typedArray.recycle();
        }
    }

    private InputLayout(Context context, AttributeSet attrs, int defStyleAttrs, byte unused) {
        // Bit 2 of the mask decides whether the attributes are dropped; the mask value itself is
        // never passed on as a style.
        this(context, (defStyleAttrs & 2) != 0 ? null : attrs, 0);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final void addView(View child, int n, ViewGroup.LayoutParams params) {
        super.addView(child, n, params);
        if (child instanceof EditText) {
            // Only EditText children trigger this; other children get no font change.
            this.setTypeface((Typeface) this.adiNeueBoldLazy.getValue());
        }
    }

    @Override
    public final void setErrorEnabled(boolean errorEnabled) {
        super.setErrorEnabled(errorEnabled);
        if (errorEnabled && this.hideErrorText) {
            // Only a second child exists to hide. If there is none, the error text is left alone.
            final boolean b = this.getChildCount() > 1;
            if (b) {
                final View child = this.getChildAt(1);
                if (child != null) {
                    child.setVisibility(View.GONE);
                }
            }
            if (b) {
                // A single-space error keeps the layout in the error state while showing no
                // readable message.
                super.setError(" ");
            }
        }
        if (!errorEnabled && this.hideErrorText) {
            // When the error is switched off in hide mode, the placeholder error is cleared.
            super.setError(null);
        }
    }

    public final void setShowErrorText(final boolean b) {
        // Inverted: showing the text means not hiding it. Only later setErrorEnabled calls see the
        // change.
        this.hideErrorText = !b;
    }
}
