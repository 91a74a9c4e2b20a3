package at.dradatro.server.comm.resources.data.apps;

import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import java.util.List;

/**
 * Response pairing notifications with a promotion result; either may be null when built with the
 * no-argument constructor.
 */
public class MeResponse {
	private List<Notification> notifications;
	private RedeemPromoCodeResponse promotion;
	public MeResponse() {}
	public MeResponse(List<Notification> notifications, RedeemPromoCodeResponse promotion) {
		this.notifications = notifications;
		this.promotion = promotion;
	}
	public void setNotifications(List<Notification> notifications) {
		// Stores the list reference as given, so later changes by the caller show through this
		// response.
		this.notifications = notifications;
	}
	public List<Notification> getNotifications() {
		return notifications;
	}
	public void setPromotion(RedeemPromoCodeResponse promotion) {
		this.promotion = promotion;
	}
	public RedeemPromoCodeResponse getPromotion() {
		return promotion;
	}
	
	
	
}
