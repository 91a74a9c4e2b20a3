/*
 * Pairs a view, whose bounds the drag area tests against the touch point, with the listener told
 * about enter, exit, drop, and drag start and finish.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.view.View;

public final class DroppableTarget
{
    private View view;
    private DropTarget listener;

    public DroppableTarget(View view, DropTarget listener)
    {
        this.view = view;
        this.listener = listener;
    }

    public final View getView()
    {
        return view;
    }

    public final DropTarget getListener()
    {
        return listener;
    }
}
