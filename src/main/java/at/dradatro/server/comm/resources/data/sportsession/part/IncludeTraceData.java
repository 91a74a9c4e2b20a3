/*
 * Pairs a nullable include flag with a nullable version number; RunSessionDetailRequest holds one
 * of these for each trace kind.
 */
package at.dradatro.server.comm.resources.data.sportsession.part;

public class IncludeTraceData {
	private Boolean include;
	private Integer version;

	/**
	 * Declaring the two-argument constructor removes Java's implicit default one, so this empty
	 * constructor keeps no-argument creation possible, with both fields left null.
	 */
	public IncludeTraceData() {
	}

	public IncludeTraceData(Boolean include, Integer version) {
		super();
		this.include = include;
		this.version = version;
	}

	public Boolean getInclude() {
		return include;
	}

	public void setInclude(Boolean include) {
		this.include = include;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "IncludeTraceData [include=" + include + ", version=" + version + "]";
	}
}
