package at.dradatro.server.comm.resources.data.promotion;

/**
 * Request to redeem a promotion code.
 */
public class RedeemPromoCodeRequest {
	private String promoCode;

	public RedeemPromoCodeRequest() {}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
}
