/*
 * Step data for the v2 requests: the fields of AvgMaxTraceData plus a step total and a step
 * length. LocationUpdateRequest uses this class for its step rate.
 */
package at.dradatro.server.comm.resources.data.sportsession.part.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;

public class StepTraceData extends AvgMaxTraceData {
	private Integer totalSteps;
	private Integer stepLength;

	public Integer getTotalSteps() {
		return totalSteps;
	}

	public void setTotalSteps(Integer totalSteps) {
		this.totalSteps = totalSteps;
	}

	public Integer getStepLength() {
		return stepLength;
	}

	public void setStepLength(Integer stepLength) {
		this.stepLength = stepLength;
	}

	@Override
	public String toString() {
		// Shows totalSteps followed by the parent's text; stepLength is not printed here.
		return "StepTraceDataV2 [totalSteps=" + totalSteps + ", toString()=" + super.toString() + "]";
	}
}
