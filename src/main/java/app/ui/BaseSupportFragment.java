package app.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the app's support-library fragments.
 */
public class BaseSupportFragment extends Fragment {

    /**
     * Whether the app's behaviour rules (tips and prompts) are checked on this screen.
     */
    protected boolean shouldEvaluateRules() {
        return true;
    }
}
