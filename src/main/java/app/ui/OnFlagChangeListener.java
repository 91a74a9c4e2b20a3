/*
 * Callback that receives a single boolean isChecked value.
 */
package app.ui;

public interface OnFlagChangeListener {
    void onChanged(boolean isChecked);
}
