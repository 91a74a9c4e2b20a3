package at.dradatro.server.comm.resources.data.sportsession.v2;

/**
 * A further device used in a session.
 */
public class SecondarySportDevice {
	private String udid;
	private String name;
	private String vendor;
	private String family;
	private String version;

	public SecondarySportDevice() {}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
