package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Holds five template strings for building a post, one for each part of it. Every field starts
 * null and no setter checks its input.
 */
public class SocialMediaPostActivityTemplate
{
	private String messageTemplate;
	
	private String propertiesTemplate;
	
	private String pictureUrlTemplate;
	
	private String descriptionTemplate;
	
	private String linkTemplate;

	/**
	 * @return the message
	 */
	public String getMessageTemplate()
	{
		return messageTemplate;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessageTemplate(String message)
	{
		this.messageTemplate = message;
	}

	/**
	 * @return the properties
	 */
	public String getPropertiesTemplate()
	{
		return propertiesTemplate;
	}

	/**
	 * @param properties the properties to set
	 */
	public void setPropertiesTemplate(String properties)
	{
		this.propertiesTemplate = properties;
	}

	/**
	 * @return the pictureUrlTemplate
	 */
	public String getPictureUrlTemplate()
	{
		return pictureUrlTemplate;
	}

	/**
	 * @param pictureUrlTemplate the pictureUrlTemplate to set
	 */
	public void setPictureUrlTemplate(String pictureUrlTemplate)
	{
		this.pictureUrlTemplate = pictureUrlTemplate;
	}

	/**
	 * @return the descriptionTemplate
	 */
	public String getDescriptionTemplate()
	{
		return descriptionTemplate;
	}

	/**
	 * @param descriptionTemplate the descriptionTemplate to set
	 */
	public void setDescriptionTemplate(String descriptionTemplate)
	{
		this.descriptionTemplate = descriptionTemplate;
	}

	/**
	 * @return the linkTemplate
	 */
	public String getLinkTemplate()
	{
		return linkTemplate;
	}

	/**
	 * @param linkTemplate the linkTemplate to set
	 */
	public void setLinkTemplate(String linkTemplate)
	{
		this.linkTemplate = linkTemplate;
	}

	/**
	 * Prints all five templates in declaration order; unset ones show as "null".
	 */
	@Override
	public String toString()
	{
		return "SocialMediaPostActivityTemplate [messageTemplate="
				+ messageTemplate + ", propertiesTemplate=" + propertiesTemplate
				+ ", pictureUrlTemplate=" + pictureUrlTemplate
				+ ", descriptionTemplate=" + descriptionTemplate
				+ ", linkTemplate=" + linkTemplate + "]";
	}
}
