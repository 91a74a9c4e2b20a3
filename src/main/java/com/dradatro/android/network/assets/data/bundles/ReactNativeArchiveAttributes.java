/*
 * Public mutable fields describing one React Native archive: version, platform, download location
 * and checksum.
 */
package com.dradatro.android.network.assets.data.bundles;

import com.dradatro.android.network.base.data.Attributes;

public class ReactNativeArchiveAttributes extends Attributes {
    public String version;
    public String platform;
    public String downloadUrl;
    public String md5Checksum;
}
