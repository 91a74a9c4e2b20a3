/*
 * Moves the header with scrolling: a spacer at y 200 with an offset of 50 puts the header at y
 * 150.
 */
package app.ui;

final class ViewOffsetListener implements ScrollContent.ScrollListener
{
    private final LoginFormFragment parent;

    @Override
    public final void onOffsetChanged(int offset)
    {
        float f = parent.views.spacer.getY() - offset;
        parent.views.header.setY(f);
    }

    ViewOffsetListener(LoginFormFragment fragment)
    {
        parent = fragment;
    }
}
