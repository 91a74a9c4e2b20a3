/*
 * Holds four Long values named awarded, secret, visible and hidden, each nullable and set on its
 * own. No total or relation among them is computed, and with no toString override the class prints
 * as class name and hash.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationResponseResourceStateReached {
    
    private Long awarded;
    private Long secret;
    private Long visible;
    private Long hidden;
    
    public Long getAwarded() {
        return awarded;
    }
    
    public void setAwarded(Long awarded) {
        this.awarded = awarded;
    }
    
    public Long getSecret() {
        return secret;
    }
    
    public void setSecret(Long secret) {
        this.secret = secret;
    }
    
    public Long getVisible() {
        return visible;
    }
    
    public void setVisible(Long visible) {
        this.visible = visible;
    }

    
    public Long getHidden() {
        return hidden;
    }

    
    public void setHidden(Long hidden) {
        this.hidden = hidden;
    }
}
