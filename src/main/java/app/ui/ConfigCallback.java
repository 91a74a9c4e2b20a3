/*
 * Abstract callback for loading a ConfigSource; errors default to printing their stack trace.
 */
package app.ui;

public abstract class ConfigCallback {
    public abstract void onSuccess(ConfigSource configSource);

    public void onError(Exception e) {
        e.printStackTrace();
    }
}
