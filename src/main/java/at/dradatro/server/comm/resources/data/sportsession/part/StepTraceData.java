/*
 * Adds step figures to a TraceData trace: average step frequency, maximum step frequency and a
 * step total, all nullable Integers. The v2 package has a class with the same name that is built
 * on AvgMaxTraceData instead.
 */
package at.dradatro.server.comm.resources.data.sportsession.part;

public class StepTraceData extends TraceData {
	private Integer avgStepFrequency;
	private Integer maxStepFrequency;
	private Integer totalSteps;

	public Integer getAvgStepFrequency() {
		return avgStepFrequency;
	}

	public void setAvgStepFrequency(Integer avgStepFrequency) {
		this.avgStepFrequency = avgStepFrequency;
	}

	public Integer getMaxStepFrequency() {
		return maxStepFrequency;
	}

	public void setMaxStepFrequency(Integer maxStepFrequency) {
		this.maxStepFrequency = maxStepFrequency;
	}

	public Integer getTotalSteps() {
		return totalSteps;
	}

	public void setTotalSteps(Integer totalSteps) {
		this.totalSteps = totalSteps;
	}

	@Override
	public String toString() {
		// Prints only the three step fields; the inherited TraceData fields are left out.
		return "StepTraceData [avgStepFrequency=" + avgStepFrequency + ", maxStepFrequency=" + maxStepFrequency
				+ ", totalSteps=" + totalSteps + "]";
	}
}
