/*
 * Value holder for one click: a campaign id, a button id and a long timestamp. equals, hashCode
 * and toString all read the same three fields, so two clicks are equal only when every field
 * matches, with nulls included.
 */
package app.ui;

public final class ButtonClick {
    public String buttonId;
    public String campaignId;
    public long timestamp;

    /**
     * Argument order is campaign, then button, then time, which differs from the order the fields
     * are declared in.
     */
    public ButtonClick(String campaignId, String buttonId, long timestamp) {
        this.campaignId = campaignId;
        this.buttonId = buttonId;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ButtonClick buttonClick = (ButtonClick) obj;
        // The timestamp is compared first, then each id. A null id matches only another null id.
        if (this.timestamp != buttonClick.timestamp) {
            return false;
        }
        if (this.campaignId != null) {
            if (!this.campaignId.equals(buttonClick.campaignId)) {
                return false;
            }
        } else if (buttonClick.campaignId != null) {
            return false;
        }
        if (this.buttonId != null) {
            return this.buttonId.equals(buttonClick.buttonId);
        }
        return buttonClick.buttonId == null;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier hash over campaign, then button, then the timestamp folded from 64 to 32
        // bits by XOR of its halves; a null id adds 0. Example: both ids null and timestamp 1
        // gives (0*31+0)*31+1 = 1.
        return (((this.campaignId != null ? this.campaignId.hashCode() : 0) * 31) + (this.buttonId != null ? this.buttonId.hashCode() : 0)) * 31 + ((int) (this.timestamp ^ (this.timestamp >>> 32)));
    }

    @Override
    public final String toString() {
        // The label reads ButtonClicked, not the class name.
        return "ButtonClicked{campaignId='" + this.campaignId + '\'' + ", buttonId='" + this.buttonId + '\'' + ", timestamp=" + this.timestamp + '}';
    }
}
