// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here): a
// channel's device number, device type and transmission type.
package com.dsi.ant.message;

public final class ChannelId {
    private final int deviceNumber;
    private final int deviceType;
    private final int transmissionType;

    public ChannelId(int deviceNumber, int deviceType, int transmissionType) {
        this.deviceNumber = deviceNumber;
        this.deviceType = deviceType;
        this.transmissionType = transmissionType;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getTransmissionType() {
        return transmissionType;
    }
}
