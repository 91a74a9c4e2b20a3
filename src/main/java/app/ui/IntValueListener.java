/*
 * Callback interface whose single method receives one int value.
 */
package app.ui;

public interface IntValueListener {
    void onValueChanged(int value);
}
