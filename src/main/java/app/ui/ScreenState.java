/*
 * Wraps an in-app billing service and mirrors its purchases into the shared
 * PurchaseHelper.instance store. startSetup binds to the billing service and reports back through
 * onItem, which either queries inventory or disposes the service, then registers a connectivity
 * receiver that queries again after each reconnection. queryInventory opens setupCondition;
 * launchPurchaseFlow and handleActivityResult wait on it for up to 100 ms, so a purchase cannot
 * start before inventory querying has begun. Inventory and purchase results are saved to the store
 * and announced through local "billing-update" and "billing-prices" broadcasts. The ready flag,
 * set by startSetup and cleared by dispose, makes each listener callback return early once
 * disposed.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

public final class ScreenState implements ItemListener, ResultListener, SetupListener {
	/**
	 * Opened only by queryInventory and closed by dispose; waiters time out after 100 ms rather
	 * than act while it is closed.
	 */
	public volatile ConditionVariable setupCondition;
	private Context context;
	private final boolean debugLogging;
	private final String publicKey;
	private boolean queryOnSetup;
	public volatile boolean ready;
	private final String[] skus, subscriptionSkus;
	private boolean receiverRegistered;
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		// Starts true, so the first connected broadcast triggers a query. It is set again whenever
		// the network drops, giving one query per reconnection. While the helper reports an async
		// operation in progress it stays true, so the next connected broadcast retries.
		private boolean queryPending = true;

		@Override
		public final void onReceive(Context context, Intent intent) {
			// "connectivity" is the system service name for ConnectivityManager.
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
			if (connectivity == null) {
				return;
			}
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if ((info == null || !info.isConnected())) {
				queryPending = true;
			} else {
				if (queryPending && !helper.asyncInProgress) {
					ScreenState.this.queryInventory();
					queryPending = false;
				}
			}
		}
	};
	BillingService helper;

	/**
	 * The arrays are stored as given. queryOnSetup starts true and nothing here clears it, so
	 * queryInventory always goes on to issue a query.
	 */
	public ScreenState(String[] skus, String[] subscriptionSkus, String publicKey, boolean debug) {
		this.ready = false;
		this.receiverRegistered = false;
		this.skus = skus;
		this.subscriptionSkus = subscriptionSkus;
		this.publicKey = publicKey;
		this.debugLogging = debug;
		this.setupCondition = new ConditionVariable(false);
		this.queryOnSetup = true;
	}

	private ScreenState(String[] skus, String publicKey, boolean debug) {
		this(skus, null, publicKey, debug);
	}

	/**
	 * Delegates with no subscription SKUs, so only the in-app SKUs are queried.
	 */
	public ScreenState(String[] skus, String publicKey, boolean debug, byte marker) {
		this(skus, publicKey, debug);
	}

	/**
	 * Returns true only when setupCondition opened within 100 ms and the helper is not disposed
	 * afterwards. Failures along the way go to onPurchaseFinished with a null purchase, and any
	 * exception becomes false. Example: a call made before onItem has seen an OK result times out
	 * in block and returns false without any callback.
	 */
	public final boolean launchPurchaseFlow(Activity activity, String sku, String extraData, boolean isSubscription) {
		if (setupCondition.block(100L)) {
			try {
				PurchaseType someType = isSubscription ? PurchaseType.SUBS : PurchaseType.INAPP;
				BillingService billing = helper;
				if (TextUtils.isEmpty(sku)) {
					throw new IllegalArgumentException("Empty sku");
				}
				if (someType == null) {
					throw new IllegalArgumentException("Empty itemType");
				}
				if (billing.disposed) {
					onPurchaseFinished(new BillingResult(ResponseCode.IABHELPER_DISPOSED), null);
				} else {
					billing.checkNotDisposed("launchPurchaseFlow");
					// Every failure branch below calls flagEndAsync so later operations are not
					// blocked. The success path leaves the flag set here.
					billing.flagStartAsync("launchPurchaseFlow");
					if (someType == PurchaseType.SUBS && !billing.subscriptionsSupported
							|| someType == PurchaseType.INAPP && !billing.inAppSupported) {
						billing.flagEndAsync();
						onPurchaseFinished(new BillingResult(someType == PurchaseType.INAPP ? ResponseCode.BILLING_UNAVAILABLE
								: ResponseCode.IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE), null);
					} else {
						try {
							String message = "Constructing buy intent for " + sku + ", item type: " + someType;
							if (billing.debugLog) {
								Log.d(billing.debugTag, message);
							}
							Bundle buyIntent = billing.service.getBuyIntent(3, billing.packageName, sku, someType.toString(), extraData);
							int response;
							if ((response = billing.getResponseCodeFromBundle(buyIntent)) != ResponseCode.OK.code) {
								String error = "Unable to buy item, Error response: " + ResponseCode.getDescription(response);
								Log.e(billing.debugTag, "In-app billing error: ".concat(String.valueOf(error)), null);
								billing.flagEndAsync();
								onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
							} else {
								// A missing intent is thrown as SendIntentException so it follows
								// the same error path as a failed launch.
								PendingIntent pendingIntent = (PendingIntent) buyIntent.getParcelable("BUY_INTENT");
								if (pendingIntent == null) {
									throw new IntentSender.SendIntentException("No pending intent");
								}
								String launchMessage = "Launching buy intent for " + sku + ". Request code: 112";
								if (billing.debugLog) {
									Log.d(billing.debugTag, launchMessage);
								}
								// Request code 112 must match the one passed to
								// startIntentSenderForResult and the case in handleActivityResult,
								// or the result is never routed back to this pending purchase.
								billing.pendingPurchase = new PurchaseRequest(112, someType, this);
								activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 112, new Intent(), 0,
										0, 0);
							}
						} catch (IntentSender.SendIntentException ex) {
							String error = "SendIntentException while launching purchase flow for sku "
									.concat(String.valueOf(sku));
							Log.e(billing.debugTag, "In-app billing error: ".concat(String.valueOf(error)), ex);
							billing.flagEndAsync();
							onPurchaseFinished(new BillingResult(ResponseCode.IABHELPER_SEND_INTENT_FAILED), null);
						} catch (RemoteException ex) {
							String error = "RemoteException while launching purchase flow for sku "
									.concat(String.valueOf(sku));
							Log.e(billing.debugTag, "In-app billing error: ".concat(String.valueOf(error)), ex);
							billing.flagEndAsync();
							onPurchaseFinished(new BillingResult(ResponseCode.IABHELPER_REMOTE_EXCEPTION), null);
						}
					}
				}
				if (!helper.disposed) {
					return true;
				}
			} catch (Exception ex) {
				if (this.debugLogging) {
					Logger.forTag("BillingHelper").logError(ex, "purchase");
				}
			}
		}
		return false;
	}

	public final void startSetup(Context context) {
		// The application context is kept because onItem and dispose register and unregister the
		// receiver on it long after the caller's context may be gone.
		this.context = context.getApplicationContext();
		// Set before binding so the setup callback through onItem is not dropped by its ready
		// check.
		this.ready = true;
		this.helper = new BillingService(context, this.publicKey);
		BillingService debugTarget = helper;
		boolean debug = this.debugLogging;
		if (debugTarget.disposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
		debugTarget.debugLog = debug;
		BillingService billing = helper;
		if (billing.disposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
		// Each call creates a new BillingService, so these checks apply to that new instance.
		if (billing.setupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		if (billing.debugLog) {
			Log.d(billing.debugTag, "Starting in-app billing setup.");
		}
		// Restricts the intent to the store's package so only its billing service can resolve and
		// be bound.
		BillingService.serviceIntent.setPackage("com.android.vending");
		List<ResolveInfo> services = null;
		if (billing.context != null) {
			PackageManager packageManager = billing.context.getPackageManager();
			if (packageManager != null) {
				services = packageManager.queryIntentServices(BillingService.serviceIntent, 0);
			}
		}
		// With no matching service the helper is marked done and disposed, and onItem gets
		// BILLING_UNAVAILABLE, which still registers the connectivity receiver. A failed
		// bindService instead returns without calling onItem, so setupCondition stays closed and
		// no receiver is registered.
		if (services != null && !services.isEmpty()) {
			billing.serviceConnection = billing.new BillingConnection(this);
			if (!billing.context.bindService(BillingService.serviceIntent, billing.serviceConnection, 1)) {
				Log.w(billing.debugTag, "In-app billing warning: ".concat(String.valueOf("Could not bind to service")));
				billing.setupDone = true;
				billing.disposed = true;
				return;
			}
		} else {
			billing.setupDone = true;
			billing.disposed = true;
			onItem(new BillingResult(ResponseCode.BILLING_UNAVAILABLE));
		}
	}

	public final void dispose() {
		// Cleared first so callbacks arriving during or after disposal return early. Closing the
		// condition makes later purchase attempts time out.
		this.ready = false;
		this.setupCondition.close();
		if (helper != null) {
			helper.dispose();
		}
		if (receiverRegistered) {
			context.unregisterReceiver(connectivityReceiver);
		}
	}

	/**
	 * Only request code 112 is forwarded, and only while ready and once setup has opened the
	 * condition. Exceptions are logged only when debug logging is on.
	 */
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 112: {
				if (!this.ready || !this.setupCondition.block(100L)) {
					break;
				}
				try {
					helper.handleActivityResult(requestCode, resultCode, data);
				} catch (Exception ex) {
					if (this.debugLogging) {
						Log.e("BillingHelper", "BillingHelper::onActivityResult failed", ex);
					}
				}
				break;
			}
		}
	}

	@Override
	public final void onItem(BillingResult result) {
		if (!this.ready) {
			return;
		}
		if (result.response == ResponseCode.OK) {
			queryInventory();
		} else {
			if (helper != null) {
				helper.dispose();
			}
		}
		this.context.registerReceiver(connectivityReceiver,  new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		this.receiverRegistered = true;
	}

	public final void queryInventory() {
		// Opened before the queryOnSetup check, so purchases are unblocked even when no query is
		// made.
		this.setupCondition.open();
		if (!this.queryOnSetup) {
			return;
		}
		try {
			// Chooses the call form by which arrays exist. If both are null, no query is issued.
			if (skus != null && subscriptionSkus != null) {
				helper.queryInventoryAsync(Arrays.asList(skus), Arrays.asList(subscriptionSkus), this);
			} else {
				if (skus != null) {
					helper.queryInventoryAsync(Arrays.asList(skus), null, this);
				} else {
					if (subscriptionSkus != null) {
						helper.queryInventoryAsync(null, Arrays.asList(subscriptionSkus), this);
					}
				}
			}
		} catch (Exception ex) {
			if (this.debugLogging) {
				Log.e("BillingHelper", "BillingHelper::queryInventoryAsync failed", ex);
			}
		}
	}

	@Override
	public final void onResult(BillingResult result, Inventory inventory) {
		if (!this.ready) {
			return;
		}
		if (result != null && result.response == ResponseCode.OK && inventory != null) {
			final ArrayList<String> allSkus = new ArrayList<String>();
			if (this.skus != null) {
				allSkus.addAll(Arrays.asList(this.skus));
			}
			if (this.subscriptionSkus != null) {
				allSkus.addAll(Arrays.asList(this.subscriptionSkus));
			}
			Context context = this.context;
			if (PurchaseHelper.instance == null) {
				PurchaseHelper.instance = new PurchaseHelper(context);
			}
			final PurchaseHelper helper = PurchaseHelper.instance;
			boolean pricesChanged = false;
			for (String sku : allSkus) {
				final Purchase purchase = inventory.purchaseMap.get(sku);
				final boolean isPurchased = purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED;
				// Read before addPurchase or removePurchase, so it holds the state stored before
				// this inventory result.
				final boolean wasPurchased = helper.isPurchased(sku);
				String purchaseToken = purchase != null? purchase.purchaseToken : null;
				// A SKU with no purchase gets the fixed default payload string.
				String developerData = purchase != null? purchase.developerPayload : "RunAndRun";
				String orderId = purchase != null? purchase.orderId : null;
				SkuDetails skuDetails = inventory.skuDetailsMap.get(sku);
				if (skuDetails != null) {
					helper.setSkuDetails(sku, skuDetails.price, skuDetails.priceCurrencyCode, skuDetails.priceAmountMicros);
					if (!isPurchased) {
						// Set for any unpurchased SKU with details, whether or not its price
						// actually differs. One billing-prices broadcast is sent after the loop.
						pricesChanged = true;  // Only broadcast when it has not been purchased
					}
				}
				// Any purchase with a token is stored, whatever its purchaseState.
				if (purchaseToken != null) {
					// Raw offset of the default time zone in seconds, without daylight saving.
					// Example: UTC+2 gives 7200000 ms, which becomes 7200.
					final int seconds = new GregorianCalendar().getTimeZone().getRawOffset() / 1000;
					helper.addPurchase(sku, purchase.purchaseTime, seconds, purchaseToken,
							developerData, orderId);
				} else if (helper.getPurchase(sku) != null) {
					helper.removePurchase(sku);
				}
				// Only broadcast if changed
				if (wasPurchased != isPurchased) {
					Intent intent = new Intent("billing-update");
					intent.putExtra("updatePurchase", isPurchased);
					intent.putExtra("sku", sku);
					intent.putExtra("developerPayload", developerData);
					LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
				}
			}
			if (pricesChanged) {
				Intent intent = new Intent("billing-prices");
				LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
			}
		}
	}

	@Override
	public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
		if (!this.ready) {
			return;
		}
		// Only the nullness of result is checked, not its response. The record is saved for any
		// purchase state, but the newPurchase broadcast is sent only when the state is PURCHASED.
		if (result != null && purchase != null) {
			String sku = purchase.sku;
			String purchaseToken = purchase.purchaseToken;
			String developerData = (purchase.developerPayload != null)? purchase.developerPayload : "RunAndRun";
			String orderId = purchase.orderId;
			boolean isSuccess = purchase.purchaseState == Purchase.PurchaseState.PURCHASED;
			// Store the purchase token
			Context context = this.context;
			if (PurchaseHelper.instance == null) {
				PurchaseHelper.instance = new PurchaseHelper(context);
			}
			final PurchaseHelper helper = PurchaseHelper.instance;
			final int seconds = new GregorianCalendar().getTimeZone().getRawOffset() / 1000;
			helper.addPurchase(sku, purchase.purchaseTime, seconds, purchaseToken,
					developerData, orderId);
			if (isSuccess) {
				// Notify listeners
				Intent intent = new Intent("billing-update");
				intent.putExtra("newPurchase", true);
				intent.putExtra("sku", sku);
				intent.putExtra("developerPayload", developerData);
				intent.putExtra("orderId", orderId);
				LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
			}
		}
	}
}
