/*
 * Describes one gamification resource as returned to the client. It holds the resource's identity
 * (entity and resource ids and types), its version data, a content block with display fields and a
 * state block with progress. All fields are nullable and set independently. Nothing here keeps
 * resourceVersion, resourceTimestamp or latestContentKey consistent with the nested content and
 * state.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationResponseResource {
    
    /**
     * Content and state are held by reference, so changing an object returned by a getter also
     * changes this resource.
     */
    private GamificationResponseResourceContent content;
    private Integer entityId;
    /**
     * This is an Integer while state.relatedResourceId is a Long, so equals between the two is
     * false even for equal numbers unless one is converted first.
     */
    private Integer resourceId;
    private String entityType;
    private Long resourceTimestamp;
    private Integer resourceVersion;
    /**
     * This has the same type as content.contentKey, but nothing here sets or checks one from the
     * other.
     */
    private String latestContentKey;
    private String resourceType;
    private Long resourceVersionCreated;
    private GamificationResponseResourceState state;
    
    public GamificationResponseResourceContent getContent() {
        return content;
    }
    
    public void setContent(GamificationResponseResourceContent content) {
        this.content = content;
    }
    
    public Integer getEntityId() {
        return entityId;
    }
    
    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }
    
    public Integer getResourceId() {
        return resourceId;
    }
    
    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }
    
    public String getEntityType() {
        return entityType;
    }
    
    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
    
    public Long getResourceTimestamp() {
        return resourceTimestamp;
    }
    
    public void setResourceTimestamp(Long resourceTimestamp) {
        this.resourceTimestamp = resourceTimestamp;
    }
    
    public Integer getResourceVersion() {
        return resourceVersion;
    }
    
    public void setResourceVersion(Integer resourceVersion) {
        this.resourceVersion = resourceVersion;
    }
    
    public String getLatestContentKey() {
        return latestContentKey;
    }
    
    public void setLatestContentKey(String latestContentKey) {
        this.latestContentKey = latestContentKey;
    }
    
    public String getResourceType() {
        return resourceType;
    }
    
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
    
    public Long getResourceVersionCreated() {
        return resourceVersionCreated;
    }
    
    public void setResourceVersionCreated(Long resourceVersionCreated) {
        this.resourceVersionCreated = resourceVersionCreated;
    }
    
    public GamificationResponseResourceState getState() {
        return state;
    }
    
    public void setState(GamificationResponseResourceState state) {
        this.state = state;
    }

    
    /**
     * Both nested blocks override toString, so their fields appear inline; a null content or state
     * prints as null.
     */
    @Override
    public String toString() {
        return "GamificationResponseResource [content=" + content + ", entityId=" + entityId + ", resourceId=" + resourceId + ", entityType=" + entityType + ", resourceTimestamp="
                + resourceTimestamp + ", resourceVersion=" + resourceVersion + ", latestContentKey=" + latestContentKey + ", resourceType=" + resourceType
                + ", resourceVersionCreated=" + resourceVersionCreated + ", state=" + state + "]";
    }
}
