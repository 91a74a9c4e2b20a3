// Stand-in for the Play Store in-app billing service interface (com.android.vending.billing
// IInAppBillingService, an AIDL interface normally generated from Google's IInAppBillingService.aidl).
// No Play Store runs here: any binder is answered by a local object that reports billing as
// unavailable (response code 3), so nothing can be bought and nothing is ever owned.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {
        private static final int BILLING_UNAVAILABLE = 3;

        public static IInAppBillingService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IInAppBillingService() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return BILLING_UNAVAILABLE;
                }

                @Override
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    return unavailable();
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) {
                    return unavailable();
                }

                @Override
                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    return unavailable();
                }

                @Override
                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return BILLING_UNAVAILABLE;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        private static Bundle unavailable() {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }
    }
}
