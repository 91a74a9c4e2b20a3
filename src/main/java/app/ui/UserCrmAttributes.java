package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * CRM attributes of the current user: tracking id, name and gender. Gender is "unknown" unless
 * the user is logged in.
 */
public final class UserCrmAttributes extends CrmAttributeSet {

    public UserCrmAttributes(Context context) {
        super(createUserMap());
    }

    private static Map createUserMap() {
        UserSettings2 settings = UserSettings2.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("uidt", settings.uidt.get());
        map.put("first_name", settings.firstName.get());
        map.put("last_name", settings.lastName.get());
        String gender = "unknown";
        if (settings.isPremium()) {
            String sex = settings.gender.get();
            if ("m".equals(sex)) {
                gender = "male";
            } else if ("f".equals(sex)) {
                gender = "female";
            }
        }
        map.put("gender", gender);
        return map;
    }
}
