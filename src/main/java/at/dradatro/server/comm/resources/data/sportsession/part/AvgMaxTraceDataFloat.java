package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * A trace of decimal values with their average and maximum (speed).
 */
public class AvgMaxTraceDataFloat extends TraceData {
	private Float avg;
	private Float max;

	public AvgMaxTraceDataFloat() {}

	public Float getAvg() {
		return avg;
	}

	public void setAvg(Float avg) {
		this.avg = avg;
	}

	public Float getMax() {
		return max;
	}

	public void setMax(Float max) {
		this.max = max;
	}
}
