/*
 * Holds the sets of a fitness session in a Vector, together with a maximum repetition count and
 * the extra repetitions done in the last set. All three fields stay null until set.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import java.util.Vector;

public class FitnessSessionData {
	private Vector<FitnessSet> sets;
	private Integer maxRepetitions;
	private Integer additionalRepetitionsInLastSet;

	public Vector<FitnessSet> getSets() {
		return sets;
	}

	/**
	 * Stores the caller's Vector itself, so the caller and this object share one list.
	 */
	public void setSets(Vector<FitnessSet> sets) {
		this.sets = sets;
	}

	public Integer getMaxRepetitions() {
		return maxRepetitions;
	}

	public void setMaxRepetitions(Integer maxRepetitions) {
		this.maxRepetitions = maxRepetitions;
	}

	public Integer getAdditionalRepetitionsInLastSet() {
		return additionalRepetitionsInLastSet;
	}

	public void setAdditionalRepetitionsInLastSet(Integer additionalRepetitionsInLastSet) {
		this.additionalRepetitionsInLastSet = additionalRepetitionsInLastSet;
	}

	public String toString() {
		return "FitnessSessionData [sets=" + sets + ", maxRepetitions=" + maxRepetitions + "]";
	}
}
