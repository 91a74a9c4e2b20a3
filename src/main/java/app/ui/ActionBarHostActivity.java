package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the app's screens that show an action bar; drawer items navigate from such a screen. The
 * behaviour rules that a screen posts (BehaviourEvent) run on it.
 */
public class ActionBarHostActivity extends AppCompatActivity implements GeneralEventSubscriber.TrackedActivity {
    /**
     * The screen's content goes in here; initContentView then shows it.
     */
    protected FrameLayout contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentContainer = new FrameLayout(this);
    }

    /**
     * Shows the content: the container the content was inflated into, or a view of its own.
     */
    protected void initContentView(View content) {
        if (content.getParent() == null) {
            setContentView(content);
        } else {
            setContentView(contentContainer);
        }
    }
}
