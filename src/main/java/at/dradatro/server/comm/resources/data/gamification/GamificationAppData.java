/*
 * Holds four client descriptors as plain strings, each set and read only through its own setter
 * and getter. No rule links them, and any field stays null until it is set.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationAppData {
    
    /**
     * All four field names match the app fields of GamificationResponseResourceContent, but
     * nothing here copies values between the two classes.
     */
    private String appBranch;
    private String appFeatureSet;
    private String appPlatform;
    private String subscriptionType;
    
    public String getAppBranch() {
        return appBranch;
    }
    
    public void setAppBranch(String appBranch) {
        this.appBranch = appBranch;
    }
    
    public String getAppFeatureSet() {
        return appFeatureSet;
    }
    
    public void setAppFeatureSet(String appFeatureSet) {
        this.appFeatureSet = appFeatureSet;
    }
    
    public String getAppPlatform() {
        return appPlatform;
    }
    
    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }
    
    public String getSubscriptionType() {
        return subscriptionType;
    }
    
    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }
}
