/*
 * An attribute set with one entry, last_user_switch_at, set to the UTC date at construction.
 */
package app.ui;

import java.util.Collections;
import java.util.Map;

public final class UserSwitchEvent extends CrmAttributeSet {

	public UserSwitchEvent() {
		super(createLastUserSwitchMap());
	}

	private static Map createLastUserSwitchMap() {
		String utcDate = CrmDateUtil.toUtcDateString(System.currentTimeMillis());
		KeyValue pair = new KeyValue("last_user_switch_at", utcDate);
		// Collections.singletonMap returns an immutable one-entry map.
		Map attributes = Collections.singletonMap(pair.first, pair.second);
		return attributes;
	}


}
