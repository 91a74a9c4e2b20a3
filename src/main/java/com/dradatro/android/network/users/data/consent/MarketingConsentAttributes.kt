package com.dradatro.android.network.users.data.consent

import com.dradatro.android.network.base.data.Attributes

/**
 * Additional available metadata about a marketing consent.
 *
 * @property accepted Whether the marketing consent has been accepted
 * @property context Context of the marketing consent
 */
data class MarketingConsentAttributes(
    val accepted: Boolean,
    val context: String,
    ) : Attributes()
