package app.ui;

import android.content.Context;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.common.ProjectConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * CRM attributes of the app: platform, branch, feature set (pro or lite) and the time of the first
 * app session.
 */
public final class AppCrmAttributes extends CrmAttributeSet {

    public AppCrmAttributes(Context context) {
        super(createMap());
    }

    private static Map<String, Object> createMap() {
        ProjectConfiguration configuration = ProjectConfiguration.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("app_platform", "android");
        map.put("app_branch", configuration.getTargetAppBranch());
        map.put("app_feature_set", configuration.isPro() ? "pro" : "lite");
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        Long firstAppStart = AppState.preferences.firstAppStart.get();
        if (firstAppStart != null && firstAppStart != 0L) {
            map.put("first_app_session_at", CrmDateUtil.toUtcDateString(firstAppStart));
        }
        return map;
    }

    /**
     * Marks now as the first app session and sends the app attributes.
     */
    public static void sendStartEvent() {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        AppState.preferences.firstAppStart.set(System.currentTimeMillis());
        CrmManager.INSTANCE.sendAttributes(new AppCrmAttributes(RtApplication.getInstance()));
    }
}
