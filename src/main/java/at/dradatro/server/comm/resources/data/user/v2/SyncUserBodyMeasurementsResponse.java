/*
 * Carries a Long named now alongside a list of MeasureGroup entries; both are nullable and
 * independent. The setter keeps the caller's list itself rather than a copy.
 */
package at.dradatro.server.comm.resources.data.user.v2;

import java.util.List;

public class SyncUserBodyMeasurementsResponse
{
	private Long now;

	private List<MeasureGroup> measureGroups;

	public Long getNow()
	{
		return now;
	}

	public void setNow( Long now )
	{
		this.now = now;
	}

	public List<MeasureGroup> getMeasureGroups()
	{
		return measureGroups;
	}

	public void setMeasureGroups( List<MeasureGroup> measureGroups )
	{
		this.measureGroups = measureGroups;
	}

	@Override
	public String toString()
	{
		// A null list or now value prints as null instead of throwing, and each list element
		// prints through MeasureGroup.toString.
		StringBuilder builder = new StringBuilder();
		builder.append("SyncUserBodyMeasurementsResponse [now=");
		builder.append(now);
		builder.append(", measureGroups=");
		builder.append(measureGroups);
		builder.append("]");
		return builder.toString();
	}

}
