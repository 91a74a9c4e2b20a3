/*
 * Query filter for the bundle endpoint, holding platform, scope and version criteria as nullable
 * strings. Each field is annotated with a dotted wire name through JsonFieldName rather than its
 * Java name. getKey supplies the outer key "filter"; combining key, names and values into query
 * parameters is left to the QueryMap base class.
 */
package com.dradatro.android.network.assets.data.bundles;

import com.dradatro.android.network.base.data.QueryMap;

import app.ui.JsonFieldName;

public class ReactNativeArchiveFilter extends QueryMap {

    private static final String KEY = "filter";

    @JsonFieldName(value = "react_native_archives.platform")
    private String rnaPlatform;
    @JsonFieldName(value = "react_native_archives.scope")
    private String rnaScope;
    @JsonFieldName(value = "react_native_archives.version")
    private String rnaVersion;

    @Override
    protected String getKey() {
        return KEY;
    }

    public String getRnaPlatform() {
        return rnaPlatform;
    }

    public String getRnaScope() {
        return rnaScope;
    }

    public String getRnaVersion() {
        return rnaVersion;
    }

    public void setRnaPlatform(String rnaPlatform) {
        this.rnaPlatform = rnaPlatform;
    }

    public void setRnaScope(String rnaScope) {
        this.rnaScope = rnaScope;
    }

    public void setRnaVersion(String rnaVersion) {
        this.rnaVersion = rnaVersion;
    }
}
