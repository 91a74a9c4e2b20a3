/*
 * Describes one navigation drawer entry. The Builder sets the fragment class name, id, icon and
 * title on a private instance. getView renders the entry into a recycled row through
 * DrawerItemHolder. createFragment builds the named fragment with its arguments. navigate launches
 * an external target instead when one is set.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ConfigurableDrawerItem implements DrawerItem {
    /**
     * Defaults to true. When false, getView returns a bare placeholder View instead of a drawer
     * row.
     */
    protected boolean enabled = true;
    private boolean highlighted = false;
    private boolean selectable = false;
    /**
     * Passed unchanged to Fragment.instantiate; a null bundle leaves the fragment without
     * arguments.
     */
    public Bundle arguments;
    int itemId;
    /**
     * Binary class name stored by the Builder; createFragment resolves it by reflection.
     */
    String fragmentName;
    public int order;
    /**
     * navigate checks intent, then targetClass, then url, and launches only the first one that is
     * non-null.
     */
    private Intent intent;
    private Class targetClass;
    private String url;
    protected int iconRes;
    /**
     * When non-null, bind shows this drawable and ignores iconRes.
     */
    private Drawable icon;
    protected int titleRes;
    protected boolean showGoPro = false;
    protected String badgeText;
    protected String countText;
    /**
     * A non-zero value overrides the selected styling and paints the title and icon white.
     */
    protected int backgroundRes;

    /**
     * Private, so the only way to create an instance is through Builder.
     */
    private ConfigurableDrawerItem() {
    }

    public static final class Builder {
        /**
         * The item is public and is filled in directly; each setter returns this so calls can be
         * chained.
         */
        public ConfigurableDrawerItem item = new ConfigurableDrawerItem();

        public Builder(Class<? extends Fragment> cls, int itemId) {
            this.item.fragmentName = cls.getName();
            this.item.itemId = itemId;
        }

        public final Builder setIconRes(@DrawableRes int iconRes) {
            this.item.iconRes = iconRes;
            return this;
        }

        public final Builder setTitleRes(@StringRes int titleRes) {
            this.item.titleRes = titleRes;
            return this;
        }
    }

    @Override
    public final View getView(Context context, int position, View view, ViewGroup parent, DrawerItemAdapter adapter) {
        // The placeholder has no holder tag, so a later enabled item that receives it as a
        // recycled view inflates a fresh row.
        if (!this.enabled) {
            return new View(parent.getContext());
        }

        // Selection is positional: this row is selected only when the adapter's selectedPosition
        // equals this row's index.
        boolean selected = adapter.selectedPosition == position;
        DrawerItemHolder holder;
        // A view without a holder tag cannot be reused, because the else branch casts the tag to
        // DrawerItemHolder.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drawer, parent, false);
            holder = new DrawerItemHolder(view);
        } else {
            holder = (DrawerItemHolder) view.getTag();
        }

        holder.bind(context, this.titleRes, this.iconRes, this.icon, selected, this.showGoPro, this.countText,
                this.backgroundRes, this.badgeText);
        return view;
    }

    public static final class DrawerItemHolder {
        public ImageView iconView;
        public View container;
        public TextView titleView;
        public View goProView;
        public TextView countTextView;
        public TextView badgeView;

        public DrawerItemHolder(View view) {
            container = view.findViewById(R.id.list_item_drawer_container);
            // Layouts without a container id fall back to the root view, so background changes
            // always have a target.
            if (container == null) {
                container = view;
            }

            iconView = (ImageView) view.findViewById(R.id.list_item_drawer_icon);
            titleView = (TextView) view.findViewById(R.id.list_item_drawer_title);
            goProView = view.findViewById(R.id.list_item_drawer_go_pro);
            countTextView = (TextView) view.findViewById(R.id.list_item_drawer_count_text);
            badgeView = (TextView) view.findViewById(R.id.list_item_drawer_new_badge);
            // getView reads this tag back to reuse the looked-up child views instead of calling
            // findViewById again.
            view.setTag(this);
        }

        public final void bind(Context context, int titleRes, @DrawableRes int iconRes, Drawable icon, boolean selected,
                               boolean showGoPro, String countText, @DrawableRes int backgroundRes, String badgeText) {

            titleView.setText(titleRes);
            if (icon == null) {
                iconView.setImageResource(iconRes);
            } else {
                iconView.setImageDrawable(icon);
            }
            goProView.setVisibility(showGoPro ? View.VISIBLE : View.GONE);
            // Only a null badgeText hides the badge; an empty string still shows an empty badge.
            badgeView.setVisibility(badgeText != null ? View.VISIBLE : View.GONE);
            badgeView.setText(badgeText);
            countTextView.setText(countText);

            Resources resources = context.getResources();
            // Styles are chosen in priority order: custom background, then selected, then default.
            // Every branch sets the background, title colour and icon filter, so a recycled row
            // never keeps styling from its previous item.
            if (backgroundRes != 0) {
                container.setBackgroundResource(backgroundRes);
                titleView.setTextColor(resources.getColor(R.color.white));

                // mutate() gives this view its own drawable state, so the colour filter does not
                // tint other views that share the same icon resource.
                iconView.getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else if (selected) {
                container.setBackgroundColor(resources.getColor(R.color.drawer_item_background_selected));

                int selectionColor = resources.getColor(R.color.drawer_item_text_selected);
                iconView.getDrawable().mutate().setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
                titleView.setTextColor(selectionColor);
            } else {
                // Resource 0 removes any background left by an earlier bind of this recycled view.
                container.setBackgroundResource(0);

                iconView.getDrawable().mutate().setColorFilter(resources.getColor(R.color.drawer_item_icon_color), PorterDuff.Mode.SRC_ATOP);
                titleView.setTextColor(resources.getColor(R.color.drawer_item_text_color));
            }
        }
    }

    @Override
    public final String getFragmentName() {
        return this.fragmentName;
    }

    @Override
    public final int getItemId() {
        return this.itemId;
    }

    @Override
    public final int getOrder() {
        return this.order;
    }

    @Override
    public final Fragment createFragment(Context context) {
        return Fragment.instantiate(context, this.fragmentName, this.arguments);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public final boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public final boolean navigate(ActionBarHostActivity activity) {
        // Returns true once an activity has been started; false means none of the three targets is
        // set.
        if (this.intent != null) {
            activity.startActivity(this.intent);
            return true;
        } else if (this.targetClass != null) {
            activity.startActivity(new Intent(activity, this.targetClass));
            return true;
        } else if (this.url != null) {
            // Uses the standard VIEW action, so the system picks a handler for the parsed URL.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
            return true;
        } else {
            return false;
        }
    }
}
