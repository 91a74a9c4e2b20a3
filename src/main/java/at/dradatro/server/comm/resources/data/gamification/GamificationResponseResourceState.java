/*
 * Records the progress of a gamification resource. It holds a percentage, a fulfilled flag, a
 * current state name, a list of state values, a stateReached block, and a link to a related
 * resource by id and type. Each field is set on its own, so nothing keeps fulfilled in step with
 * fulfilledPercentage.
 */
package at.dradatro.server.comm.resources.data.gamification;

import java.util.List;

public class GamificationResponseResourceState {
    
    /**
     * This Float holds whatever the setter received; no range such as 0 to 100 or 0 to 1 is
     * checked.
     */
    private Float fulfilledPercentage;
    /**
     * The list is kept by reference, so adding to the list returned by getValues changes this
     * state, and a null list stays null.
     */
    private List<GamificationResponseResourceStateValues> values;
    private Long relatedResourceId;
    private String currentState;
    private GamificationResponseResourceStateReached stateReached;
    private String relatedResourceType;
    /**
     * This is a Boolean, so testing it directly in an if statement unboxes it and throws
     * NullPointerException when it is null.
     */
    private Boolean fulfilled;
    
    public Float getFulfilledPercentage() {
        return fulfilledPercentage;
    }
    
    public void setFulfilledPercentage(Float fulfilledPercentage) {
        this.fulfilledPercentage = fulfilledPercentage;
    }
    
    public List<GamificationResponseResourceStateValues> getValues() {
        return values;
    }
    
    public void setValues(List<GamificationResponseResourceStateValues> values) {
        this.values = values;
    }
    
    public Long getRelatedResourceId() {
        return relatedResourceId;
    }

    public void setRelatedResourceId(Long relatedResourceId) {
        this.relatedResourceId = relatedResourceId;
    }
    
    public String getCurrentState() {
        return currentState;
    }
    
    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }
    
    public GamificationResponseResourceStateReached getStateReached() {
        return stateReached;
    }
    
    public void setStateReached(GamificationResponseResourceStateReached stateReached) {
        this.stateReached = stateReached;
    }
    
    public String getRelatedResourceType() {
        return relatedResourceType;
    }
    
    public void setRelatedResourceType(String relatedResourceType) {
        this.relatedResourceType = relatedResourceType;
    }
    
    public Boolean getFulfilled() {
        return fulfilled;
    }
    
    public void setFulfilled(Boolean fulfilled) {
        this.fulfilled = fulfilled;
    }
    
    /**
     * GamificationResponseResourceStateReached has no toString override, so stateReached prints as
     * class name and hash while the other fields print their values.
     */
    @Override
    public String toString() {
        return "GamificationResponseResourceState [fulfilledPercentage=" + fulfilledPercentage + ", values=" + values + ", relatedResourceId=" + relatedResourceId + ", currentState=" + currentState
                + ", stateReached=" + stateReached + ", relatedResourceType=" + relatedResourceType + ", fulfilled=" + fulfilled + "]";
    }
}
