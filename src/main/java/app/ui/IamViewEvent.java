/*
 * Analytics event for an in-app message being viewed, reported under the action "iam_view" with
 * its campaign name, variant and a fixed platform value "android".
 */
package app.ui;

import java.util.Map;

public final class IamViewEvent extends Event {

    private final String campaignName;
    private final String variant;

    @Override
    public final
    String getAction() {
        return "iam_view";
    }

    @Override
    public final
    Map<String, Object> getParams() {
        return MapUtils.of(
                new KeyValue("campaign_name", this.campaignName),
                new KeyValue("variant", this.variant),
                new KeyValue("platform", "android")
        );
    }

    /**
     * Both values are stored as given and only read when getParams builds its map.
     */
    public IamViewEvent(String campaignName, String variant) {
        super();
        this.campaignName = campaignName;
        this.variant = variant;
    }
}
