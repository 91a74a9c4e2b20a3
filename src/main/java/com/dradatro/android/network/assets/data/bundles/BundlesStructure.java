/*
 * Response envelope for the bundle endpoint, reusing the generic CommunicationStructure with
 * ReactNativeArchiveAttributes as its second type argument and base types elsewhere.
 */
package com.dradatro.android.network.assets.data.bundles;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Meta;

public class BundlesStructure extends CommunicationStructure<Attributes, ReactNativeArchiveAttributes, Meta, CommunicationError> {

}
