/*
 * Abstract base for the profile-edit binding. It exposes one public reference per slot of the
 * subclass's 21-slot bindings array, plus the LoginFormFragment that handles clicks. It also
 * declares setViewModel for the subclass to implement. The view references are fixed at
 * construction; viewModel is the only field that changes afterwards.
 */
package app.ui;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class ProfileEditBindingBase extends ViewDataBinding {
	@NonNull
	public final FrameLayout avatarContainer;
	@NonNull
	public final ImageView avatar;
	/**
	 * Holds the ValuePickerView from slot 2, which the subclass gives the birth-date click
	 * listener.
	 */
	@NonNull
	public final ValuePickerView firstNameInput;
	@NonNull
	public final SectionLayout bottomPart;
	@NonNull
	public final SectionLayout contentContainer;
	@NonNull
	public final View divider;
	@NonNull
	public final TextInputEditText emailInput;
	@NonNull
	public final InputLayout emailLayout;
	/**
	 * Holds the text input from slot 8; firstNameLayout holds slot 7, the view with id
	 * first_name_input_layout.
	 */
	@NonNull
	public final TextInputEditText firstNameField;
	@NonNull
	public final InputLayout firstNameLayout;
	@NonNull
	public final GenderPickerView genderPicker;
	@NonNull
	public final RtButton joinButton;
	@NonNull
	public final TextInputEditText lastNameInput;
	@NonNull
	public final InputLayout lastNameLayout;
	@NonNull
	public final View loadingCurtain;
	@NonNull
	public final ProgressBar loadingProgress;
	@NonNull
	public final TextInputEditText passwordInput;
	@NonNull
	public final InputLayout passwordLayout;
	/**
	 * Holds the layout root from slot 0, whose binding tag the subclass clears after mapping.
	 */
	@NonNull
	public final FrameLayout rootLayout;
	@NonNull
	public final ScrollContent scrollView;
	@NonNull
	public final View spacer;
	/**
	 * Receives the avatar, join and birth-date clicks; it may be null, in which case the subclass
	 * detaches those listeners.
	 */
	protected LoginFormFragment viewModel;

	protected ProfileEditBindingBase(BindingComponent bindingComponent, View root, FrameLayout avatarContainer, ImageView avatar, ValuePickerView firstNameInput, SectionLayout bottomPart, SectionLayout contentContainer, View divider, TextInputEditText emailInput, InputLayout emailLayout, TextInputEditText firstNameField, InputLayout firstNameLayout, GenderPickerView genderPicker, RtButton joinButton, TextInputEditText lastNameInput, InputLayout lastNameLayout, View loadingCurtain, ProgressBar loadingProgress, TextInputEditText passwordInput, InputLayout passwordLayout, FrameLayout rootLayout, ScrollContent scrollView, View spacer) {
		// Zero observable fields are registered, so rebinding is driven by setViewModel or
		// invalidateAll rather than by changes inside the fragment.
		super(bindingComponent, root, 0);
		this.avatarContainer = avatarContainer;
		this.avatar = avatar;
		this.firstNameInput = firstNameInput;
		this.bottomPart = bottomPart;
		this.contentContainer = contentContainer;
		this.divider = divider;
		this.emailInput = emailInput;
		this.emailLayout = emailLayout;
		this.firstNameField = firstNameField;
		this.firstNameLayout = firstNameLayout;
		this.genderPicker = genderPicker;
		this.joinButton = joinButton;
		this.lastNameInput = lastNameInput;
		this.lastNameLayout = lastNameLayout;
		this.loadingCurtain = loadingCurtain;
		this.loadingProgress = loadingProgress;
		this.passwordInput = passwordInput;
		this.passwordLayout = passwordLayout;
		this.rootLayout = rootLayout;
		this.scrollView = scrollView;
		this.spacer = spacer;
	}

	/**
	 * Implementations store the fragment, mark it dirty and request a rebind.
	 */
	public abstract void setViewModel(@Nullable LoginFormFragment viewModel);
}
