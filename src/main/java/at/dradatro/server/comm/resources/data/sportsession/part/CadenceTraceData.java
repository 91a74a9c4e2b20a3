/*
 * Carries cadence statistics for a session part: everything AvgMaxTraceData holds, plus a total of
 * crank revolutions. Its text form also includes the parent's text.
 */
package at.dradatro.server.comm.resources.data.sportsession.part;

public class CadenceTraceData extends AvgMaxTraceData {
	private Integer totalCrankRevolutions;
	private Integer wheelCircumference;

	public Integer getTotalCrankRevolutions() {
		return totalCrankRevolutions;
	}

	public void setTotalCrankRevolutions(Integer totalCrankRevolutions) {
		this.totalCrankRevolutions = totalCrankRevolutions;
	}

	@Override
	public String toString() {
		// Appends super.toString() so that the inherited fields appear inside the brackets after
		// the cadence fields.
		return "CadenceTraceData [totalCrankRevolutions=" + totalCrankRevolutions + ", wheelCircumference="
				+ wheelCircumference + ", toString()=" + super.toString() + "]";
	}
}
