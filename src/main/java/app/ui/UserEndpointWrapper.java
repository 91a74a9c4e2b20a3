/*
 * Exposes the user endpoint through a wrapper backed by LazyCommunication. The constructor takes
 * the service proxy from UserCommunication. Each UserEndpointReactive method checks its arguments
 * for null, Kotlin-style, then forwards them unchanged to that proxy and returns its Observable,
 * Single or Completable. A static instance is obtained from ServiceRegistry when the class
 * initialises, and get returns it.
 */
package app.ui;

import com.dradatro.android.network.users.UserEndpointReactive;
import com.dradatro.android.network.users.data.consent.MarketingConsentStructure;
import com.dradatro.android.network.users.data.link.UserLinkStructure;
import com.dradatro.android.network.users.data.privacy.PrivacyStructure;
import com.dradatro.android.network.users.data.usersearch.UserSearchStructure;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class UserEndpointWrapper extends LazyCommunication<UserCommunication> implements UserEndpointReactive {
    /**
     * Stateless marker value; its public constructor ignores the byte it is given.
     */
    public static final ConstructorMarker marker = new ConstructorMarker((byte) 0);
    private static final UserEndpointWrapper instance;
    private final UserEndpointReactive endpoint;

    static {
        // Runs once when the class is first initialised. If ServiceRegistry returns null, the
        // not-null check throws and class initialisation fails. The cast requires that the service
        // registered under this class is a UserEndpointWrapper.
        LazyCommunication wrapper = ServiceRegistry.getService(UserEndpointWrapper.class);
        Intrinsics.checkExpressionValueIsNotNull(wrapper, "RtNetworkWrapper.get(RtN\u2026sersReactive::class.java)");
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
        // The service proxy is read once here and kept in a final field, so the communication
        // object must already expose it when this constructor runs.
        UserCommunication communication = getInstance();
        Intrinsics.checkExpressionValueIsNotNull(communication, "communication");
        Object communicationInterface = communication.service;
        Intrinsics.checkExpressionValueIsNotNull(communicationInterface, "communication.service");
        this.endpoint = (UserEndpointReactive) communicationInterface;
    }

    public static final UserEndpointWrapper get() {
        return instance;
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final Observable<PrivacyStructure> setPrivacyV2(String userId, String privacyPath, PrivacyStructure request) {
        // Each check throws before any request is made when an argument is null. Empty strings
        // pass.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(privacyPath, "privacyPath");
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The proxy's result is returned as is; this wrapper adds no mapping, retry or scheduling.
        return this.endpoint.setPrivacyV2(userId, privacyPath, request);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final Observable<PrivacyStructure> getPrivacySettingsIndexV2(String userId, Map<String, String> filter) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        // The filter map is required but may be empty; its entries go to the proxy untouched.
        return this.endpoint.getPrivacySettingsIndexV2(userId, filter);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final Observable<UserSearchStructure> searchUserV1(UserSearchStructure user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        return this.endpoint.searchUserV1(user);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final Single<UserLinkStructure> getUserLink(String provider, String authCode, String redirectUri) {
        Intrinsics.checkParameterIsNotNull(provider, "provider");
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        Intrinsics.checkParameterIsNotNull(redirectUri, "redirectUri");
        return this.endpoint.getUserLink(provider, authCode, redirectUri);
    }

    @Override // com.dradatro.android.network.users.UserEndpointReactive
    public final Completable postMarketingConsent(String userId, MarketingConsentStructure body) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(body, "body");
        return this.endpoint.postMarketingConsent(userId, body);
    }
}
