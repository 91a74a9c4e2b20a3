package at.dradatro.server.comm.resources.data.user;

import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.ProductSettings;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Answer of the users/me call: the user's data and settings, the active promotion, the product
 * features the server notifications and the abilities (feature flags) of the user.
 */
public class MeResponse {
	private UserInfoResponse userInfo;
	private RedeemPromoCodeResponse promotion;
	private ProductSettings products;
	private List<Notification> notifications;
	private HashMap<String, Boolean> abilities;

	public MeResponse() {}

	public UserInfoResponse getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfoResponse userInfo) {
		this.userInfo = userInfo;
	}
	public RedeemPromoCodeResponse getPromotion() {
		return promotion;
	}
	public void setPromotion(RedeemPromoCodeResponse promotion) {
		this.promotion = promotion;
	}
	public ProductSettings getProducts() {
		return products;
	}
	public void setProducts(ProductSettings products) {
		this.products = products;
	}
	public List<Notification> getNotifications() {
		return notifications;
	}
	public void setNotifications(List<Notification> notifications) {
		this.notifications = notifications;
	}
	public HashMap<String, Boolean> getAbilities() {
		return abilities;
	}
	public void setAbilities(HashMap<String, Boolean> abilities) {
		this.abilities = abilities;
	}
}
