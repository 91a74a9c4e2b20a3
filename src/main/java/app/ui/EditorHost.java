package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the set strip of the workout editor. The views in callbackViews (the add
 * button, the remove bar) are told when a set is dragged over them; the drag hooks let the host
 * draw the dragged set under the finger.
 */
public abstract class EditorHost extends AppCompatActivity {

    public final List<ViewWithCallbacks> callbackViews = new ArrayList<ViewWithCallbacks>();

    public Context getContext() {
        return this;
    }

    protected void onSetDragStarted(View view, Point touchOffset) {
    }

    protected void onSetDragMoved(float rawX, float rawY) {
    }

    protected void onSetDragEnded() {
    }
}
