/*
 * Holds the display and targeting data of a gamification resource. It has names for content, group
 * and category, two ordering numbers, the four app descriptors also found in GamificationAppData,
 * translations and state asset base URLs. All fields are nullable references with plain accessors.
 * This class does not sort, filter or match them against any client app data itself.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationResponseResourceContent {
    
    private String contentName;
    /**
     * sortOrder and groupPriority are Integer, so code that sorts on them must handle null before
     * unboxing or comparing, or it throws NullPointerException.
     */
    private Integer sortOrder;
    private Integer groupPriority;
    private String groupType;
    /**
     * These four strings share names with the fields of GamificationAppData but are separate
     * fields, so setting one here leaves any GamificationAppData unchanged.
     */
    private String appBranch;
    private String appPlatform;
    private String appFeatureSet;
    private String subscriptionType;
    /**
     * Translations and asset URLs are stored by reference, so the getters return the same objects
     * that were passed to the setters.
     */
    private GamificationResponseResourceTranslations translations;
    /**
     * This is kept apart from contentName and from the parent resource's latestContentKey, and
     * each of these is set on its own.
     */
    private String contentKey;
    private String groupName;
    private String categoryName;
    private GamificationResponseResourceStateAssetBaseUrls stateAssetBaseUrls;
    
    public String getContentName() {
        return contentName;
    }
    
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
    
    public Integer getSortOrder() {
        return sortOrder;
    }
    
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
    
    public Integer getGroupPriority() {
        return groupPriority;
    }
    
    public void setGroupPriority(Integer groupPriority) {
        this.groupPriority = groupPriority;
    }
    
    public String getGroupType() {
        return groupType;
    }
    
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
    
    public String getAppBranch() {
        return appBranch;
    }
    
    public void setAppBranch(String appBranch) {
        this.appBranch = appBranch;
    }
    
    public String getAppPlatform() {
        return appPlatform;
    }
    
    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }
    
    public String getAppFeatureSet() {
        return appFeatureSet;
    }
    
    public void setAppFeatureSet(String appFeatureSet) {
        this.appFeatureSet = appFeatureSet;
    }
    
    public String getSubscriptionType() {
        return subscriptionType;
    }
    
    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }
    
    public GamificationResponseResourceTranslations getTranslations() {
        return translations;
    }
    
    public void setTranslations(GamificationResponseResourceTranslations translations) {
        this.translations = translations;
    }

    
    public String getContentKey() {
        return contentKey;
    }

    
    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    
    public String getGroupName() {
        return groupName;
    }

    
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    
    public String getCategoryName() {
        return categoryName;
    }

    
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    
    public GamificationResponseResourceStateAssetBaseUrls getStateAssetBaseUrls() {
        return stateAssetBaseUrls;
    }

    
    public void setStateAssetBaseUrls(GamificationResponseResourceStateAssetBaseUrls stateAssetBaseUrls) {
        this.stateAssetBaseUrls = stateAssetBaseUrls;
    }
    
    /**
     * Every field appears in the output in declaration order, with nested translations and asset
     * URLs printed through their own toString and null fields printed as null.
     */
    @Override
    public String toString() {
        return "GamificationResponseResourceContent [contentName=" + contentName + ", sortOrder=" + sortOrder + ", groupPriority=" + groupPriority + ", groupType=" + groupType + ", appBranch="
                + appBranch + ", appPlatform=" + appPlatform + ", appFeatureSet=" + appFeatureSet + ", subscriptionType=" + subscriptionType + ", translations="
                + translations + ", contentKey=" + contentKey + ", groupName=" + groupName + ", categoryName=" + categoryName
                + ", stateAssetBaseUrls=" + stateAssetBaseUrls + "]";
    }
}
