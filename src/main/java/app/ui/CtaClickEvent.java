package app.ui;

import java.util.Map;

public final class CtaClickEvent extends AnalyticsEvent {
    private final String campaignName;
    private final String targetName;
    private final String variant;

    @Override
    public final String getAction() {
        return "cta_click";
    }

    @Override
    public final Map<String, Object> getParams() {
        Pair[] pairs = new Pair[]{new Pair<>("campaign_name", this.campaignName), new Pair<>("target_name", this.targetName), new Pair<>("variant", this.variant), new Pair<>("platform", "android")};
        return MapUtils.ofPairs(pairs);
    }

    public CtaClickEvent(String campaignName, String targetName, String variant) {
        super();
        KotlinIntrinsics.checkNotNullParameter(campaignName, "campaignName");
        KotlinIntrinsics.checkNotNullParameter(targetName, "targetName");
        KotlinIntrinsics.checkNotNullParameter(variant, "variant");
        this.campaignName = campaignName;
        this.targetName = targetName;
        this.variant = variant;
    }
}
