package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradatro.android.common.ProjectConfiguration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A {@link BaseActivity} class that includes a material design drawer.
 */
public abstract class MaterialDrawerActivity extends BaseActivity implements DrawerLayout.DrawerListener, AccountHeaderView.OnAvatarClickListener {

	/**
	 * Target of the up-navigation used when this activity has no fragment container of its own;
	 * shared by every drawer activity.
	 */
	private static Class<? extends Activity> navigationActivityClass;

	private ContentContainer contentContainer;
	private FragmentContainer fragmentContainer;
	private Toolbar toolbar;
	private InsetsContainer insetsContainer;

	/**
	 * The {@link DrawerLayout} containing the {@link FragmentContainer}.
	 */
	protected DrawerLayout drawerLayout;
	/**
	 * The {@link ListView} of the drawer.
	 */
	protected ListView drawerList;
	/**
	 * The {@link DrawerItemAdapter} to populate the {@link #drawerList}.
	 */
	protected DrawerItemAdapter drawerAdapter;
	/**
	 * The {@link AccountHeaderView} at the top of the {@link #drawerList}.
	 */
	protected AccountHeaderView accountHeader;
	/**
	 * The {@link View} of the Settings row at the bottom of the drawer.
	 */
	protected View settingsView;
	protected View footerContainer;
	/**
	 * The {@link ActionBarDrawerToggle} used for the drawer's hamburger icon.
	 */
	protected ActionBarDrawerToggle drawerToggle;
	/**
	 * The {@link CoordinatorLayout} surrounding the drawer.
	 */
	protected CoordinatorLayout coordinatorLayout;

	/**
	 * Top system inset reported by the insets container; used as the toolbar's top margin when
	 * content is drawn behind the status bar.
	 */
	private int insetTop;
	private boolean drawerOpenedOnce;
	/**
	 * A fragment chosen while the drawer was still closing; it is added once the drawer reports a
	 * slide offset of 0.
	 */
	private Fragment pendingFragment;
	private boolean fragmentPending = false;
	/**
	 * Id of the item behind pendingFragment, or -1 when nothing is pending.
	 */
	private int pendingItemId = -1;
	private boolean hasFragmentContainer = false;
	private int currentItemId = 0;
	private int currentItemPosition = 0;
	private boolean drawerIdle = true;
	/**
	 * Cached total height of the drawer list content; -1 means it has not been measured yet and is
	 * filled in on the first scroll callback.
	 */
	float contentHeight = -1f;

	private boolean toolbarTransparent = false;
	private boolean contentBehindStatusBar = false;

	/**
	 * Sets the {@link Class} to navigate to if necessary.
	 *
	 * @param navigationActivityClass the {@link Class} to navigate to.
	 */
	public static void setNavigationActivityClass(Class<? extends Activity> navigationActivityClass) {
		MaterialDrawerActivity.navigationActivityClass = navigationActivityClass;
	}

