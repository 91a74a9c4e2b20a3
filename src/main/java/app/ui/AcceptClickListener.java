/*
 * Callback contract for a click on a view that means acceptance.
 */
package app.ui;

import android.view.View;

public interface AcceptClickListener {
    void onAcceptClicked(View v);
}
