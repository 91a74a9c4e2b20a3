/*
 * Pairs a campaign id with a timestamp as a value object; equals and hashCode both use the two
 * fields, so equal pairs hash alike.
 */
package app.ui;

public final class DisplayedIam {
  public String campaignId;
  public long timestamp;

  public DisplayedIam(String campaignId, long timestamp) {
    super();
    this.campaignId = campaignId;
    this.timestamp = timestamp;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && this.getClass() == other.getClass()) {
      DisplayedIam that = (DisplayedIam) other;
      if (this.timestamp != that.timestamp) {
        return false;
      } else {
        // A null campaignId equals only another null campaignId.
        if (this.campaignId != null) {
          return this.campaignId.equals(that.campaignId);
        } else {
          return that.campaignId == null;
        }
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.campaignId != null ? this.campaignId.hashCode() : 0;
    // Folds the 64-bit timestamp into 32 bits by xoring its high and low halves, then mixes it
    // with the id hash using multiplier 31.
    result = result * 31 + (int) (this.timestamp ^ this.timestamp >>> 32);
    return result;
  }

  @Override
  public final String toString() {
    return "DisplayedIam{campaignId=\'" + this.campaignId + "\', timestamp=" + this.timestamp + '}';
  }
}
