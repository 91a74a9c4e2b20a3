package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Request body for posting a sport session. All four fields start null, and metric is a Boolean,
 * so unset is distinct from false.
 */
public class TwitterPostSportSessionRequest
{
	private Integer globalSessionId;

	private String language;

	private Boolean metric;
	
	private PostSportSessionRequestData data;

	/**
	 * @return the language
	 */
	public String getLanguage()
	{
		return this.language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language)
	{
		this.language = language;
	}

	/**
	 * @return the globalSessionId
	 */
	public Integer getGlobalSessionId()
	{
		return this.globalSessionId;
	}

	/**
	 * @param globalSessionId the globalSessionId to set
	 */
	public void setGlobalSessionId(Integer globalSessionId)
	{
		this.globalSessionId = globalSessionId;
	}

	/**
	 * @return the metric
	 */
	public Boolean getMetric()
	{
		return this.metric;
	}

	/**
	 * @param metric the metric to set
	 */
	public void setMetric(Boolean metric)
	{
		this.metric = metric;
	}	
	
	/**
	 * @return the data
	 */
	public PostSportSessionRequestData getData()
	{
		return this.data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(PostSportSessionRequestData data)
	{
		this.data = data;
	}

	/**
	 * Embeds data through its own toString, and prints "null" when data is unset.
	 */
	@Override
	public String toString()
	{
		return "TwitterPostSportSessionRequest [globalSessionId="
				+ this.globalSessionId + ", language=" + this.language
				+ ", metric=" + this.metric + ", data=" + this.data + "]";
	}

	
}
