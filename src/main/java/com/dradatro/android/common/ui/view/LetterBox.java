/*
 * A TextView that shows uppercased text, or a single character, on a background colour picked from
 * a palette according to a chosen character. All the work happens in setText. Neither
 * setLetterBoxColors nor setShowOnlyOneCharacter reapplies the current text, so both must be set
 * before the text to take effect.
 */
package com.dradatro.android.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LetterBox extends TextView {
    private int[] letterBoxColors;
    /**
     * When true, the first letter or digit is shown and picks the colour. When false, the whole
     * uppercased text is shown, and its last letter or digit picks the colour.
     */
    private boolean showOnlyOneCharacter = true;

    public LetterBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LetterBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LetterBox(Context context) {
        super(context);
        initView();
    }

    private char choose(CharSequence text) {
        return (showOnlyOneCharacter
                ? firstLetterOrDigit(text)
                : lastLetterOrDigit(text));
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Falls back to the first character when none is a letter or digit. Empty text throws, which
     * is why setText checks for emptiness first.
     */
    private char firstLetterOrDigit(CharSequence text) {
        for (int i = 0; i < text.length(); ++i) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return text.charAt(i);
            }
        }
        return text.charAt(0);
    }

    private char lastLetterOrDigit(CharSequence text) {
        for (int i = text.length() - 1; i >= 0; --i) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return text.charAt(i);
            }
        }
        return text.charAt(text.length() - 1);
    }

    public int[] getLetterBoxColors() {
        return letterBoxColors;
    }

    /**
     * Only redraws; the background for the current text is not recomputed until the next setText.
     */
    public void setLetterBoxColors(int[] letterBoxColors) {
        this.letterBoxColors = letterBoxColors;
        setMaxLines(1);
        invalidate();
    }

    public void setShowOnlyOneCharacter(boolean showOnlyOneCharacter) {
        this.showOnlyOneCharacter = showOnlyOneCharacter;
    }

    /**
     * Uppercases the text with the default locale and picks the background color from the chosen character.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void setText(CharSequence text, BufferType type) {
        // In edit mode, with no palette, or with empty text, the text is shown unchanged and the
        // background is left as it was.
        if (!isInEditMode() && letterBoxColors != null && letterBoxColors.length > 0 && !TextUtils.isEmpty(text)) {
            String letterBoxText = showOnlyOneCharacter
                    ? String.valueOf(Character.toUpperCase(firstLetterOrDigit(text)))
                    : String.valueOf(text).toUpperCase();
            char chosenChar = choose(letterBoxText);
            // Offset from 'A' (65), modulo the palette size. For example, 'C' with 5 colours gives
            // 2. '0' gives (48-65)%5 = -2, and abs makes it 2, because Java's remainder keeps the
            // sign of the dividend.
            int colorIndex = Math.abs((chosenChar - 65) % letterBoxColors.length);
            setBackgroundColor(letterBoxColors[colorIndex]);

            super.setText(letterBoxText, type);
        } else {
            super.setText(text, type);
        }
    }
}
