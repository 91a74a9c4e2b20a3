package app.ui;

import android.view.View;

/**
 * An {@link android.view.View.OnClickListener} for the toolbar navigation of the drawer toggle.
 */
final class DrawerHomeClickListener implements View.OnClickListener {

	/**
	 * The activity whose toolbar navigation this listener forwards to.
	 */
	private final MaterialDrawerActivity activity;

	/**
	 * Creates a new instance of this class from a {@link MaterialDrawerActivity}.
	 *
	 * @param materialDrawerActivity the {@link MaterialDrawerActivity}
	 */
	DrawerHomeClickListener(MaterialDrawerActivity materialDrawerActivity) {
		this.activity = materialDrawerActivity;
	}

	@Override
	public final void onClick(View v) {
		// Forwarded to the activity so that it alone decides between drawer toggling and back
		// navigation.
		activity.onToolbarNavigationClick();
	}

}
