/*
 * Describes an analytics event for a call-to-action click, named "cta_click". Its parameters carry
 * the campaign, target and variant given at construction, plus a fixed platform value of
 * "android".
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CtaClickEvent extends Event {
    private final String campaignName;
    private final String targetName;
    private final String variant;

    @Override
    public final String getAction() {
        return "cta_click";
    }

    @Override
    public final Map<String, Object> getParams() {
        KeyValue[] pairs = new KeyValue[]{new KeyValue<>("campaign_name", this.campaignName), new KeyValue<>("target_name", this.targetName), new KeyValue<>("variant", this.variant), new KeyValue<>("platform", "android")};
        return MapUtils.of(pairs);
    }

    public CtaClickEvent(String campaignName, String targetName, String variant) {
        super();
        // Each argument is checked before it is assigned, so a null value throws here and the
        // fields are never null.
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        Intrinsics.checkNotNullParameter(targetName, "targetName");
        Intrinsics.checkNotNullParameter(variant, "variant");
        this.campaignName = campaignName;
        this.targetName = targetName;
        this.variant = variant;
    }
}
