package com.dradatro.android.network.users.data.consent;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Meta;

/**
 * The marketing consent of a user (JSON:API document).
 */
public class MarketingConsentStructure extends CommunicationStructure<MarketingConsentAttributes, Attributes, Meta, CommunicationError> {

    public MarketingConsentStructure() {
    }

    public MarketingConsentStructure(boolean hasManyData) {
        super(hasManyData);
    }
}
