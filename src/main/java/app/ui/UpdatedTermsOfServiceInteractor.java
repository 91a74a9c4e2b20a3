package app.ui;

/**
 * The data side of the updated terms prompt, handed to UpdatedTermsOfServicePresenter; the
 * presenter stores and uploads the acceptance itself through UserSettings2 and UserHelper, so this
 * holds nothing yet.
 */
public final class UpdatedTermsOfServiceInteractor {
}
