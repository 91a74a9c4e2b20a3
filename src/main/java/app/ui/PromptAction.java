/*
 * Abstract prompt that subclasses show through a MessageCallback, rank by priority and gate on a
 * LongSparseArray of sessions. getItems returns a new empty list unless it is overridden.
 */
package app.ui;

import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class PromptAction {
    public abstract void show(MessageCallback callback);

    public abstract Long getPriority();

    public abstract boolean shouldShow(LongSparseArray<Session> items);

    public List<Long> getItems() {
        return new ArrayList<>();
    }

}
