/*
 * Pairs two GamificationReplyWithType settings, one for badges and one for records, with plain
 * accessors. It has no toString override, so it prints as class name and hash.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationReplyWith {
    
    private GamificationReplyWithType badges;
    private GamificationReplyWithType records;
    
    public GamificationReplyWithType getBadges() {
        return badges;
    }
    
    public void setBadges(GamificationReplyWithType badges) {
        this.badges = badges;
    }
    
    public GamificationReplyWithType getRecords() {
        return records;
    }
    
    public void setRecords(GamificationReplyWithType records) {
        this.records = records;
    }
}
