package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.common.navigation.WhatsNewItem;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;
import com.dradatro.android.common.whatsnew.WhatsNewPage;

import java.util.ArrayList;

/**
 * Content of the app's start flow: the start screens, the intro pages, the feature pages and the
 * what's-new entries, and whether onboarding applies.
 */
public interface AppStartConfiguration {

    String getAppSubtitle();

    String getAppTitle();

    ArrayList<WhatsNewItem> getIntroItems();

    ArrayList<WhatsNewViewModel> getWhatsNewEntries();

    ArrayList<String> getFeatureNames();

    /**
     * The pages of the newest what's-new screen; like the what's-new entries, the app has none.
     */
    default ArrayList<WhatsNewPage> getWhatsNewPages() {
        return new ArrayList<>();
    }

    boolean isFirstStart();

    /**
     * Whether the start flow (login) is on; the app's start configuration decides.
     */
    default boolean isEnabled() {
        return AppStartConfig.from(RtApplication.getInstance()).isEnabled();
    }
}
