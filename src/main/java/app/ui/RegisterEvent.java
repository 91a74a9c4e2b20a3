/*
 * An Event whose action name is always register and which carries no parameters.
 */
package app.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

public final class RegisterEvent extends Event {



	@NonNull
	@Override
	public final String getAction() {
		return "register";
	}

	@Nullable
	@Override
	public final Map<String, Object> getParams() {
		// Null stands for no parameters, as the @Nullable return allows.
		return null;
	}

}
