/*
 * Callback pair for a user's choice to cancel or to confirm.
 */
package app.ui;

public interface ActionListener
{
    void onCancel();
    void onConfirm();
}
