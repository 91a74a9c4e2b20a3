package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.sixpack.layout.dragdrop.DradatroGallery;
import com.dradatro.android.sixpack.layout.dragdrop.GalleryAdapter;

/**
 * The editor's horizontal strip of sets. A long press on a movable set starts a drag: the set
 * follows the finger, the host's callback views hear when the set enters, leaves and is dropped
 * on them, and on release the set is moved to the slot under the finger. A set dropped on a
 * callback view outside the strip (the remove bar) is removed; dropped on one inside the strip
 * (the add button) it is moved to the end.
 */
public class TrainingListView extends DradatroGallery implements View.OnLongClickListener {

    /**
     * State of the running drag; position is -1 while no set is dragged.
     */
    public static final class DragState {
        public int position = -1;
        ViewWithCallbacks hovered;
        View draggedView;
    }

    public final DragState state = new DragState();
    /** Width the sets need, from the last measure. */
    public int contentWidth;

    private DragSortAdapter sortAdapter;
    private final int[] location = new int[2];

    public TrainingListView(Context context) {
        super(context);
    }

    public TrainingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrainingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(GalleryAdapter adapter) {
        this.sortAdapter = (DragSortAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getRequiredWidth();
    }

    public View findSetView(long id) {
        return getContentView(id);
    }

    public View findPauseView(long id) {
        return getDividerView(id);
    }

    @Override
    public void onAddContent(View v, int position) {
        setLongClickListener(v);
    }

    private void setLongClickListener(View view) {
        view.setOnLongClickListener(this);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setLongClickListener(group.getChildAt(i));
            }
        }
    }

    /**
     * Index of the set whose view holds the given view, or -1.
     */
    private int findPosition(View view) {
        if (sortAdapter == null) {
            return -1;
        }
        for (int i = 0; i < sortAdapter.getCount(); i++) {
            View content = getContentView(sortAdapter.getItemId(i));
            View v = view;
            while (v != null && v != this) {
                if (v == content) {
                    return i;
                }
                v = (v.getParent() instanceof View) ? (View) v.getParent() : null;
            }
        }
        return -1;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = findPosition(view);
        if (position == -1 || !sortAdapter.isMovable(position) || !isEnabled()) {
            return false;
        }
        startDrag(position);
        return true;
    }

    private void startDrag(int position) {
        state.position = position;
        state.hovered = null;
        state.draggedView = getContentView(sortAdapter.getItemId(position));
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (state.draggedView != null) {
            state.draggedView.setAlpha(0.3f);
            sortAdapter.getOwner().onSetDragStarted(state.draggedView,
                    new Point(state.draggedView.getWidth() / 2, state.draggedView.getHeight() / 2));
        }
        for (ViewWithCallbacks callbackView : sortAdapter.getOwner().callbackViews) {
            callbackView.callbacks.onShow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return state.position != -1 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state.position == -1) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(ev.getRawX(), ev.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                dragTo(ev.getRawX(), ev.getRawY());
                drop(ev.getRawX());
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean contains(View view, float rawX, float rawY) {
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    private void dragTo(float rawX, float rawY) {
        sortAdapter.getOwner().onSetDragMoved(rawX, rawY);
        ViewWithCallbacks over = null;
        for (ViewWithCallbacks callbackView : sortAdapter.getOwner().callbackViews) {
            if (callbackView.view.getVisibility() == View.VISIBLE && contains(callbackView.view, rawX, rawY)) {
                over = callbackView;
                break;
            }
        }
        if (over != state.hovered) {
            if (state.hovered != null) {
                state.hovered.callbacks.onStart();
            }
            if (over != null) {
                over.callbacks.onStop();
            }
            state.hovered = over;
        }
    }

    /**
     * Index of the set slot under the screen x position.
     */
    private int findSlot(float rawX) {
        getLocationOnScreen(location);
        float x = rawX - location[0];
        int slot = 0;
        for (int i = 0; i < sortAdapter.getCount(); i++) {
            View content = getContentView(sortAdapter.getItemId(i));
            if (content != null && x >= content.getLeft()) {
                slot = i;
            }
        }
        return slot;
    }

    private void drop(float rawX) {
        int position = state.position;
        ViewWithCallbacks target = state.hovered;
        if (target != null) {
            target.callbacks.onReset();
            if (findPosition(target.view) == -1) {
                sortAdapter.removeAt(position);
            } else {
                sortAdapter.moveItem(position, sortAdapter.getCount() - 1);
            }
        } else {
            sortAdapter.moveItem(position, findSlot(rawX));
        }
        endDrag();
        sortAdapter.notifyDataSetChanged();
    }

    private void endDrag() {
        if (state.draggedView != null) {
            state.draggedView.setAlpha(1f);
        }
        state.position = -1;
        state.hovered = null;
        state.draggedView = null;
        for (ViewWithCallbacks callbackView : sortAdapter.getOwner().callbackViews) {
            callbackView.callbacks.onHide();
        }
        sortAdapter.getOwner().onSetDragEnded();
    }
}
