// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): the
// answer to a channel ID request.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ChannelId;

public final class ChannelIdMessage {
    private final ChannelId channelId;

    public ChannelIdMessage(ChannelId channelId) {
        this.channelId = channelId;
    }

    public ChannelId getChannelId() {
        return channelId;
    }
}
