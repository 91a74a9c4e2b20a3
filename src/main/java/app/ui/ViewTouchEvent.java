/*
 * An event carrying a touched view and the MotionEvent for that touch, both as public final fields
 * set at construction.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class ViewTouchEvent extends BaseEvent
{
    public final View view;
    public final MotionEvent motionEvent;

    public ViewTouchEvent(View view, MotionEvent motionEvent)
    {
        this.view = view;
        this.motionEvent = motionEvent;
    }
}
