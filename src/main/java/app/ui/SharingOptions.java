package app.ui;

import java.io.Serializable;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

/**
 * What a share carries and where it goes: the image or text, the social networks switched on, and
 * how the sharing service reports the post.
 */
public class SharingOptions extends ImageOptions implements Serializable {
    /**
     * Share switches on the sharing screen: the networks the sharing service posts to.
     */
    public boolean facebookEnabled;
    public boolean twitterEnabled;

    /**
     * Shares an image rather than plain text.
     */
    public boolean imageShare;
    public String imageUri;
    public String imagePath;
    public boolean hasImage;
    public boolean twitterTextOnly;

    /**
     * Icon of the sharing service's notifications; 0 keeps the default icon.
     */
    public int notificationIconId;

    /**
     * Offers an action that opens the post once it is online.
     */
    public boolean showOpenPostAction;

    /**
     * Keeps the server's answer to the share in result.
     */
    public boolean keepResult;
    public CombinedSocialMediaPostResponse result;

    /**
     * Sport type of the shared session's image.
     */
    public int sportType;

    /**
     * Title (with the caller's show flag; the sharing screen shows no title) and message of a share
     * whose texts the app gives itself (no server path): the sharing service sends the message,
     * filled with the shared values.
     */
    public String title;
    public boolean showTitle;
    public String message;

    public void setTitle(String title, boolean showTitle) {
        this.title = title;
        this.showTitle = showTitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
