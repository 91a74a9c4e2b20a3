/*
 * Holds gradient statistics on top of a TraceData trace: separate average and maximum values for
 * uphill and for downhill. Each is a nullable Float that stays null until it is set.
 */
package at.dradatro.server.comm.resources.data.sportsession.part;

public class GradientTraceData extends TraceData {
	private Float avgUp;
	private Float avgDown;
	private Float maxUp;
	private Float maxDown;

	public Float getAvgUp() {
		return avgUp;
	}

	public void setAvgUp(Float avgUp) {
		this.avgUp = avgUp;
	}

	public Float getAvgDown() {
		return avgDown;
	}

	public void setAvgDown(Float avgDown) {
		this.avgDown = avgDown;
	}

	public Float getMaxUp() {
		return maxUp;
	}

	public void setMaxUp(Float maxUp) {
		this.maxUp = maxUp;
	}

	public Float getMaxDown() {
		return maxDown;
	}

	public void setMaxDown(Float maxDown) {
		this.maxDown = maxDown;
	}

	@Override
	public String toString() {
		// Prints only the four gradient values; the inherited trace, version, count, zones and
		// sensor are not part of this text.
		return "GradientTraceData [avgUp=" + avgUp + ", avgDown=" + avgDown + ", maxUp=" + maxUp + ", maxDown="
				+ maxDown + "]";
	}
}