	@CallSuper
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy so drawer item change events reach only
		// live activities.
		EventBus.getDefault().register(this);
	}

	@CallSuper
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Sets up the drawer.
	 *
	 * @param savedInstanceState a {@link Bundle} containing the state of the previous {@link Activity}.
	 */
	public final void setupDrawer(Bundle savedInstanceState) {
		// Must run before any findViewById below; every view lookup depends on this layout.
		setContentView(R.layout.activity_material_drawer);

		// Marks that fragments can be shown here, so selecting an item swaps fragments instead of
		// navigating up to navigationActivityClass.
		hasFragmentContainer = true;

		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_material_drawer_coordinator_layout);
		contentContainer = (ContentContainer) findViewById(R.id.activity_material_drawer_content_container);
		drawerLayout = (DrawerLayout) findViewById(R.id.activity_material_drawer_drawer);
		drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.primary));

		toolbar = (Toolbar) findViewById(R.id.activity_material_drawer_toolbar);
		fragmentContainer = (FragmentContainer) findViewById(R.id.activity_material_drawer_fragment);
		setSupportActionBar(toolbar);

		if (drawerLayout != null) {
			settingsView = findViewById(R.id.activity_material_drawer_settings);
			footerContainer = findViewById(R.id.activity_material_drawer_footer_container);
			View settingsDivider = findViewById(R.id.activity_material_drawer_settings_divider);

			Class<? extends Activity> settingsActivityClass = (Class<? extends Activity>) ProjectConfiguration.getInstance().getSettingsActivityClass();
			// Without a configured settings activity, both the settings row and its divider are
			// hidden.
			if (settingsActivityClass != null) {
				ConfigurableDrawerItem.DrawerItemHolder builder = new ConfigurableDrawerItem.DrawerItemHolder(settingsView);
				builder.bind(this, R.string.settings, R.drawable.ic_settings, null, false, false, "", 0, null);
				builder.container.setBackgroundResource(R.drawable.selectable_item_dark);
				settingsView.setOnClickListener(new SettingsClickListener(this, settingsActivityClass));
			} else {
				settingsView.setVisibility(View.GONE);
				settingsDivider.setVisibility(View.GONE);
			}

			accountHeader = new AccountHeaderView(this);
			accountHeader.setOnAvatarClickListener(this);
			drawerLayout.setDrawerListener(this);
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
			insetsContainer = (InsetsContainer) findViewById(R.id.activity_material_drawer_container);
			drawerList = (ListView) findViewById(R.id.activity_material_drawer_list);
			drawerList.setOnItemClickListener(new DrawerItemClickListener());
			// The header is not selectable, so list positions are shifted by the header count; the
			// item click listener subtracts it again.
			drawerList.addHeaderView(accountHeader, null, false);

			insetsContainer.setOnInsetsCallback(rect -> {
				insetTop = rect.top;
				accountHeader.setContentMarginTop(insetTop);
				updateStatusBarMode();
			});

			drawerAdapter = new DrawerItemAdapter(MaterialDrawerActivity.this);
			drawerAdapter.addAll(ProjectConfiguration.getInstance().getDrawerItems());
			drawerList.setAdapter(drawerAdapter);

			drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
			drawerToggle.setToolbarNavigationClickListener(new DrawerHomeClickListener(this));
			drawerToggle.setDrawerIndicatorEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// On a fresh start -1 matches no item, so selectItemById falls back to the first
			// drawer item.
			if (savedInstanceState == null) { // select the default item on a fresh start
				selectItemById(-1, false, false);
			}

			// An explicit current_item extra wins over the default selection made just above.
			if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("current_item")) {
				// loading another item was requested by the intent, so do it
				selectItemById(getIntent().getExtras().getInt("current_item"), false, false);
			}

			// The scroll listener is only installed when the settings footer is visible, since it
			// only adjusts that footer's elevation.
			if (settingsView.getVisibility() == View.VISIBLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// the footer elevation follows the scroll position of the drawer list
				final float dimension = getResources().getDimension(R.dimen.elevation_toolbar);
				drawerList.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						float alpha;
						float depth;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							// Skip callbacks that arrive before the list or header has been laid
							// out; measuring then would cache a wrong contentHeight.
							if (visibleItemCount == 0 || accountHeader.getHeight() == 0) {
								return;
							}

							if (contentHeight < 0f) {
								contentHeight = drawerAdapter.getScrollOffset(drawerAdapter.getCount() - 1 + drawerList.getHeaderViewsCount(), accountHeader) + drawerList.getPaddingBottom() + drawerList.getPaddingTop();
							}
							final int scrollY = drawerList.getChildAt(0).getTop();
							final int listHeight = drawerList.getHeight();
							// Content that fits without scrolling needs no shadow over the footer.
							if (contentHeight < listHeight) {
								footerContainer.setElevation(0f);
							} else {
								// The shadow stays at full strength for the first half of the
								// scroll range, then falls linearly to 0 at the bottom. For
								// example, with scroll ratio 0.75, alpha = 1 - (0.75 - 0.5) / 0.5
								// = 0.5.
								alpha = 1.0f - Math.max(0f, (Math.min(1f, (drawerAdapter.getScrollOffset(firstVisibleItem - 1, accountHeader) - scrollY) / (contentHeight - listHeight)) - 0.5f) / 0.5f);
								depth = dimension * alpha;
								footerContainer.setElevation(depth);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * With the hamburger icon showing, the toggle handles the tap itself; only the up arrow state
	 * acts as back.
	 */
	final void onToolbarNavigationClick() {
		if (drawerToggle.isDrawerIndicatorEnabled()) {
			return;
		}

		onBackPressed();
	}

	@CallSuper
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("current_item", currentItemId);
		outState.putBoolean("isToolbarTransparent", toolbarTransparent);
		outState.putBoolean("isContentBehindStatusBar", contentBehindStatusBar);
	}

	@CallSuper
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState.containsKey("current_item")) {
			currentItemId = savedInstanceState.getInt("current_item");
			// Ids of 0 or below are not restored; the fragment manager has already brought back
			// the fragment.
			if (currentItemId > 0) {
				selectItemById(currentItemId, false, true);
				// currentItemPosition indexes the configured item list, which selectItemById has
				// just set; it assumes the adapter holds the same list in the same order.
				updateActionBarForItem(ProjectConfiguration.getInstance().getDrawerItems().get(currentItemPosition).getTitleRes());
			}
		}

		toolbarTransparent = savedInstanceState.getBoolean("isToolbarTransparent", false);
		contentBehindStatusBar = savedInstanceState.getBoolean("isContentBehindStatusBar", false);

		updateToolbarLayout();
		updateStatusBarMode();
	}

	@CallSuper
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("current_item")) {
			// new intent received with a requested item
			DrawerItem itemToShow = null;
			int newItemId = intent.getExtras().getInt("current_item");
			// When no item matches the id, itemToShow stays null and selectDrawerItem only logs
			// it.
			for (int i = 0; i < drawerAdapter.getCount(); i++) {
				if (drawerAdapter.getItem(i).getId() == newItemId) {
					itemToShow = drawerAdapter.getItem(i);
					break;
				}
			}

			selectDrawerItem(itemToShow, false);
		}
	}

	private void selectDrawerItem(DrawerItem item, boolean fade) {
		if (item == null) {
			AppLog.tag("MaterialDrawerActivity").log("selectDrawerItem: DrawerItem is null");
			return;
		}

		// An item that handles its own click, such as opening another screen, does not change the
		// selection.
		if (item.handleClick(MaterialDrawerActivity.this)) {
			return;
		}

		selectItemById(item.getId(), fade, false);
	}

	private void updateActionBarForItem(int titleRes) {
		ActionBar actionBar = getSupportActionBar();
		// A title resource of 0 means the logo is shown instead of a text title.
		if (titleRes == 0) {
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setLogo(R.drawable.logo);
			actionBar.setSubtitle(null);
		} else {
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle(titleRes);
			actionBar.setSubtitle(null);
		}
	}

	/**
	 * Syncs the state of the {@link #drawerToggle}.
	 *
	 * @param savedInstanceState a {@link Bundle} containing the state of the previous {@link Activity}.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		if (drawerToggle != null) {
			drawerToggle.syncState();
		}
	}

	/**
	 * Passes the configuration change to the {@link #drawerToggle}.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Collapses the {@link #accountHeader} and hides the softkeyboard when the {@link #drawerLayout}
	 * is opened.
	 *
	 * @param drawerView the {@link View} of the drawer.
	 */
	@Override
	public void onDrawerOpened(View drawerView) {
		accountHeader.collapse();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Does nothing atm.
	 *
	 * @param drawerView the {@link View} of the drawer.
	 */
	@Override
	public void onDrawerClosed(View drawerView) {

	}

	/**
	 * Reinitializes the {@link #drawerAdapter} with the current drawer items.
	 *
	 * @param drawerItemsChangedEvent the {@link DrawerItemsChangedEvent} announcing the change.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DrawerItemsChangedEvent drawerItemsChangedEvent) {
		ArrayList<DrawerItem> list = ProjectConfiguration.getInstance().getDrawerItems();

		drawerAdapter.clear();
		drawerAdapter.addAll(list);
		drawerAdapter.notifyDataSetChanged();

		selectItemById(currentItemId, false, false);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// Runs once for each slide that starts from rest; drawerIdle stops it from running again
		// on every slide frame.
		if (drawerIdle && slideOffset > 0) {
			// the drawer started to slide out of the idle state, either open or closed

			drawerIdle = false;

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MaterialDrawerActivity.this);
			// The first manual opening clears showDrawer. drawerOpenedOnce is only read and
			// cleared here, never set in this class.
			if (prefs.getBoolean("showDrawer", true) && !drawerOpenedOnce) {
				prefs.edit()
						.putBoolean("showDrawer", false)
						.apply();
			}

			drawerOpenedOnce = false;
		} else if (slideOffset == 0) {
			// the drawer is back in the idle state and fully closed
			drawerIdle = true;

			int titleRes = ProjectConfiguration.getInstance().getDrawerItems().get(currentItemPosition).getTitleRes();

			// Adds the fragment chosen in selectItemById with fade set, after the old one faded
			// out while the drawer closed.
			if (fragmentPending) {
				// we are waiting for a fragment transaction to happen, so do it now
				fragmentPending = false;
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.drawer_fragment_fade_in, 0) // fade in the new fragment
						.add(R.id.activity_material_drawer_fragment, pendingFragment, "fragment_current_drawer")
						.commit();

				updateActionBarForItem(titleRes);
				pendingFragment = null;
				pendingItemId = -1;
			}
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		if (drawerToggle != null) {
			drawerToggle.onDrawerStateChanged(newState);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onAvatarClick() {
	}

	private void selectItemById(int newItemId, boolean fade, boolean forceUpdate) {
		// Does nothing before setupDrawer or while there are no items; currentItemId is left
		// unchanged as well.
		if (drawerAdapter == null || drawerAdapter.isEmpty()) {
			return;
		}

		// Kept to tell a reselection of the same item apart from switching to an item that shares
		// its fragment class.
		int previousItemId = currentItemId;
		currentItemId = newItemId;

		// find the item by its id
		DrawerItem item = null;
		for (int i = 0; i < drawerAdapter.getCount(); i++) {
			if (drawerAdapter.getItem(i).getId() == newItemId) {
				item = drawerAdapter.getItem(i);
				currentItemPosition = i;
				break;
			}
		}

		if (item == null) {
			// the item was not found, so fall back to the first one
			item = drawerAdapter.getItem(0);
			currentItemId = item.getId();
			currentItemPosition = 0;
		}

		// check if the fragment is already loaded (or being loaded)
		Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("fragment_current_drawer");
		boolean fragmentExistsAlready = false;
		boolean fragmentExistsInPending = false;
		// The same fragment counts as already loaded only if its class matches and the item id has
		// not changed.
		if (existingFragment != null && existingFragment.getClass().getName().equals(item.getFragmentClassName()) && previousItemId == currentItemId) {
			fragmentExistsAlready = true;
		}
		// Reselecting an item whose fragment is already waiting for the drawer to close must not
		// queue another one.
		if (fragmentPending && pendingFragment != null && pendingFragment.getClass().getName().equals(item.getFragmentClassName()) && pendingItemId == item.getId()) {
			fragmentExistsInPending = true;
		}

		if (!fragmentExistsAlready && !fragmentExistsInPending) {
			toolbarTransparent = item.isToolbarTransparent();
			contentBehindStatusBar = item.isContentBehindStatusBar();

			if (!hasFragmentContainer) {
				// we have to start the navigation activity instead
				Intent intent = new Intent(this, navigationActivityClass);
				intent.putExtra("current_item", newItemId);
				NavUtils.navigateUpTo(this, intent);
			} else if (!forceUpdate && existingFragment != null && currentItemPosition == drawerAdapter.selectedPosition) {
				// the fragment we already have loaded is for the correct screen, so we don't replace it
			} else {
				if (fade) {
					// the drawer is about to get closed, but it is still moving, so we need to wait until it is fully closed and then actually swap the fragment
					fragmentPending = true;

					if (existingFragment != null) {
						getSupportFragmentManager()
								.beginTransaction()
								.setCustomAnimations(0, R.anim.drawer_fragment_fade_out)  // fade out the old fragment while the drawer closes
								.remove(existingFragment)
								.commitAllowingStateLoss();
					}

					// since we are waiting for a fragment transition to happen, only set the pending fragment, the actual work will be done later
					pendingFragment = item.createFragment(MaterialDrawerActivity.this);
					pendingItemId = item.getId();

					updateActionBarForItem(item.getTitleRes());
				} else {
					getSupportFragmentManager().beginTransaction().replace(R.id.activity_material_drawer_fragment, item.createFragment(MaterialDrawerActivity.this), "fragment_current_drawer")
							.commitAllowingStateLoss();
					updateActionBarForItem(item.getTitleRes());
				}
				updateStatusBarMode();
				updateToolbarLayout();
			}
		}

		// Runs even when no fragment changed, so the highlighted row and the open drawer always
		// follow the current item.
		drawerAdapter.selectedPosition = currentItemPosition;
		drawerAdapter.notifyDataSetChanged();

		drawerList.setItemChecked(currentItemPosition, true);
		drawerLayout.closeDrawer(insetsContainer);
	}

	private void updateToolbarLayout() {
		if (toolbar == null || fragmentContainer == null) {
			return;
		}

		RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams());

		if (toolbarTransparent) {
			// remove the toolbar space
			toolbar.setBackgroundColor(Color.TRANSPARENT);

			// An anchor of 0 removes the BELOW rule so the fragment starts at the top, under the
			// transparent toolbar.
			params.addRule(RelativeLayout.BELOW, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else {
			toolbar.setBackgroundColor(getResources().getColor(R.color.primary));

			params.addRule(RelativeLayout.BELOW, R.id.activity_material_drawer_toolbar);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		}

		fragmentContainer.setLayoutParams(params);
	}

	private void updateStatusBarMode() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// status bar stuff not available before 5.0
			return;
		}

		if (contentBehindStatusBar) {
			// Layout flags let content extend under the status bar while the insets stay stable.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}

		if (drawerLayout != null && contentContainer != null) {
			if (contentBehindStatusBar) {
				// content should be visible behind status bar
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.status_bar_scrim));
				// With the top inset off, the content container lets its content reach under the
				// status bar.
				contentContainer.setApplyTopInset(false);
			} else {
				// content should not be visible behind status bar
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.primary));
				contentContainer.setApplyTopInset(true);
			}
		}

		if (toolbar != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
			if (contentBehindStatusBar) {
				// our toolbar is overlapping and we can see our content behind the status bar, so we need to move the toolbar down a bit
				params.topMargin = insetTop;
			} else {
				params.topMargin = 0;
			}
			toolbar.setLayoutParams(params);
		}
	}

	@Override
	public final Toolbar getToolbar() {
		if (drawerLayout == null) {
			// Activities that never called setupDrawer fall back to the base toolbar.
			return super.getToolbar();
		}

		return toolbar;
	}

	/**
	 * A {@link android.widget.AdapterView.OnItemClickListener} to navigate to the selected {@link DrawerItem}.
	 */
	final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * @param parent   the {@link AdapterView}.
		 * @param view     the clicked {@link View}.
		 * @param position the {@code position} of the clicked item in the {@link AdapterView}.
		 * @param id       the {@code row id} of the clicked item in the {@link AdapterView}.
		 */
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Convert the list position to an adapter index by removing the account header row.
			int realPosition = position - drawerList.getHeaderViewsCount();
			DrawerItem item = drawerAdapter.getItem(realPosition);

			selectDrawerItem(item, true);
		}
	}
}
