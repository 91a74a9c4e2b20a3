package com.dradatro.android.sixpack.layout.dragdrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DragArea extends FrameLayout {

    private boolean dragging;
    private float touchX;
    private float touchY;
    private DragShadow dragShadow;
    private boolean touching;
    private DragOverlay overlay;
    private List<DragListener> listeners = new ArrayList<>();
    private List<DragItem> items = new ArrayList<>();
    private DragItem hoveredItem;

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
                        listener.onDragMove(event);
                    if (hoveredItem != null) {
                        if (!hitTest(hoveredItem, (int)touchX, (int)touchY)) {
                            hoveredItem.getDropTarget().onDragExited();
                            hoveredItem = null;
                        }
                    } else {
                        for (DragItem item : items) {
                            if (hitTest(item, (int)touchX, (int)touchY)) {
                                hoveredItem = item;
                                hoveredItem.getDropTarget().onDragEntered();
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
                        hoveredItem.getDropTarget().onDrop();
                        hoveredItem = null;
                    }
                    for (DragListener listener : listeners)
                        listener.onDragEnd(event);
                    for (DragItem item : items) {
                        item.getDropTarget().onDragEnded();
                    }
                    overlay.invalidate();
                }
            default:
                break;
        }
        return dragging;
    }

    private boolean hitTest(DragItem item, int x, int y) {
        View view = item.getView();
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRectToMyCoords(item.getView(), rect);
        rect.offset((int) view.getTranslationX(), (int) view.getTranslationY());
        return rect.contains(x, y);
    }

    public void beginDrag(Bundle state, DragShadow shadow) {
        if (touching) {
            dragShadow = shadow;
            dragging = true;
        } else
            dragging = false;
        for (DragListener listener : listeners)
            listener.onDragStart();
        for (DragItem item : items) {
            item.getDropTarget().onDragStarted();
        }
        overlay.invalidate();
    }

    public void addListener(View view, DragListener listener) {
        listeners.add(listener);
    }

    public void addItem(DragItem item) {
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
        overlay = new DragOverlay(getContext());
        this.addView(overlay);
    }

    private class DragOverlay extends View {

        Point origin;
        Point offset;

        public DragOverlay(Context context) {
            super(context);
            origin = new Point();
            offset = new Point();
            setupLayout();
        }

        private void setupLayout() {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (dragging && dragShadow != null) {
                canvas.save();
                dragShadow.provideShadowMetrics(origin, offset);
                canvas.translate(touchX - offset.x, touchY - offset.y);
                dragShadow.drawShadow(canvas);
                canvas.restore();
            }

        }
    }

    public interface DragListener {
        void onDragStart();
        void onDragMove(MotionEvent event);
        void onDragEnd(MotionEvent event);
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
