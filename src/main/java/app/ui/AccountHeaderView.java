package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Head of the navigation drawer: the user's avatar and name. A tap on the avatar is passed to the
 * {@link OnAvatarClickListener}.
 */
public class AccountHeaderView extends LinearLayout {

    /**
     * Told when the avatar is tapped.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick();
    }

    private final ImageView avatarView;
    private final TextView nameView;
    private final int basePaddingTop;
    private OnAvatarClickListener avatarClickListener;
    /**
     * Line under the name for the user's stats; made by the first setStatsData call.
     */
    private TextView statsView;

    public AccountHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);
        this.basePaddingTop = padding;

        int avatarSize = (int) (64 * density);
        this.avatarView = new ImageView(context);
        this.avatarView.setLayoutParams(new LayoutParams(avatarSize, avatarSize));
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick();
                }
            }
        });
        addView(this.avatarView);

        this.nameView = new TextView(context);
        this.nameView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.nameView.setPadding(0, padding / 2, 0, 0);
        addView(this.nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refresh();
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    /**
     * Moves the content down by the given amount (the status bar height when the drawer is drawn
     * behind it).
     */
    public void setContentMarginTop(int marginTop) {
        setPadding(getPaddingLeft(), this.basePaddingTop + marginTop, getPaddingRight(), getPaddingBottom());
    }

    /**
     * The header shows the current user only; it has no expanded part to close.
     */
    public void collapse() {
    }

    /**
     * Shows the current user's avatar and name again.
     */
    public void refresh() {
        AvatarLoader.loadAvatar(this.avatarView);
        UserSettings2 settings = UserSettings2.getInstance();
        String name = "";
        if (settings.isPremium()) {
            String firstName = settings.firstName.get();
            String lastName = settings.lastName.get();
            name = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
        }
        this.nameView.setText(name);
        this.nameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
    }

    /**
     * Shows the user's stats (for example the training level) under the name; an empty text hides
     * the line.
     */
    public void setStatsData(String statsText) {
        if (this.statsView == null) {
            this.statsView = new TextView(getContext());
            this.statsView.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(this.statsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        this.statsView.setText(statsText);
        this.statsView.setVisibility(TextUtils.isEmpty(statsText) ? GONE : VISIBLE);
    }

    /**
     * Shows the current user again after the account changed.
     */
    public void updateUser() {
        refresh();
    }

    /**
     * Shows the logged-out state: no name and no stats.
     */
    public void clearUser() {
        refresh();
        if (this.statsView != null) {
            this.statsView.setText("");
            this.statsView.setVisibility(GONE);
        }
    }

}
