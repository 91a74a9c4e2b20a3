/*
 * An analytics event for a screen being opened. Its action is "screen_open", and its single
 * parameter, screen_name, holds the name given at construction.
 */
package app.ui;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Map;

public final class ScreenOpenEvent extends Event {

    private final String screenName;

    @Override
    public final String getAction() {
        return "screen_open";
    }

    @Override
    public final Map<String, Object> getParams() {
        String screen = this.screenName;
        // The Pair is built only for this null check; the map itself is created directly below.
        Intrinsics.checkNotNullParameter(new Pair<>("screen_name", screen), "pair");
        // The singleton map is immutable, so callers cannot add params to it.
        Map map = Collections.singletonMap("screen_name", screen);
        Intrinsics.checkNotNullExpressionValue((Object) map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return map;
    }

    public ScreenOpenEvent(String screenName) {
        super();
        Intrinsics.checkNotNullParameter((Object) screenName, "screenName");
        this.screenName = screenName;
    }
}
