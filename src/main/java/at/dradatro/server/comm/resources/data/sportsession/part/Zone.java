package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * A zone of a trace (for example a heart rate zone) with the time spent in it.
 */
public class Zone {
	private String name;
	private Integer min;
	private Integer max;
	private Long duration;

	public Zone() {}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}
}
