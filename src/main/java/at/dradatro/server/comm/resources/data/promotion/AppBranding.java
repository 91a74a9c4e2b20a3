package at.dradatro.server.comm.resources.data.promotion;

import java.util.List;

/*
 * an object containing branding/customization information for an
 * app
 */
public class AppBranding 
{
	/**
	 * The list is held by reference, so changes a caller makes to it show here; it is null until
	 * set.
	 */
	private List<BrandableElement> brandableElements;
	
	/**
	 * Null means no end is set; the unit is not fixed by this class.
	 */
	private Long validTo;

	/**
	 * @return the brandableElements
	 */
	public List<BrandableElement> getBrandableElements() 
	{
		return brandableElements;
	}

	/**
	 * @param brandableElements the brandableElements to set
	 */
	public void setBrandableElements( List<BrandableElement> brandableElements ) 
	{
		this.brandableElements = brandableElements;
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
}
