package common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.Meta;
import com.dradatro.android.network.social.SocialEndpoint;
import com.dradatro.android.network.social.data.friendship.FriendshipAttributes;
import com.dradatro.android.network.social.data.friendship.FriendshipMeta;
import com.dradatro.android.network.social.data.friendship.FriendshipStructure;
import com.dradatro.android.network.users.data.user.UserAttributes;

import java.util.Map;

import app.ui.Communication;
import app.ui.CommunicationStructureDeserializer;
import app.ui.ConfigurationProvider;
import app.ui.NetworkConfiguration;
import app.ui.ResourceAdapter;
import retrofit2.Call;

/**
 * The social service (friendships) on the app's network configuration.
 */
public final class SocialApiClient {

    private static SocialApiClient instance;
    private final SocialEndpoint endpoint;

    private SocialApiClient(NetworkConfiguration configuration) {
        this.endpoint = new SocialCommunication(configuration).service;
    }

    public static synchronized SocialApiClient getInstance() {
        if (instance == null) {
            Context app = DradatroBaseApplication.getInstance2();
            instance = new SocialApiClient(((ConfigurationProvider) app).getNetworkConfiguration());
        }
        return instance;
    }

    public Call<FriendshipStructure> getFriendshipsV1(String userId, Map<String, String> filter, Map<String, String> page, String sort) {
        return endpoint.getFriendshipsV1(userId, page, filter, sort);
    }

    public Call<FriendshipStructure> requestFriendshipV1(String userId, FriendshipStructure request) {
        return endpoint.requestFriendshipV1(userId, request);
    }

    public Call<FriendshipStructure> acceptFriendshipV1(String userId, String friendshipId, FriendshipStructure request) {
        return endpoint.acceptFriendshipV1(userId, friendshipId, request);
    }

    public Call<FriendshipStructure> deleteFriendshipV1(String userId, String friendshipId) {
        return endpoint.deleteFriendshipV1(userId, friendshipId);
    }

    static final class SocialCommunication extends Communication<SocialEndpoint> {

        SocialCommunication(NetworkConfiguration configuration) {
            super(SocialEndpoint.class, configuration);
        }

        @Override
        public void configureGson(GsonBuilder builder) {
            builder.registerTypeAdapter(FriendshipStructure.class,
                    new CommunicationStructureDeserializer<FriendshipStructure>(FriendshipStructure.class) {
                        @Override
                        protected Class<? extends Meta> getMetaClass() {
                            return FriendshipMeta.class;
                        }
                    });
        }

        @Override
        public ResourceAdapter createResourceAdapter() {
            return new ResourceAdapter() {
                @Override
                public Class<? extends Attributes> getAttributesClass(String type) {
                    if ("friendship".equals(type)) {
                        return FriendshipAttributes.class;
                    }
                    return "user".equals(type) ? UserAttributes.class : null;
                }
            };
        }
    }
}
