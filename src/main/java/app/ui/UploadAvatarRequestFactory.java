/*
 * Wraps an avatar image file into an upload request and parses the JSON reply into an
 * UploadAvatarResponse. UserHelper.uploadAvatarPhoto passes it to Webservice.uploadAvatar.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.webservice.Webservice;

import java.io.File;

final class UploadAvatarRequestFactory implements LoginRequestFactory {
    /**
     * The file is fixed at construction and set on every request this factory builds.
     */
    final File file;

    UploadAvatarRequestFactory(File file) {
        this.file = file;
    }

    @Override
    public final Object createRequest() {
        UploadAvatarRequest uploadAvatarRequest = new UploadAvatarRequest();
        uploadAvatarRequest.setFile(this.file);
        return uploadAvatarRequest;
    }

    @Override
    public final Object parseResponse(String response) {
        return Webservice.fromJson(response, UploadAvatarResponse.class);
    }
}
