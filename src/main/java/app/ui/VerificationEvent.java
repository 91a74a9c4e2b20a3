/*
 * Pairs a post text with a CombinedSocialMediaPostResponse; both are held in final fields set once
 * by the constructor.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

public class VerificationEvent {
    public final String postText;
    public final CombinedSocialMediaPostResponse response;

    public VerificationEvent(String postText, CombinedSocialMediaPostResponse response) {

        this.postText = postText;
        this.response = response;
    }
}
