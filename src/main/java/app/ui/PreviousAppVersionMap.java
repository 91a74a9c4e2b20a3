package app.ui;

import java.util.Collections;
import java.util.Map;

public final class PreviousAppVersionMap extends Attributes2 {
    public PreviousAppVersionMap(String previousAppVersion) {
        super(createMap(previousAppVersion));
    }

    private static Map createMap(String previousAppVersion) {
        Pair2 pair;
        KotlinIntrinsics.checkNotNull(pair = new Pair2("previous_app_version", previousAppVersion),
                "pair");
        Map map = Collections.singletonMap(pair.first, pair.second);
        KotlinIntrinsics.checkNotNullExpressionValue(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return map;
    }
}
