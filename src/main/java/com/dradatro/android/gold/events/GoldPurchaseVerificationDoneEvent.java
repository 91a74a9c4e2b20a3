/*
 * Event carrying a verification status code, where only 200 counts as success, plus its creation
 * time in epoch milliseconds.
 */
package com.dradatro.android.gold.events;

public class GoldPurchaseVerificationDoneEvent {

    private int result;
    public long timestamp;

    public GoldPurchaseVerificationDoneEvent(int result) {
        this.result = result;
        this.timestamp = System.currentTimeMillis();
    }

    public int getResult() {
        return this.result;
    }

    public boolean wasSuccessful() {
        return this.result == 200;
    }
}
