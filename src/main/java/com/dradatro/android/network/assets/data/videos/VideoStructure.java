/*
 * Response envelope for exercise videos, typing the structure's data as VideoAttributes. Both
 * constructors only forward to the parent; the second passes the unwrapped flag, whose effect is
 * decided there.
 */
package com.dradatro.android.network.assets.data.videos;

import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.Meta;

public class VideoStructure extends CommunicationStructure<VideoAttributes, Attributes, Meta, CommunicationError> {

    public VideoStructure() {
        super();
    }

    public VideoStructure(boolean unwrapped) {
        super(unwrapped);
    }
}
