/*
 * Assembles a password-grant LoginV2Request from user credentials, app client credentials, the
 * device locale and time zone, and optional profile and account-linking data. It parses replies
 * into LoginV2Response. Each createRequest call also reads the pending acquisition-source events
 * into the request.
 */
package app.ui;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Request;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2RequestConnectUser;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2RequestMe;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.appcontextprovider.RtApplication;

import java.util.Locale;
import java.util.TimeZone;

public final class LoginV2RequestProvider implements LoginRequestFactory {
    final String username;
    final String password;
    final String countryCode;
    final Boolean agbAccepted;
    final String birthday;
    /**
     * Optional together with connectAccessToken: both must be present, with a non-empty token, for
     * a connect-user block to be sent.
     */
    final Integer connectUserId;
    final String connectAccessToken;

    public LoginV2RequestProvider(String username, String password, String countryCode,
                                  Boolean agbAccepted, String birthday, Integer id, String accessToken) {
        this.username = username;
        this.password = password;
        this.countryCode = countryCode;
        this.agbAccepted = agbAccepted;
        this.birthday = birthday;
        this.connectUserId = id;
        this.connectAccessToken = accessToken;
    }

    @Override
    public final Object createRequest() {
        LoginV2Request loginV2Request = new LoginV2Request();
        loginV2Request.setUsername(this.username);
        loginV2Request.setPassword(this.password);
        loginV2Request.setGrantType("password");

        // Client id and secret are read from the app start config on each call.
        AppStartConfig config = AppStartConfig.from(RtApplication.getInstance());
        loginV2Request.setClientId(config.getClientId());
        loginV2Request.setClientSecret(config.getClientSecret());
        // Only the language part is kept: a default locale printed as "de_AT" splits into ["de",
        // "AT"] and sends "de", while a locale without an underscore is sent whole.
        String[] localeArray = Locale.getDefault().toString().split("_");
        LoginV2RequestMe me = new LoginV2RequestMe();
        me.setCountryCode(this.countryCode);
        me.setLocale(localeArray[0]);
        me.setTimeZone(TimeZone.getDefault().getID());
        me.setAgbAccepted(this.agbAccepted);
        me.setBirthday(this.birthday);
        // Reading the acquisition source removes its sticky events, but the built-up string stays,
        // so later calls send it again plus anything new.
        me.setAcquisitionSource(AcquisitionSourceProvider.getAcquisitionSource());
        loginV2Request.setMe(me);
        // A null id, a null token or an empty token each leave the connect user out.
        if (connectUserId != null && connectAccessToken != null && !this.connectAccessToken.isEmpty()) {
            LoginV2RequestConnectUser connectUser = new LoginV2RequestConnectUser();
            connectUser.setId(this.connectUserId);
            connectUser.setAccessToken(this.connectAccessToken);
            loginV2Request.setConnectUser(connectUser);
        }
        return loginV2Request;
    }

    @Override
    public final Object parseResponse(String response) {
        return LoginResponseParser.fromJson(response, LoginV2Response.class);
    }
}
