/*
 * Bundles one gamification exchange: a last-update time, a reply-with selection, app descriptors,
 * the resource payload, that payload's timestamp and a locale. Every field is a boxed or reference
 * type, so each may be null. None is checked or derived here; the object only carries values from
 * its setters to its getters.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationData {
    
    /**
     * This is a Long, unlike the primitive in GamificationRequest, so an absent value stays null;
     * unboxing a null here into a long throws NullPointerException.
     */
    private Long lastUpdatedAt;
    private GamificationReplyWith replyWith;
    private GamificationAppData appData;
    private GamificationResourceData resourceData;
    private Long resourceTimestamp;
    private String locale;
    
    public Long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
    
    public void setLastUpdatedAt(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
    
    public GamificationAppData getAppData() {
        return appData;
    }
    
    public void setAppData(GamificationAppData appData) {
        this.appData = appData;
    }
    
    public GamificationResourceData getResourceData() {
        return resourceData;
    }
    
    public void setResourceData(GamificationResourceData resourceData) {
        this.resourceData = resourceData;
    }
    
    public Long getResourceTimestamp() {
        return resourceTimestamp;
    }
    
    public void setResourceTimestamp(Long resourceTimestamp) {
        this.resourceTimestamp = resourceTimestamp;
    }
    
    public GamificationReplyWith getReplyWith() {
        return replyWith;
    }
    
    public void setReplyWith(GamificationReplyWith replyWith) {
        this.replyWith = replyWith;
    }
    
    public String getLocale() {
        return locale;
    }

    
    public void setLocale(String locale) {
        this.locale = locale;
    }
    
    /**
     * GamificationAppData and GamificationResourceData do not override toString, so those two
     * parts print as class name and hash rather than their contents, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "GamificationData [lastUpdatedAt=" + lastUpdatedAt + ", replyWith=" + replyWith + ", appData=" + appData + ", resourceData=" + resourceData + ", resourceTimestamp="
                + resourceTimestamp + ", locale=" + locale + "]";
    }
}
