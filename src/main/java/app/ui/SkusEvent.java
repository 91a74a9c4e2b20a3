package app.ui;

public class SkusEvent {

    public ResultCallback3 listener;

    public SkusEvent(ResultCallback3 listener) {
        this.listener = listener;
    }
}
