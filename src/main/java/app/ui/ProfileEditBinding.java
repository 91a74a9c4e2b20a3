/*
 * Binds the profile-edit layout to a LoginFormFragment that handles clicks on the avatar, the join
 * button and the view held as firstNameInput. setViewModel stores the fragment, sets dirty bit 1
 * and requests a rebind; invalidateAll sets bit 2. executeBindings takes and clears the bits under
 * the object's lock. When either bit is set, it attaches three listener objects that are created
 * once and reused, with only their handler swapped. No other view is bound; the rest are only
 * exposed as fields.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ProfileEditBinding extends ProfileEditBindingBase {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap;
	private long dirtyFlags;
	private BirthDateClickListener birthDateListener;
	private JoinClickListener joinListener;
	private AvatarClickListener avatarListener;

	static {
		// These views are found by resource id rather than binding tags and mapped to slots 4
		// through 20; slots 1 to 3 and the root at 0 are the tagged views whose tags the
		// constructor clears.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.scroll_view, 4);
		viewIdMap.put(R.id.content, 5);
		viewIdMap.put(R.id.avatar_container, 6);
		viewIdMap.put(R.id.first_name_input_layout, 7);
		viewIdMap.put(R.id.first_name, 8);
		viewIdMap.put(R.id.last_name_input_layout, 9);
		viewIdMap.put(R.id.last_name, 10);
		viewIdMap.put(R.id.gender_picker, 11);
		viewIdMap.put(R.id.divider, 12);
		viewIdMap.put(R.id.email_layout, 13);
		viewIdMap.put(R.id.email, 14);
		viewIdMap.put(R.id.password_layout, 15);
		viewIdMap.put(R.id.password, 16);
		viewIdMap.put(R.id.spacer, 17);
		viewIdMap.put(R.id.bottom_part, 18);
		viewIdMap.put(R.id.loading_curtain, 19);
		viewIdMap.put(R.id.loading_progress, 20);
	}

	public ProfileEditBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
		// 21 slots cover indexes 0 through 20, matching the largest mapped slot.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIdMap));
	}

	private ProfileEditBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot casts must follow the base constructor's parameter order; for instance slot 2, a
		// ValuePickerView, becomes firstNameInput.
		super(bindingComponent, root, (FrameLayout) bindings[6], (ImageView) bindings[1], (ValuePickerView) bindings[2], (SectionLayout) bindings[18], (SectionLayout) bindings[5], (View) bindings[12], (TextInputEditText) bindings[14], (InputLayout) bindings[13], (TextInputEditText) bindings[8], (InputLayout) bindings[7], (GenderPickerView) bindings[11], (RtButton) bindings[3], (TextInputEditText) bindings[10], (InputLayout) bindings[9], (View) bindings[19], (ProgressBar) bindings[20], (TextInputEditText) bindings[16], (InputLayout) bindings[15], (FrameLayout) bindings[0], (ScrollContent) bindings[4], (View) bindings[17]);
		this.dirtyFlags = -1;
		this.avatar.setTag(null);
		this.firstNameInput.setTag(null);
		this.joinButton.setTag(null);
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		synchronized (this) {
			// Bit 2 replaces the all-ones start value, and since 2 & 3 is nonzero the first pass
			// wires the listeners.
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void setViewModel(@Nullable LoginFormFragment viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 1 alone also passes the (dirty & 3) test, so each new fragment rewires all three
			// listeners.
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected final void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = this.dirtyFlags;
			// Clearing in the same locked step keeps a setter that runs after the read from being
			// lost; that setter sets a fresh bit and schedules another pass.
			this.dirtyFlags = 0;
		}
		LoginFormFragment loginFormFragment = this.viewModel;
		AvatarClickListener avatarClickListener = null;
		JoinClickListener joinClickListener = null;
		BirthDateClickListener birthDateClickListener = null;
		// If the fragment is null, the three listeners stay null and the block below removes click
		// handling from the three views.
		if ((dirty & 3) != 0 && loginFormFragment != null) {
			AvatarClickListener cachedAvatar;
			if (this.avatarListener == null) {
				cachedAvatar = new AvatarClickListener();
				this.avatarListener = cachedAvatar;
			} else {
				cachedAvatar = this.avatarListener;
			}
			// The handler is non-null inside this block, so the cached listener is returned
			// pointing at the current fragment.
			avatarClickListener = (cachedAvatar.handler = loginFormFragment) == null ? null : cachedAvatar;
			JoinClickListener cachedJoin;
			if (this.joinListener == null) {
				cachedJoin = new JoinClickListener();
				this.joinListener = cachedJoin;
			} else {
				cachedJoin = this.joinListener;
			}
			joinClickListener = (cachedJoin.handler = loginFormFragment) == null ? null : cachedJoin;
			BirthDateClickListener cachedBirthDate;
			if (this.birthDateListener == null) {
				cachedBirthDate = new BirthDateClickListener();
				this.birthDateListener = cachedBirthDate;
			} else {
				cachedBirthDate = this.birthDateListener;
			}
			birthDateClickListener = (cachedBirthDate.handler = loginFormFragment) == null ? null : cachedBirthDate;
		}
		if ((dirty & 3) != 0) {
			this.avatar.setOnClickListener(avatarClickListener);
			this.firstNameInput.setOnClickListener(birthDateClickListener);
			this.joinButton.setOnClickListener(joinClickListener);
		}
	}

	/**
	 * Forwards clicks to the fragment's birth-date handler; executeBindings sets the handler
	 * before attaching the listener to a view.
	 */
	public static final class BirthDateClickListener implements android.view.View.OnClickListener {
		LoginFormFragment handler;

		@Override
		public final void onClick(android.view.View view) {
			this.handler.onBirthDateContainerClicked(view);
		}
	}

	public static final class JoinClickListener implements android.view.View.OnClickListener {
		LoginFormFragment handler;

		@Override
		public final void onClick(android.view.View view) {
			this.handler.onJoinClicked(view);
		}
	}

	public static final class AvatarClickListener implements android.view.View.OnClickListener {
		LoginFormFragment handler;

		@Override
		public final void onClick(android.view.View view) {
			this.handler.onAvatarClicked(view);
		}
	}
}
