/*
 * Loads the two asset fonts on first request and keeps them in a static SparseArray keyed by font
 * code. Later calls with the same code return the same Typeface for the life of the process.
 */
package com.dradatro.android.sixpack.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Cache/factory class for type faces.
 *
 */
public final class TypefaceCache {

	private static final SparseArray<Typeface> typefaces = new SparseArray<Typeface>(2);

	public static Typeface getTypeface(Context context, int fontCode) {

		Typeface result = typefaces.get(fontCode);
		// A miss is also what a never-loaded code looks like, so each font is read from assets at
		// most once.
		if (result == null) {
			switch (fontCode) {
				case 0:
					result = Typeface.createFromAsset(context.getAssets(), "fonts/ChaletComprime-CologneSixty.otf");
					break;
				case 1:
					result = Typeface.createFromAsset(context.getAssets(), "fonts/ChaletComprime-MilanSixty.otf");
					break;
				default:
					// Any code other than 0 or 1 is rejected before anything is cached.
					throw new IllegalArgumentException("Unknown `typeface` attribute value " + fontCode);
			}
			typefaces.put(fontCode, result);
		}
		return result;
	}
}
