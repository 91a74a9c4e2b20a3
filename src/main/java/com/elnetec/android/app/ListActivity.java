/*
 * A drop-in base class used instead of android.app.ListActivity. Every lifecycle override forwards
 * the activity to LcCallbacks before calling super, but only when lifecycle data collection is on.
 * Calling the callback first means tracking sees each event before the framework handles it.
 */
package com.elnetec.android.app;

import android.os.Bundle;

/**
 * This class must be extended used in place of the
 * <code>android.app.ListActivity</code> class.
 */
public abstract class ListActivity extends android.app.ListActivity {

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getActivityLcCallbacks returns non-null exactly when isLifecycleInEffect is true, so
		// this check keeps the call below off a null reference.
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityCreate(this, savedInstanceState);
		}
		// super always runs, so the activity behaves normally whether or not lifecycle tracking is
		// on.
		super.onCreate(savedInstanceState);
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityPostCreate(this, savedInstanceState);
		}
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onRestart() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityRestart(this);
		}
		super.onRestart();
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onStart() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityStart(this);
		}
		super.onStart();
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onResume() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityResume(this);
		}
		super.onResume();
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onPostResume() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityPostResume(this);
		}
		super.onPostResume();
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onPause() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityPause(this);
		}
		super.onPause();
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onStop() {
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityStop(this);
		}
		super.onStop();
	}

	/**
	 * Invoked by Android runtime.
	 */
	@Override
	protected void onDestroy() {
		// The destroy callback is still forwarded before the framework tears the activity down.
		if (LcContext.getInstance().isLifecycleInEffect()) {
			LcContext.getInstance().getActivityLcCallbacks()
					.onActivityDestroy(this);
		}
		super.onDestroy();
	}
}
