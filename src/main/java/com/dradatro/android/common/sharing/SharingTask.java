/*
 * Mutable state of one sharing pass, handed from SharingService to both listeners. They write
 * status and response in place, and notifySharingDone copies options, status, data and response
 * into the retry intent.
 */
package com.dradatro.android.common.sharing;

import at.dradatro.server.comm.resources.data.socialmedia.CombinedSocialMediaPostResponse;

import com.dradatro.android.common.sharing.data.SharingData;
import com.dradatro.android.common.sharing.data.SharingOptions;

public final class SharingTask {
    final SharingService service;
    int taskType;
    public SharingStatus status;
    SharingOptions options;
    SharingData data;
    public CombinedSocialMediaPostResponse response;

    SharingTask(SharingService service, int taskType, SharingStatus status, SharingOptions options, SharingData data, CombinedSocialMediaPostResponse response) {
        this.service = service;
        this.taskType = taskType;
        this.status = status;
        this.options = options;
        this.data = data;
        this.response = response;
    }
}
