/*
 * Network setup for the user endpoints. It extends Communication typed to the reactive user
 * endpoint interface and registers document deserializers for the privacy and user-search
 * structures. It also supplies one shared ResourceAdapter that maps resource type strings to
 * attribute classes.
 */
package app.ui;

import com.google.gson.GsonBuilder;
import com.dradatro.android.network.base.data.Attributes;
import com.dradatro.android.network.base.data.Meta;
import com.dradatro.android.network.users.UserEndpointReactive;
import com.dradatro.android.network.users.data.consent.MarketingConsentAttributes;
import com.dradatro.android.network.users.data.privacy.PrivacySettingsAttributes;
import com.dradatro.android.network.users.data.privacy.PrivacyStructure;
import com.dradatro.android.network.users.data.user.UserAttributes;
import com.dradatro.android.network.users.data.usersearch.UserSearchAttributes;
import com.dradatro.android.network.users.data.usersearch.UserSearchMetaData;
import com.dradatro.android.network.users.data.usersearch.UserSearchStructure;

public class UserCommunication extends Communication<UserEndpointReactive> {
    /**
     * One stateless adapter is shared by every instance. Type strings match exactly and
     * case-sensitively. Any other type returns null, so its attributes are dropped on read and
     * written as null. A null type makes the string switch throw NullPointerException.
     */
    private static final ResourceAdapter ADAPTER = new ResourceAdapter() {
        @Override
        public final Class<? extends Attributes> getAttributesClass(String type) {
            switch (type) {
                case "privacy_setting":
                    return PrivacySettingsAttributes.class;
                case "user_search":
                    return UserSearchAttributes.class;
                case "user":
                    return UserAttributes.class;
                case "marketing_consent":
                    return MarketingConsentAttributes.class;
                default:
                    return null;
            }
        }
    };

    public UserCommunication(NetworkConfiguration networkConfiguration) {
        super(UserEndpointReactive.class, networkConfiguration);
    }

    @Override
    public final void configureGson(GsonBuilder builder) {
        // PrivacyStructure keeps the default getMetaClass, so any meta it receives becomes an
        // empty Meta.
        builder.registerTypeAdapter(PrivacyStructure.class, new CommunicationStructureDeserializer<>(PrivacyStructure.class));
        // The anonymous subclass overrides getMetaClass, so search results parse their meta into
        // UserSearchMetaData.
        builder.registerTypeAdapter(UserSearchStructure.class, new CommunicationStructureDeserializer<UserSearchStructure>(UserSearchStructure.class) {
            @Override
            protected final Class<? extends Meta> getMetaClass() {
                return UserSearchMetaData.class;
            }
        });
        // serializeNulls makes Gson write null fields, for example "attributes": null from
        // ResourceAdapter, instead of leaving them out.
        builder.serializeNulls();
    }

    @Override
    public final ResourceAdapter createResourceAdapter() {
        // Returns the same static adapter on every call.
        return ADAPTER;
    }
}
