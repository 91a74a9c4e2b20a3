package app.ui;

import com.dradatro.android.network.users.UserEndpointReactive;
import com.dradatro.android.network.users.data.consent.MarketingConsentStructure;
import com.dradatro.android.network.users.data.link.UserLinkStructure;
import com.dradatro.android.network.users.data.privacy.PrivacyStructure;
import com.dradatro.android.network.users.data.usersearch.UserSearchStructure;

import java.util.Map;

import app.ui.iY;
import app.ui.ja;
import app.ui.js;
import app.ui.pQ;

/**
 * Wraps the reactive user endpoint from UserCommunication and checks arguments before each call is
 * forwarded.
 */
public final class UserEndpointWrapper extends LazyCommunication<UserCommunication> implements UserEndpointReactive {
    public static final ConstructorMarker marker = new ConstructorMarker((byte) 0);
    private static final UserEndpointWrapper instance;
    private final UserEndpointReactive endpoint;

    static {
        // The shared instance comes from RtNetworkWrapper when the class is first loaded and is
        // checked before the cast.
        LazyCommunication wrapper = RtNetworkWrapper.get(UserEndpointWrapper.class);
        pQ.ॱ(wrapper, "RtNetworkWrapper.get(RtN\u2026sersReactive::class.java)");
        instance = (UserEndpointWrapper) wrapper;
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte unused) {
            this();
        }
    }

    public UserEndpointWrapper(NetworkConfiguration networkConfigurationheader) {
        super(UserCommunication.class, networkConfigurationheader);
        // The endpoint is resolved once here, so every call goes through the same communication
        // interface.
        UserCommunication communication = (UserCommunication) getInstance();
        pQ.ॱ(communication, "communication");
        Object communicationInterface = communication.communicationInterface;
        pQ.ॱ(communicationInterface, "communication.communicationInterface");
        this.endpoint = (UserEndpointReactive) communicationInterface;
    }

    public static final UserEndpointWrapper get() {
        return instance;
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final js<PrivacyStructure> setPrivacyV2(String userId, String privacyPath, PrivacyStructure request) {
        pQ.ˊ(userId, "userId");
        pQ.ˊ(privacyPath, "privacyPath");
        pQ.ˊ(request, "request");
        return this.endpoint.setPrivacyV2(userId, privacyPath, request);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final js<PrivacyStructure> getPrivacySettingsIndexV2(String userId, Map<String, String> filter) {
        pQ.ˊ(userId, "userId");
        pQ.ˊ(filter, "filter");
        return this.endpoint.getPrivacySettingsIndexV2(userId, filter);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final js<UserSearchStructure> searchUserV1(UserSearchStructure user) {
        pQ.ˊ(user, "user");
        return this.endpoint.searchUserV1(user);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final ja<UserLinkStructure> getUserLink(String provider, String authCode, String redirectUri) {
        pQ.ˊ(provider, "provider");
        pQ.ˊ(authCode, "authCode");
        pQ.ˊ(redirectUri, "redirectUri");
        return this.endpoint.getUserLink(provider, authCode, redirectUri);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final iY postMarketingConsent(String userId, MarketingConsentStructure body) {
        pQ.ˊ(userId, "userId");
        pQ.ˊ(body, "body");
        return this.endpoint.postMarketingConsent(userId, body);
    }
}
