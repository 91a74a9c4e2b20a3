/*
 * Supplies the network settings for the hubs service: request headers, base URL and auth token.
 * getHeaders builds the default headers from the stored context and adds an X-App-Info header only
 * when the configuration reports a pro build without a valid license. getBaseUrl checks a stored
 * override first, then a custom staging endpoint, then fixed staging or production URLs.
 * getAuthToken prefers the token store and falls back to the device account handler.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.ui.activities.ExpertModeProviderActivity;
import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public final class HubsConfig implements NetworkConfiguration {
   private final Context context;


   public HubsConfig(Context context) {
      this.context = context;
   }

   @Override
   public final RequestHeaders getHeaders() {
      ProjectConfiguration configuration = ThreeDAppsConfiguration.getInstance();
      // cracked is only ever TRUE or null, so the check below adds the header exactly when the
      // pro-without-license condition held.
      Boolean cracked;
      if(configuration.isPro() && !configuration.isValidLicense()) {
         cracked = Boolean.valueOf(true);
      } else {
         cracked = null;
      }

      RequestHeaders.DefaultRequestHeaders builder = new RequestHeaders.DefaultRequestHeaders(this.context);
      if(cracked != null && cracked.booleanValue()) {
         builder.header("X-App-Info", "Cr4cked");
      }
      return new RequestHeaders(builder.headers, builder.credentials, (byte)0);
   }

   @Override
   public final String getBaseUrl() {
      // Creates the shared preferences holder on first use so the hubsUrl read below never
      // dereferences null.
      if(AppState.preferences == null) {
         AppState.preferences = new ProfileState();
      }

      String expertUrl = AppState.preferences.hubsUrl.get();
      // Both checks must pass. A saved override is ignored while expert mode is off, and with
      // expert mode on an empty override still falls through to the staging or production choice.
      if(!TextUtils.isEmpty(expertUrl) && ExpertModeProviderActivity.isExpertModeInstalled(DradatroBaseApplication.getInstance())) {
         return expertUrl;
      } else {
         ProjectConfiguration configuration = ProjectConfiguration.getInstance();
         if(BuildEnvironment.isStaging()) {
            String customEndpoint = configuration.getCustomStagingHubsEndpoint();
            if(customEndpoint != null) {
               return customEndpoint;
            } else {
               return "https://staging-hubs.example";
            }
         } else {
            return "https://hubs.example";
         }
      }
   }

   @Override
   public final String getAuthToken() {
      UserSettings2 settings = UserSettings2.getInstance();
      Context context = this.context;
      CharSequence token = settings.accessToken.get();
      boolean empty;
      // Both a null token and a zero-length token count as empty and trigger the device account
      // fallback.
      if(token != null && token.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         String storedToken = settings.accessToken.get();
         return storedToken;
      } else {
         String accessToken = DeviceAccountHandler.getInstance(context).getAccessToken();
         return accessToken;
      }
   }
}
