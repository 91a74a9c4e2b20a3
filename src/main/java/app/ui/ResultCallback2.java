package app.ui;

public abstract class ResultCallback2 {
    public abstract void onSuccess(ConfigSource configSource);

    public void onError(Exception e) {
        e.printStackTrace();
    }
}
