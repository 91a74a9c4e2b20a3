/*
 * Holds an uploaded step rate trace as one string along with its average and maximum step
 * frequency, all nullable, and prints all three in toString.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class StepRateUploadRequest {
	private String stepRateTrace;
	private Integer avgStepFrequency;
	private Integer maxStepFrequency;
	
	public String getStepRateTrace() {
		return stepRateTrace;
	}
	public void setStepRateTrace(String stepRateTrace) {
		this.stepRateTrace = stepRateTrace;
	}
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
	
	@Override
	public String toString() {
		// Unlike the session upload request, this prints the full trace string, so the log line
		// grows with the trace length.
		return "StepRateUploadRequest [stepRateTrace=" + stepRateTrace + ", avgStepFrequency=" + avgStepFrequency + ", maxStepFrequency=" + maxStepFrequency + "]";
	}
	
	
}
