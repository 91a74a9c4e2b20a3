/*
 * A bordered circle image view that asks AvatarLoader to load its image as soon as it is
 * constructed, through any of its three constructors.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedBorderedCircleImageView extends BorderedCircleImageView
{
    public ThemedBorderedCircleImageView(Context context)
    {
        this(context, null);
    }

    public ThemedBorderedCircleImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ThemedBorderedCircleImageView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        // Runs after the superclass has already set up the paints and padding.
        AvatarLoader.loadAvatar(this);
    }
}
