package app.ui;

import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class PromptAction {
    public abstract void dispatch(MessageCallback callback);

    public abstract Long getId();

    public abstract boolean dispatchSamples(LongSparseArray<TrackedItem> items);

    public List<Long> getItems() {
        return new ArrayList<>();
    }

}
