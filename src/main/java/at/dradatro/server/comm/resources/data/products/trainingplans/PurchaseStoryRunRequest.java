/*
 * Inbound data for buying a story run identified by a string key, together with a purchase token,
 * a verification string, a timestamp, a price and a currency. Every field is a nullable object
 * reference and none is parsed or checked here. The timestamp therefore stays a raw string, and
 * the price is a boxed Float that reads null when it is absent.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

public class PurchaseStoryRunRequest {
	private String storyRunKey;
	private String purchaseToken;
	private String purchaseVerification;
	private String purchaseTimestamp;
	/**
	 * Boxed Float, so a missing price stays null, and unboxing it to float without a null check
	 * throws NullPointerException.
	 */
	private Float price;
	private String currency;

	public String getStoryRunKey() {
		return storyRunKey;
	}

	public void setStoryRunKey(String storyRunKey) {
		this.storyRunKey = storyRunKey;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public String getPurchaseVerification() {
		return purchaseVerification;
	}

	public void setPurchaseVerification(String purchaseVerification) {
		this.purchaseVerification = purchaseVerification;
	}

	public String getPurchaseTimestamp() {
		return purchaseTimestamp;
	}

	public void setPurchaseTimestamp(String purchaseTimestamp) {
		this.purchaseTimestamp = purchaseTimestamp;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public String toString() {
		return "PurchaseStoryRunRequest [storyRunKey=" + storyRunKey
				+ ", purchaseToken=" + purchaseToken
				+ ", purchaseVerification=" + purchaseVerification
				+ ", purchaseTimestamp=" + purchaseTimestamp + ", price="
				+ price + ", currency=" + currency + "]";
	}
}
