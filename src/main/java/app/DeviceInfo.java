package app;

import app.ui.DeviceConstants;

/**
 * The app and device details sent with every webservice request (app key and version, device
 * vendor, name and firmware, carrier and screen size). The device family and type codes come from
 * DeviceConstants.
 */
public final class DeviceInfo implements DeviceConstants {
    public final String appKey;
    public final String appVersion;
    public final String deviceVendor;
    public final String deviceName;
    public final String deviceFirmware;
    /** Operator name, MCC and MNC; null without telephony. */
    public final String[] carrierInfo;
    public final String screenPixels;

    public DeviceInfo(String appKey, String appVersion, String deviceVendor, String deviceName, String deviceFirmware,
            String[] carrierInfo, String screenPixels) {
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.deviceVendor = deviceVendor;
        this.deviceName = deviceName;
        this.deviceFirmware = deviceFirmware;
        this.carrierInfo = carrierInfo;
        this.screenPixels = screenPixels;
    }
}
