package at.dradatro.server.comm.resources.data.promotion;

/*
 * a response object returned when redeeming a promotion key
 */
public class RedeemPromoCodeResponse 
{
	private AppFeatureSettings features;
	
	private AppBranding branding;
	
	private String welcomeMessage;
	
	private String welcomeTitle;
	
	private Long validFrom;
	
	private Long validTo;
	
	private Integer statusCode;
	
	private String customizationToken;
	
	private Integer campaignId;
	
	private ProductSettings products;
	
	/**
	 * A no-argument constructor lets deserializers such as Gson build the object and fill the
	 * fields one by one.
	 */
	public RedeemPromoCodeResponse()
	{
		
	}
	
	/**
	 * Same as the full constructor, with branding left null.
	 */
	public RedeemPromoCodeResponse( Integer campaignId, AppFeatureSettings features, Long validTo, ProductSettings products )
	{
		this(campaignId, features, null, validTo, products);
	}

	/**
	 * the response object
	 * @param campaignId the campaign id
	 * @param features unlocked features
	 * @param branding branding settings
	 * @param validTo end of validity
	 * @param products product settings
	 */
	public RedeemPromoCodeResponse( Integer campaignId, AppFeatureSettings features, AppBranding branding, Long validTo, ProductSettings products ) 
	{
		// validFrom, statusCode, welcomeMessage, welcomeTitle and customizationToken are not set
		// here and stay null until their setters are called.
		this.campaignId = campaignId;
		this.features = features;
		this.validTo = validTo;
		this.branding = branding;
		this.products = products;
	}

	/**
	 * @param statusCode the response status code
	 */
	public RedeemPromoCodeResponse( int statusCode ) 
	{
		this.statusCode = statusCode;
	}

	/**
	 * @return the features
	 */
	public AppFeatureSettings getFeatures() 
	{
		return features;
	}

	/**
	 * @param features the features to set
	 */
	public void setFeatures( AppFeatureSettings features ) 
	{
		this.features = features;
	}

	/**
	 * @return the validFrom
	 */
	public Long getValidFrom() 
	{
		return validFrom;
	}

	/**
	 * @param validFrom the validFrom to set
	 */
	public void setValidFrom( Long validFrom ) 
	{
		this.validFrom = validFrom;
	}

	/**
	 * @return the validTo
	 */
	public Long getValidTo() 
	{
		return validTo;
	}

	/**
	 * @param validTo the validTo to set
	 */
	public void setValidTo( Long validTo ) 
	{
		this.validTo = validTo;
	}

	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode( Integer statusCode ) 
	{
		this.statusCode = statusCode;
	}

	/**
	 * @return the statusCode
	 */
	public Integer getStatusCode() 
	{
		return statusCode;
	}

	/**
	 * @return the branding
	 */
	public AppBranding getBranding() 
	{
		return branding;
	}

	/**
	 * @param branding the branding to set
	 */
	public void setBranding( AppBranding branding ) 
	{
		this.branding = branding;
	}

	/**
	 * @return the welcomeMessage
	 */
	public String getWelcomeMessage() 
	{
		return welcomeMessage;
	}

	/**
	 * @param welcomeMessage the welcomeMessage to set
	 */
	public void setWelcomeMessage( String welcomeMessage ) 
	{
		this.welcomeMessage = welcomeMessage;
	}

	/**
	 * @param customizationToken the customizationToken to set
	 */
	public void setCustomizationToken( String customizationToken ) 
	{
		this.customizationToken = customizationToken;
	}

	/**
	 * @return the customizationToken
	 */
	public String getCustomizationToken() 
	{
		return customizationToken;
	}

	/**
	 * @param campaignId the campaignId to set
	 */
	public void setCampaignId( Integer campaignId ) 
	{
		this.campaignId = campaignId;
	}

	/**
	 * @return the campaignId
	 */
	public Integer getCampaignId() 
	{
		return campaignId;
	}

	/**
	 * @param welcomeTitle the welcomeTitle to set
	 */
	public void setWelcomeTitle( String welcomeTitle ) 
	{
		this.welcomeTitle = welcomeTitle;
	}

	/**
	 * @return the welcomeTitle
	 */
	public String getWelcomeTitle() 
	{
		return welcomeTitle;
	}

	/**
	 * @return the products
	 */
	public ProductSettings getProducts()
	{
		return products;
	}

	/**
	 * @param products the products to set
	 */
	public void setProducts( ProductSettings products )
	{
		this.products = products;
	}

	@Override
	public String toString() 
	{
		// Null fields are written as "null"; the nested objects use their own toString, so
		// AppBranding, which does not override it, prints its default object text.
		StringBuilder sb = new StringBuilder();
		
		sb.append("RedeemPromoCodeResponse [features=");
		sb.append(features);
		sb.append(", branding=");
		sb.append(branding);
		sb.append(", welcomeMessage=");
		sb.append(welcomeMessage);
		sb.append(", welcomeTitle=");
		sb.append(welcomeTitle);
		sb.append(", validFrom=");
		sb.append(validFrom);
		sb.append(", validTo=");
		sb.append(validTo);
		sb.append(", statusCode=");
		sb.append(statusCode);
		sb.append(", customizationToken=");
		sb.append(customizationToken);
		sb.append(", campaignId=");
		sb.append(campaignId);
		sb.append(", products=");
		sb.append(products);
		sb.append("]");

		return sb.toString();
	}
}
