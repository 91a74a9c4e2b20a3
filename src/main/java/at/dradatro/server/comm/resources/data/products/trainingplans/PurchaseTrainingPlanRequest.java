/*
 * Inbound data for buying a training plan by its Integer id, together with a purchase token, a
 * verification string, a purchase timestamp, a requested training start date, a price and a
 * currency. All fields are nullable references with no parsing or checking here, and both dates
 * stay raw strings for later code to interpret.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

public class PurchaseTrainingPlanRequest {
	/**
	 * Boxed Integer, so an id that is left out reads as null rather than 0.
	 */
	private Integer trainingPlanId;
	private String purchaseToken;
	private String purchaseVerification;
	private String purchaseTimestamp;
	private String trainingStartDate;
	private Float price;
	private String currency;

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public Integer getTrainingPlanId() {
		return trainingPlanId;
	}

	public void setTrainingPlanId(Integer trainingPlanId) {
		this.trainingPlanId = trainingPlanId;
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

	public String getTrainingStartDate() {
		return trainingStartDate;
	}

	public void setTrainingStartDate(String trainingStartDate) {
		this.trainingStartDate = trainingStartDate;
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
		// Prints trainingStartDate before purchaseTimestamp, the reverse of the order in which the
		// fields are declared, and includes the token and verification values as stored.
		return "PurchaseTrainingPlanRequest [trainingPlanId="
				+ trainingPlanId + ", purchaseToken=" + purchaseToken
				+ ", purchaseVerification=" + purchaseVerification
				+ ", trainingStartDate=" + trainingStartDate
				+ ", purchaseTimestamp=" + purchaseTimestamp + ", price="
				+ price + ", currency=" + currency + "]";
	}
}
