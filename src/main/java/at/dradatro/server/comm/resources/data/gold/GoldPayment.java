/*
 * Records one gold payment for a user: its type, provider, receipt text, purchase time and that
 * time's timezone offset. The two time fields are primitive longs, so an object that was never
 * populated reports 0 for both rather than null. Callers therefore cannot tell a zero time from a
 * missing one.
 */
package at.dradatro.server.comm.resources.data.gold;

/**
 * Data class containing information about a gold payment for a user.
 *
 *
 */

public class GoldPayment {

    /** The type. */
    private String type;

    /** The provider. */
    private String provider;

    /** The receipt. */
    private String receipt;

    /** The purchasedAt. */
    private long purchasedAt;

    /** The purchasedAtTimezoneOffset. */
    private long purchasedAtTimezoneOffset;


    public String getType() {
        return this.type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    /**
     * Returned as stored, with no check on its format or content.
     */
    public String getReceipt() {
        return this.receipt;
    }

    public void setReceipt(final String receipt) {
        this.receipt = receipt;
    }

    public long getPurchasedAt() {
        return this.purchasedAt;
    }

    public void setPurchasedAt(final long purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public long getPurchasedAtTimezoneOffset() {
        return this.purchasedAtTimezoneOffset;
    }

    public void setPurchasedAtTimezoneOffset(final long purchasedAtTimezoneOffset) {
        this.purchasedAtTimezoneOffset = purchasedAtTimezoneOffset;
    }

    @Override
    public String toString() {
        // Includes the full receipt string, so logging this object writes the receipt out as well.
        return "GoldPayment [type=" + this.type + ", provider=" + this.provider + ", receipt=" + this.receipt + ", purchasedAt=" + this.purchasedAt
                + ", purchasedAtTimezoneOffset=" + this.purchasedAtTimezoneOffset + "]";
    }
}
