/*
 * Carries a nullable lastUpdatedAt Long and a list of MeasureGroup entries, each set
 * independently. The list is stored and returned by reference, not copied.
 */
package at.dradatro.server.comm.resources.data.user.v2;

import java.util.List;

public class SyncUserBodyMeasurementsRequest
{
	private Long lastUpdatedAt;

	private List<MeasureGroup> measureGroups;

	public Long getLastUpdatedAt()
	{
		return lastUpdatedAt;
	}

	public void setLastUpdatedAt( Long lastUpdatedAt )
	{
		this.lastUpdatedAt = lastUpdatedAt;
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
		// Each MeasureGroup in the list prints through its own toString, and a null list or
		// timestamp prints as null.
		StringBuilder builder = new StringBuilder();
		builder.append("SyncUserBodyMeasurementsRequest [lastUpdatedAt=");
		builder.append(lastUpdatedAt);
		builder.append(", measureGroups=");
		builder.append(measureGroups);
		builder.append("]");
		return builder.toString();
	}

}
