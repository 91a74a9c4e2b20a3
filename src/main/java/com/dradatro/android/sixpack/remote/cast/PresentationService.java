/*
 * Shows content on a Cast remote display, switching between an info presentation and a workout
 * presentation. The service registers on the default EventBus while it exists. When the display is
 * ready, it stores the display and posts itself so that subscribers can reach it. IntHolder
 * session-state events then decide which of the two presentations is shown, and the service
 * dismisses the other one first.
 */
package com.dradatro.android.sixpack.remote.cast;

import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.cast.CastPresentation;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import app.ui.CastInfoPresentation;
import app.ui.IntHolder;
import app.ui.WorkoutCastPresentation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresentationService extends CastRemoteDisplayLocalService {
	private Display display;
	private CastPresentation primaryPresentation;
	private CastPresentation secondaryPresentation;

	/**
	 * Dismisses and clears both presentations, so later null checks show that nothing is on
	 * screen.
	 */
	private void dismissPresentations() {
		if (secondaryPresentation != null) {
			secondaryPresentation.dismiss();
			secondaryPresentation = null;
		}
		if (primaryPresentation != null) {
			primaryPresentation.dismiss();
			primaryPresentation = null;
		}
	}

	@Override
	public void onCreate() {
		EventBus.getDefault().register(this);
		super.onCreate();
	}

	@Override
	public void onCreatePresentation(Display display) {
		this.display = display;
		// Posts the service instance itself as the event.
		EventBus.getDefault().post(this);
	}

	@Override
	public void onDestroy() {
		// Unregistering here stops events from reaching a destroyed service.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDismissPresentation() {
		this.dismissPresentations();
	}

	/**
	 * Delivered on the main thread, where the presentations are created and shown.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IntHolder sessionState) {
		// A value of 0 selects the info presentation; any other value selects the workout
		// presentation.
		if (sessionState.value == 0) {
			// A repeated event for a state that is already shown does nothing.
			if (this.primaryPresentation == null) {
				this.dismissPresentations();
				// Before onCreatePresentation has supplied a display, the old presentations are
				// dismissed and nothing new is shown.
				if (this.display != null) {
					this.primaryPresentation = new CastInfoPresentation(this, this.display);
					try {
						this.primaryPresentation.show();
					} catch (WindowManager.InvalidDisplayException e) {
						Log.e("PresentationService", "Unable to show presentation, display was removed.", e);
						// If the display has gone, the presentation is cleared again so that a
						// later event can retry.
						this.dismissPresentations();
					}
				}
			}
		} else {
			if (this.secondaryPresentation == null) {
				this.dismissPresentations();
				if (this.display != null) {
					this.secondaryPresentation = new WorkoutCastPresentation(this, this.display);
					try {
						this.secondaryPresentation.show();
					} catch (WindowManager.InvalidDisplayException e) {
						Log.e("PresentationService", "Unable to show presentation, display was removed.", e);
						this.dismissPresentations();
					}
				}
			}
		}
	}
}
