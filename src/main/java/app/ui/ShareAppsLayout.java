/*
 * A grid that lists share targets for a MIME type. setup clears the grid, asks ShareTarget for
 * matching targets, inflates one labeled icon item per target and adds them in list order. Every
 * item shares one click listener, and the item's tag tells which target was clicked.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ShareAppsLayout extends GridLayout {

    public ShareAppsLayout(Context context) {
        super(context);
    }

    public ShareAppsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareAppsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(
            String mimeType,
            View.OnClickListener itemClickListener) {
        // Clearing first keeps repeated setup calls from stacking duplicate items.
        removeAllViews();

        List<ShareTarget> shareTargets = ShareTarget.getShareTargets(getContext(), mimeType);

        for (int i = 0; i < shareTargets.size(); ++i) {
            ShareTarget shareTarget = shareTargets.get(i);

            // Passing the grid as parent with attachToRoot false gives the item its layout params
            // without adding it yet, and addView below adds it.
            ViewGroup item = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_share_app, this, false);
            ((TextView) item.findViewById(R.id.list_item_share_app_label)).setText(shareTarget.label);
            ((ImageView) item.findViewById(R.id.list_item_share_app_icon)).setImageDrawable(shareTarget.icon);

            // The shared listener reads this tag to learn which ShareTarget the clicked view
            // stands for.
            item.setTag(shareTarget);
            item.setOnClickListener(itemClickListener);

            addView(item);
        }
    }
}
