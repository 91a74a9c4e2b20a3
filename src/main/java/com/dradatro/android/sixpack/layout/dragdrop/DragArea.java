/*
 * A FrameLayout that records where the finger is and runs one drag session at a time. A drag
 * starts through beginDrag, and only while a finger is down. After that, each down or move event
 * redraws the overlay, passes the event to every DragListener and tracks which registered
 * DroppableTarget lies under the finger, calling enter and exit on it. On up the hovered target
 * gets onDrop, on cancel it gets onDragExit, and then every listener gets onDragEnd and every
 * target gets onDragFinish.
 */
package com.dradatro.android.sixpack.layout.dragdrop;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DragArea extends FrameLayout {

    boolean dragging;
    /**
     * Touch coordinates are in this layout's own space and are updated on every down and move
     * event, whether or not a drag is running.
     */
    float touchX;
    float touchY;
    DragShadow dragSource;
    /**
     * True from a down or move event until the next up or cancel; beginDrag will not start a drag
     * without it.
     */
    private boolean touching;
    private DragOverlayView overlay;
    private List<DragListener> listeners = new ArrayList<>();
    private List<DroppableTarget> items = new ArrayList<>();
    /**
     * At most one target is hovered at a time; this is null while the finger is over none.
     */
    private DroppableTarget hoveredItem;

    public DragArea(Context context) {
        super(context);
        init(context);
    }

    public DragArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragArea(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touching = false;
        dragging = false;
        touchX = 0;
        touchY = 0;
        setWillNotDraw(false);
    }

    /**
     * Returns dragging, so before a drag the intercept returns false and children keep getting
     * events, including the long press that may start a drag. Once dragging is set, this layout
     * takes the gesture and the rest of it arrives at onTouchEvent.
     */
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                touching = true;
                if (dragging) {
                    overlay.invalidate();
                    for (DragListener listener : listeners)
                        listener.onDrag(event);
                    // An exit uses up its own move event, and a new target is looked for only on
                    // the next move, so a target never gets enter before the previous one got
                    // exit.
                    if (hoveredItem != null) {
                        if (!hitTest(hoveredItem, (int)touchX, (int)touchY)) {
                            hoveredItem.getListener().onDragExit();
                            hoveredItem = null;
                        }
                    } else {
                        for (DroppableTarget item : items) {
                            if (hitTest(item, (int)touchX, (int)touchY)) {
                                hoveredItem = item;
                                hoveredItem.getListener().onDragEnter();
                                break;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (dragging) {
                    dragging = false;
                    if (hoveredItem != null) {
                        // Only a real up counts as a drop; a cancelled gesture just leaves the
                        // hovered target.
                        if (event.getAction() == MotionEvent.ACTION_UP)
                            hoveredItem.getListener().onDrop();
                        else
                            hoveredItem.getListener().onDragExit();
                        hoveredItem = null;
                    }
                    for (DragListener listener : listeners)
                        listener.onDragEnd(event);
                    // Every registered target is told the drag is over, whether it was hovered or
                    // not.
                    for (DroppableTarget item : items) {
                        item.getListener().onDragFinish();
                    }
                    overlay.invalidate();
                }
            default:
                break;
        }
        return dragging;
    }

    private boolean hitTest(DroppableTarget item, int x, int y) {
        View view = item.getView();
        // The target's bounds are mapped into this layout and then shifted by its translation, so
        // it is hit where it is drawn: a 100x50 view at left 200 with translationX 30 covers x 230
        // to 330.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRectToMyCoords(item.getView(), rect);
        rect.offset((int) view.getTranslationX(), (int) view.getTranslationY());
        return rect.contains(x, y);
    }

    public void beginDrag(Bundle state, DragShadow shadow) {
        // Without a finger down, the request is dropped and no listener or target hears of it.
        if (touching) {
            dragSource = shadow;
            dragging = true;
        } else {
            dragging = false;
            return;
        }
        for (DragListener listener : listeners)
            listener.onDragStarted();
        for (DroppableTarget item : items) {
            item.getListener().onDragStart();
        }
        overlay.invalidate();
    }

    public void addListener(View view, DragListener listener) {
        listeners.add(listener);
    }

    public void addDroppable(DroppableTarget item) {
        items.add(item);
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The overlay is only created here, so drag handling relies on this layout having been
        // inflated; as the last child added, it is drawn above the inflated children.
        overlay = new DragOverlayView(this, getContext());
        this.addView(overlay);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }
}
