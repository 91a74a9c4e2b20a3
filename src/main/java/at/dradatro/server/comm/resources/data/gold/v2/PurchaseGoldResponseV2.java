package at.dradatro.server.comm.resources.data.gold.v2;

/**
 * Answer of the v2 gold purchase call.
 */
public class PurchaseGoldResponseV2 {
	private PurchaseGoldResponseV2Data data;

	public PurchaseGoldResponseV2() {}

	public PurchaseGoldResponseV2Data getData() {
		return data;
	}

	public void setData(PurchaseGoldResponseV2Data data) {
		this.data = data;
	}
}
