package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * The sensor a trace was recorded with.
 */
public class SensorInfo {
	private String type;
	private String vendor;
	private String name;

	public SensorInfo() {}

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
