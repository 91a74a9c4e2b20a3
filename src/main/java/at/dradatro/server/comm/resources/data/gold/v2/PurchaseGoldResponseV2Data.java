package at.dradatro.server.comm.resources.data.gold.v2;

/**
 * Data part of a gold purchase answer: the id the server gave the purchase.
 */
public class PurchaseGoldResponseV2Data {
	private String id;

	public PurchaseGoldResponseV2Data() {}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
