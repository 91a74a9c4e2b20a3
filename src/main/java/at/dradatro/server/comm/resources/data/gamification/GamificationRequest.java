/*
 * Wraps one primitive last-update time set through the only constructor; as a long it can never be
 * null, and passing a null Long throws when it is unboxed.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationRequest {
    
    private long lastUpdatedAt;
    
    public GamificationRequest(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
    
    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
    
    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
