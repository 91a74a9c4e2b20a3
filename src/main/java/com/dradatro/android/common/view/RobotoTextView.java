package com.dradatro.android.common.view;

import com.dradatro.android.butttrainer.lite.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * this class represents a TextView which supports non standard fonts
 * 
 */
public class RobotoTextView extends TextView {

	/**
	 * all available font files
	 */
	private static final String[] fontFiles = {	"Roboto-Light.ttf",
												"Roboto-Thin.ttf",
												"RobotoCondensed-Regular.ttf",
												"AndroidClockMono-Light.ttf",
												"AndroidClockMono-Thin.ttf",
												"RobotoSlab-Regular.ttf"};

	private boolean allCaps = false;
	
	
	/**
	 * class constructor
	 * 
	 * @param context the context
	 */
	public RobotoTextView(Context context) {
		this(context, null);
	}
	
	/**
	 * class constructor
	 * 
	 * @param context the context
	 * @param attrs	the xml attributes
	 */
	public RobotoTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * class constructor
	 * 
	 * @param context the context
	 * @param attrs the xml attributes
	 * @param defStyle the defstyle
	 */
	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if ( !isInEditMode() ) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);

			String fontFamilyNS = "http://schemas.android.com/apk/res/android";
			if ( attrs != null ) {
				allCaps = attrs.getAttributeBooleanValue(fontFamilyNS, "textAllCaps", allCaps);
			}
			
			if ( allCaps && getText() != null ) {
				this.setText(getText().toString().toUpperCase());
			}
			
			int fontIndex;
			try {
				fontIndex = a.getInteger(R.styleable.RobotoTextView_fontFamily,	-1);
			} finally {
				a.recycle();
			}

			if ( fontIndex != -1 && fontIndex < fontFiles.length ) {
				this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + RobotoTextView.fontFiles[fontIndex]));
			}
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if ( text == null ) {
			super.setText(text, type);
		} else if ( allCaps ) {
			super.setText(text.toString().toUpperCase(), type);
		} else {
			super.setText(text.toString(), type);
		}
	}
	
}
