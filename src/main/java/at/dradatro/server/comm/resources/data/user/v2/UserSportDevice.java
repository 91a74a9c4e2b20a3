package at.dradatro.server.comm.resources.data.user.v2;

/**
 * A sport device linked to the user's account (udid, name, vendor, family, version
 * string "HW:..,SW:..,FW:..", last change in ms).
 */
public class UserSportDevice {
	private String udid;
	private String name;
	private String vendor;
	private String family;
	private String version;
	private Long updatedAt;

	public UserSportDevice() {}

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

	public Long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
}
