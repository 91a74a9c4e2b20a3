/*
 * Holds one archive entry from the archive API (checksum, download URL, platform and version) and
 * derives the local file name from its URL.
 */
package com.dradatro.android.content.react.bundle;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class ReactNativeArchive {
    public String type;
    public String id;
    public Attributes attributes;

    public static class Attributes {
        public String md5Checksum;
        public String downloadUrl;
        public String platform;
        public String version;
    }

    /**
     * Takes the text after the last slash before any query; e.g. a URL ending in /files/b.zip?x=1
     * gives "b.zip". A URL without a slash is used from its start up to the query.
     */
    public String getFileName() {
        if (attributes == null ||  TextUtils.isEmpty(attributes.downloadUrl)) {
            return null;
        }

        int querySeparator = attributes.downloadUrl.indexOf("?");

        if (querySeparator == -1) {
            querySeparator = attributes.downloadUrl.length();
        }
        int lastSlash = attributes.downloadUrl.lastIndexOf("/", querySeparator - 1);

        return attributes.downloadUrl.substring(lastSlash + 1, querySeparator);
    }

    /**
     * Also requires a URL that URLUtil accepts; downloadArchive rejects the archive otherwise.
     */
    public boolean hasValidURL() {
        return attributes != null &&
                !TextUtils.isEmpty(attributes.downloadUrl) &&
                URLUtil.isValidUrl(attributes.downloadUrl);
    }
}
