package app.ui;

/**
 * An activity hosting the sharing screen that wants to hear when a share app is tapped.
 */
public abstract class ShareHostActivity extends ActionBarHostActivity {
    public ShareAppListener controller;

    public interface ShareAppListener {
        void onShareAppClicked();
    }
}
