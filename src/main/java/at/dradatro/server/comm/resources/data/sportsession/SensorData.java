package at.dradatro.server.comm.resources.data.sportsession;

/**
 * Data of a sensor used in a session.
 */
public class SensorData {
	private String type;
	private String vendor;
	private String name;

	public SensorData() {}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
