/*
 * Mutable bean holding an avatar's image URLs: a base url plus big, medium and small variants,
 * each set independently and null until set.
 */
package com.dradatro.android.network.social.data.avatar;

import com.dradatro.android.network.base.data.Attributes;

public class AvatarAttributes extends Attributes {
    private String url;
    private String urlBig;
    private String urlMedium;
    private String urlSmall;

    /**
     * The no-argument constructor is declared explicitly, so it survives if another constructor is
     * added.
     */
    public AvatarAttributes() {
    }

    public String getUrl() {
        return url;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public String getUrlMedium() {
        return urlMedium;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }

    public void setUrlMedium(String urlMedium) {
        this.urlMedium = urlMedium;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }
}
