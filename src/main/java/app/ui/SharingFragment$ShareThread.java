/*
 * Background thread that asks the project configuration for a link share URL, using the fragment's
 * link and activity ids, and hands SharingFragment$ShareThread$1 the job of handling the finished
 * request.
 */
package app.ui;

import com.dradatro.android.common.ProjectConfiguration;

final class SharingFragment$ShareThread extends Thread {
    final SharingFragment fragment;

    SharingFragment$ShareThread(SharingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProjectConfiguration.getInstance().getLinkShareUrl(new SharingFragment$ShareThread$1(this), this.fragment.sharingOptions.linkId, this.fragment.sharingOptions.activityId);
    }
}
