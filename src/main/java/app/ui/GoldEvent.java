package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Gold membership content (sections of apps with their benefits) in one version; posted to
 * the screens that show it.
 */
public final class GoldEvent {
    public final int version;
    public final List<SectionInfo> sections = new ArrayList<>();
    public final Map<String, SectionInfo> sectionsByKey = new HashMap<>();

    public GoldEvent(int version) {
        this.version = version;
    }
}
