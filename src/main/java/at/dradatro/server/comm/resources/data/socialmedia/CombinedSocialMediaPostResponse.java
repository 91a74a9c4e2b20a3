package at.dradatro.server.comm.resources.data.socialmedia;

import java.io.Serializable;

/**
 * Combined result of posting to several networks. Any per-network response may be null when that
 * network was not posted to.
 */
public class CombinedSocialMediaPostResponse implements Serializable {
	
	/**
	 * Fixed so that serialized instances stay compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = 8167491903288792593L;
	private SocialMediaPostResponse facebook;
	private SocialMediaPostResponse twitter;
	private SocialMediaPostResponse gplus;
	private String generalShareMessage;
	private String rawData;
	
	
	
	/**
	 * @return the facebook
	 */
	public SocialMediaPostResponse getFacebook() {
		return facebook;
	}
	/**
	 * @param facebook the facebook to set
	 */
	public void setFacebook(SocialMediaPostResponse facebook) {
		this.facebook = facebook;
	}
	/**
	 * @return the twitter
	 */
	public SocialMediaPostResponse getTwitter() {
		return twitter;
	}
	/**
	 * @param twitter the twitter to set
	 */
	public void setTwitter(SocialMediaPostResponse twitter) {
		this.twitter = twitter;
	}
	/**
	 * @return the gplus
	 */
	public SocialMediaPostResponse getGplus() {
		return gplus;
	}
	/**
	 * @param gplus the gplus to set
	 */
	public void setGplus(SocialMediaPostResponse gplus) {
		this.gplus = gplus;
	}
	/**
	 * @return the generalShareMessage
	 */
	public String getGeneralShareMessage() {
		return generalShareMessage;
	}
	/**
	 * @param generalShareMessage the generalShareMessage to set
	 */
	public void setGeneralShareMessage(String generalShareMessage) {
		this.generalShareMessage = generalShareMessage;
	}
	
	/**
	 * The raw data is stored under the field rawData but exposed as rawResponse, so a bean-based
	 * mapper sees the property name rawResponse.
	 */
	public void setRawResponse(String rawData) {
		this.rawData = rawData;
	}
	
	public String getRawResponse() {
		return rawData;
	}
	
	/**
	 * Leaves rawData out of the output, so raw payloads never show up in this string.
	 */
	@Override
	public String toString() {
		return "CombinedSocialMediaPostResponse [facebook=" + facebook
				+ ", twitter=" + twitter + ", gplus=" + gplus
				+ ", generalShareMessage=" + generalShareMessage + "]";
	}

}
