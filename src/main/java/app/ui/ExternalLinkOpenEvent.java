/*
 * Analytics event for opening an external link: the constructor copies the deep link's scheme,
 * path and five UTM fields into a map, reported under a fixed action name.
 */
package app.ui;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class ExternalLinkOpenEvent extends AnalyticsEvent
{
	private final Map<String, Object> parameters = new HashMap<>();
	
	@Deprecated
	public ExternalLinkOpenEvent(DeepLinkParams deepLinkParams) {
		this.parameters.put("url_scheme", deepLinkParams.scheme);
		this.parameters.put("url_path", deepLinkParams.path);
		this.parameters.put("utm_source", deepLinkParams.utmSource);
		this.parameters.put("utm_medium", deepLinkParams.utmMedium);
		this.parameters.put("utm_campaign", deepLinkParams.utmCampaign);
		this.parameters.put("utm_content", deepLinkParams.utmContent);
		this.parameters.put("utm_term", deepLinkParams.utmTerm);
	}
	
	@Override
	public Map<String, Object> getParams()
	{
		// Returns the field itself, not a copy, so a caller's changes alter this event's
		// parameters.
		return parameters;
	}
	
	@NonNull
	@Override
	public String getAction()
	{
		return "external_link_open";
	}
}
