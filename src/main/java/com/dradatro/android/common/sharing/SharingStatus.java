/*
 * Serializable so it can travel in the retry intent. The pending flags track what is left to post,
 * and the failure flags choose the failure notification.
 */
package com.dradatro.android.common.sharing;

import java.io.Serializable;

public final class SharingStatus implements Serializable {
    public String facebookPostUrl;
    public boolean facebookPending = false;
    public String twitterPostUrl;
    public boolean twitterPending = false;
    public boolean noConnection = false;
    public boolean facebookFailed = false;
    public boolean twitterFailed = false;
    public boolean serverFailed = false;
    /** The backend could not be reached. */
    public boolean networkError = false;
    /** The backend answered, but not every post was made. */
    public boolean notCompleted = false;
}
