// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): one
// message's content bytes (byte 0 is the channel number, the data follows).
package com.dsi.ant.message.ipc;

public final class AntMessageParcel {
    private final byte[] messageContent;

    public AntMessageParcel(byte[] messageContent) {
        this.messageContent = messageContent;
    }

    public byte[] getMessageContent() {
        return messageContent;
    }
}
