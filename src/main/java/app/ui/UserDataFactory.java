/*
 * Builds the UserData payload that UserHelper.uploadUserData sends, reading every value from the
 * UserSettings2 instance given to the constructor. Height, weight and activity level are included
 * only when the user has set them rather than keeping a default, and fat ratio only when it is
 * positive. No reply is parsed here; UserDataUploadCallback handles the outcome.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.user.UserData;

import java.util.Locale;
import java.util.TimeZone;

final class UserDataFactory implements LoginRequestFactory {
    final UserSettings2 settings;

    UserDataFactory(UserSettings2 currentUserSettings) {
        this.settings = currentUserSettings;
    }

    @Override
    public final Object createRequest() {
        UserData userData = new UserData();
        userData.setId(this.settings.userId.get().intValue());
        // Adds the local zone offset at that instant to the stored epoch millis. For example,
        // local midnight in a zone one hour ahead of UTC is 23:00 UTC the day before; adding
        // 3,600,000 ms moves it to 00:00 UTC on the same date.
        userData.setBirthday(this.settings.birthday.get().getTimeInMillis() + TimeZone.getDefault().getOffset(this.settings.birthday.get().getTimeInMillis()));
        userData.setCountryCode(this.settings.countryCode.get());
        userData.setLocale(Locale.getDefault().toString());
        userData.setFirstName(this.settings.firstName.get());
        userData.setLastName(this.settings.lastName.get());
        userData.setGender(this.settings.gender.get());
        userData.setMembershipStatus(this.settings.membershipStatus.get());
        // A local unit of 1 is sent as 0 and any other value as 1. UserHelper.updateUserData2 maps
        // server 0 back to 1 and anything else to 2.
        userData.setUnit((byte) (this.settings.unit.get().intValue() == 1 ? 0 : 1));
        userData.setTemperatureUnit(this.settings.temperatureUnit.get().intValue());
        userData.setWeightUnit(this.settings.weightUnit.get().intValue());
        // When the value is still a default, both the value and its flag are left unset in the
        // payload.
        if (!this.settings.isDefaultHeight.get().booleanValue()) {
            userData.setHeight(this.settings.height.get());
            userData.setIsDefaultHeight(false);
        }
        if (!this.settings.isDefaultWeight.get().booleanValue()) {
            userData.setWeight(this.settings.weight.get());
            userData.setIsDefaultWeight(false);
        }
        if (!this.settings.isDefaultActivityLevel.get().booleanValue()) {
            userData.setActivityLevel(this.settings.activityLevel.get());
            userData.setIsDefaultActivityLevel(false);
        }
        // A fat ratio of zero or below is left out.
        if (this.settings.fatRatio.get().floatValue() > 0.0f) {
            userData.setFatRatio(this.settings.fatRatio.get());
        }
        userData.setAgbAccepted(this.settings.agbAccepted.get());
        return userData;
    }

    @Override
    public final Object parseResponse(String response) {
        // UserDataUploadCallback never reads responseContent, so no parsed object is needed.
        return null;
    }
}
