/*
 * Holds one MeasureData in the field measures, together with an id and three Long timestamps:
 * measuredAt, updatedAt and deletedAt. Each is set and read on its own, and all start null under
 * the implicit constructor. toString lists all five fields on one bracketed line.
 */
package at.dradatro.server.comm.resources.data.user.v2;

import at.dradatro.server.comm.resources.data.user.MeasureData;

public class MeasureGroup
{
	private MeasureData measures;
	
	private Long measuredAt;
	
	private Long id;
	
	private Long updatedAt;
	
	private Long deletedAt;
	
	public MeasureData getMeasures()
	{
		return measures;
	}
	
	public void setMeasures( MeasureData measures )
	{
		this.measures = measures;
	}
	
	public Long getMeasuredAt()
	{
		return measuredAt;
	}
	
	public void setMeasuredAt( Long measuredAt )
	{
		this.measuredAt = measuredAt;
	}
	
	public void setId( Long id )
	{
		this.id = id;
	}
	
	public Long getId()
	{
		return id;
	}
	
	public void setUpdatedAt( Long updatedAt )
	{
		this.updatedAt = updatedAt;
	}
	
	public Long getUpdatedAt()
	{
		return updatedAt;
	}
	
	public Long getDeletedAt()
	{
		return deletedAt;
	}
	
	public void setDeletedAt( Long deletedAt )
	{
		this.deletedAt = deletedAt;
	}

	@Override
	public String toString()
	{
		// StringBuilder.append prints a null field as the text null, so an unset id or timestamp
		// shows as id=null instead of failing; measures prints through MeasureData's own toString.
		StringBuilder builder = new StringBuilder();
		builder.append( "MeasureGroup [measures=" );
		builder.append( measures );
		builder.append( ", measuredAt=" );
		builder.append( measuredAt );
		builder.append( ", id=" );
		builder.append( id );
		builder.append( ", updatedAt=" );
		builder.append( updatedAt );
		builder.append( ", deletedAt=" );
		builder.append( deletedAt );
		builder.append( "]" );
		return builder.toString();
	}
	
}
