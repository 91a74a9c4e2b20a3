package internal;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.network.assets.AssetsEndpoint;
import com.dradatro.android.network.assets.data.bundles.BundlesStructure;
import com.dradatro.android.network.assets.data.bundles.ReactNativeArchiveAttributes;
import com.dradatro.android.network.base.data.Attributes;

import java.util.Map;

import app.ui.Communication;
import app.ui.CommunicationStructureDeserializer;
import app.ui.ConfigurationProvider;
import app.ui.NetworkConfiguration;
import app.ui.ResourceAdapter;
import retrofit2.Call;

/**
 * The assets service (content bundles) on the app's network configuration.
 */
public final class AssetsApi {

    private static AssetsApi instance;
    private final AssetsEndpoint endpoint;

    private AssetsApi(NetworkConfiguration configuration) {
        this.endpoint = new AssetsCommunication(configuration).service;
    }

    public static synchronized AssetsApi getInstance() {
        if (instance == null) {
            Context app = DradatroBaseApplication.getInstance2();
            instance = new AssetsApi(((ConfigurationProvider) app).getNetworkConfiguration());
        }
        return instance;
    }

    public Call<BundlesStructure> getBundlesV4(Map<String, String> queryParams) {
        return endpoint.getBundlesV4(queryParams);
    }

    static final class AssetsCommunication extends Communication<AssetsEndpoint> {

        AssetsCommunication(NetworkConfiguration configuration) {
            super(AssetsEndpoint.class, configuration);
        }

        @Override
        public void configureGson(GsonBuilder builder) {
            builder.registerTypeAdapter(BundlesStructure.class,
                    new CommunicationStructureDeserializer<>(BundlesStructure.class));
        }

        @Override
        public ResourceAdapter createResourceAdapter() {
            return new ResourceAdapter() {
                @Override
                public Class<? extends Attributes> getAttributesClass(String type) {
                    return "react_native_archive".equals(type) ? ReactNativeArchiveAttributes.class : null;
                }
            };
        }
    }
}
