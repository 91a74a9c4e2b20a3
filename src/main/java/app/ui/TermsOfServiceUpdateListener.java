package app.ui;

final class TermsOfServiceUpdateListener implements UserHelper.UserDataListener {
    public static final TermsOfServiceUpdateListener INSTANCE = new TermsOfServiceUpdateListener();

    /**
     * @param success {@code true} if the update of the user data was successful, {@code false} otherwise
     */
    @Override
    public final void onResult(boolean success) {
        if (success) {
            AppLog.forTag("UpdatedTermsOfServiceInteractor").info("Updated user with accepted AGB");
        } else {
            AppLog.forTag("UpdatedTermsOfServiceInteractor").info("Failed to update user with accepted AGB");
        }
    }
}
