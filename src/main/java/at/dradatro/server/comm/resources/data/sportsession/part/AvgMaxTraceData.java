package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * A trace with its average and maximum value (heart rate, cadence, steps).
 */
public class AvgMaxTraceData extends TraceData {
	private Integer avg;
	private Integer max;

	public AvgMaxTraceData() {}

	public Integer getAvg() {
		return avg;
	}

	public void setAvg(Integer avg) {
		this.avg = avg;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}
}
