/*
 * Host contract for showing, hiding and popping support-library fragments.
 */
package app.ui;

import android.support.v4.app.Fragment;

public interface BrowserHost {

    void popFragment();

    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);
}
