package app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Gold purchase page shown by GoldActivity: each Gold section with its benefits (from the
 * latest GoldEvent) and a monthly and a yearly purchase button. The purchase runs through the
 * host's billing helper. With showPurchaseDialog the purchase of the chosen period starts as soon
 * as the page opens.
 */
public final class GoldPurchaseSubscriber extends Fragment {
    static final String ARG_SHOW_PURCHASE_DIALOG = "showPurchaseDialog";
    static final String ARG_IS_YEAR_PURCHASE = "isYearPurchase";

    private LinearLayout sectionsContainer;
    private boolean purchaseDialogShown;

    public static Bundle createArgs(boolean showPurchaseDialog, boolean isYearPurchase) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_PURCHASE_DIALOG, showPurchaseDialog);
        args.putBoolean(ARG_IS_YEAR_PURCHASE, isYearPurchase);
        return args;
    }

    public static Bundle createArgs() {
        return createArgs(false, false);
    }

    public static Bundle createDefaultArgs() {
        return createArgs(false, false);
    }

    public static GoldPurchaseSubscriber createFragment(Bundle args) {
        GoldPurchaseSubscriber fragment = new GoldPurchaseSubscriber();
        fragment.setArguments(args == null ? createDefaultArgs() : args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchaseDialogShown = savedInstanceState != null && savedInstanceState.getBoolean(ARG_SHOW_PURCHASE_DIALOG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);

        sectionsContainer = new LinearLayout(inflater.getContext());
        sectionsContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(sectionsContainer);

        Button monthButton = new Button(inflater.getContext());
        monthButton.setText(R.string.month);
        monthButton.setOnClickListener(v -> launchPurchase(false));
        content.addView(monthButton);

        Button yearButton = new Button(inflater.getContext());
        yearButton.setText(R.string.year);
        yearButton.setOnClickListener(v -> launchPurchase(true));
        content.addView(yearButton);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (!purchaseDialogShown && args != null && args.getBoolean(ARG_SHOW_PURCHASE_DIALOG)) {
            purchaseDialogShown = true;
            launchPurchase(args.getBoolean(ARG_IS_YEAR_PURCHASE));
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_SHOW_PURCHASE_DIALOG, purchaseDialogShown);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(GoldEvent event) {
        if (sectionsContainer == null || event == null) {
            return;
        }
        sectionsContainer.removeAllViews();
        for (SectionInfo section : event.sections) {
            TextView sectionTitle = new TextView(sectionsContainer.getContext());
            sectionTitle.setText(section.displayName);
            sectionsContainer.addView(sectionTitle);
            for (PremiumProduct product : section.products) {
                TextView title = new TextView(sectionsContainer.getContext());
                title.setText(product.title);
                sectionsContainer.addView(title);
                if (!TextUtils.isEmpty(product.description)) {
                    TextView description = new TextView(sectionsContainer.getContext());
                    description.setText(product.description);
                    sectionsContainer.addView(description);
                }
            }
        }
    }

    private void launchPurchase(boolean yearly) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof Provider)) {
            return;
        }
        ProjectConfiguration configuration = ProjectConfiguration.getInstance();
        String sku = yearly ? configuration.getGoldSkuYearly() : configuration.getGoldSkuMonthly();
        if (TextUtils.isEmpty(sku)) {
            return;
        }
        GoldSession.instance().pageState().purchaseScreen.set(GoldSession.instance().pageState().previousScreen.get());
        ((Provider) activity).getPresenter().launchPurchaseFlow(activity, sku, "", true);
    }
}
