// Stand-in for the pay-me billing library's OnIabSetupFinishedListener.
package com.github.jberkel.pay.me.listener;

import com.github.jberkel.pay.me.IabResult;

public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
