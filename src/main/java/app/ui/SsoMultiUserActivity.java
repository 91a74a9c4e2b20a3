/*
 * Runs the screen shown when more than one account is found. The user first picks the device
 * account or the other account in a selection fragment, then confirms or cancels in a confirm
 * fragment, and both fragments call back into this activity. The pick lives in useDeviceAccount,
 * which is saved across recreation and decides both which identity the merge keeps and how
 * finishLogin swaps logins. A merge files a support ticket asynchronously and switches the login
 * at once. The result dialog, once dismissed, sets RESULT_OK and finishes the activity.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dradatro.android.zendesk.data.Comment;
import com.dradatro.android.zendesk.data.CreateTicketRequest;
import com.dradatro.android.zendesk.data.CreateTicketResponse;
import com.dradatro.android.zendesk.data.Ticket;
import com.dradatro.android.zendesk.data.UserInfo;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SsoMultiUserActivity extends AppCompatActivity implements SsoMultiUserSelectionFragment.Callbacks, SsoMultiUserConfirmFragment.Callbacks {

    private View container;
    /**
     * Three states: null before any pick, true for the device account, false for the other
     * account.
     */
    private Boolean useDeviceAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!DimensionUtils.isTablet(this)) {
            // phones are locked to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setContentView(R.layout.activity_sso_multi_user);

        container = findViewById(R.id.activity_sso_multi_user_container);
        // From KitKat the container gets top padding equal to the status bar height; from Lollipop
        // the layout also extends under the status bar, and that padding keeps content below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            container.setPadding(0, DimensionUtils.getStatusBarHeight(this), 0, 0);
        }

        Fragment fragment;
        // A saved pick means the user had reached the confirm step, so that step is rebuilt with
        // the same pick; otherwise the flow starts at selection.
        if (savedInstanceState != null && savedInstanceState.containsKey("useDeviceAccount")) {
            useDeviceAccount = savedInstanceState.getBoolean("useDeviceAccount");
            fragment = SsoMultiUserConfirmFragment.newInstance(useDeviceAccount);
        } else {
            fragment = SsoMultiUserSelectionFragment.newInstance();
        }

        // A recreated screen gets its step back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_sso_multi_user_content) == null) {
            // When a fragment is already present, the one built above is simply dropped.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_sso_multi_user_content, fragment, "SSOMultiUserFragment")
                    .commit();
        }

        // Default result, so leaving by any path other than dismissing the merge-result dialog
        // reports cancellation to the caller.
        setResult(RESULT_CANCELED);

        // Posts a StringPair event on the default bus to mark that this screen was reached; later
        // steps post similar pairs.
        EventBus.getDefault().post(new StringPair("sso_login", "multiple_accounts_detected"));
    }

    @Override
    public void onBackPressed() {
        // back nav isn't supported on this screen
    }

    @Override
    public final void onUseDeviceAccountSelected() {
        // Both selection callbacks record the pick first, because showSpecificUserFragment passes
        // it to the confirm fragment.
        useDeviceAccount = true;
        showSpecificUserFragment();
    }

    @Override
    public final void onSpecificAccountSelected() {
        useDeviceAccount = false;
        showSpecificUserFragment();
    }

    @Override
    public final void mergeAccounts() {
        String deviceEmail = null;
        String displayName;
        String deviceId;
        String appId;

        DeviceAccountHandler deviceAccountHandler = DeviceAccountHandler.getInstance(this);
        UserSettings2 userSettings2 = UserSettings2.getInstance();
        // useDeviceAccount is unboxed here, so a pick must already exist. In device mode the
        // device account is the kept identity, supplying the requester name and the id in the
        // link, and the app user id becomes the merge source; the else branch swaps these roles.
        if (useDeviceAccount) {
            // Looks up the active device account only when none is cached, and caches what it
            // finds; with no account the requester email stays null.
            boolean hasDeviceAccount = !(deviceAccountHandler.activeAccount == null && (deviceAccountHandler.activeAccount = deviceAccountHandler.findActiveAccount()) == null);
            if (hasDeviceAccount) {
                deviceEmail = deviceAccountHandler.accountManager.getUserData(deviceAccountHandler.activeAccount, "email");
            }

            displayName = deviceAccountHandler.getUserData("first_name") + " " + deviceAccountHandler.getUserData("last_name");
            deviceId = deviceAccountHandler.getUserData("user_id");
            appId = String.valueOf(userSettings2.userId.get());
        } else {
            deviceEmail = userSettings2.email.get().toString();
            displayName = userSettings2.firstName.get() + " " + userSettings2.lastName.get();
            deviceId = String.valueOf(userSettings2.userId.get());
            appId = deviceAccountHandler.getUserData("user_id");
        }

        Ticket ticket = new Ticket();
        ticket.setSubject(getString(R.string.sso_multi_user_merge_ticket_subject));
        ticket.setTags(Collections.singletonList("sso_merge"));

        Comment comment = new Comment();
        // Builds an admin merge path of the form users/<kept id>/merge?merge_from_id=<other id>;
        // kept id 42 and other id 7 give users/42/merge?merge_from_id=7.
        String adminLink = "https://www.app.example/admin/users/" + deviceId + "/merge?merge_from_id=" + appId;
        comment.setBody(adminLink);
        // The link goes in as a non-public comment on the ticket, not as text the requester sees.
        comment.setPublic(false);
        ticket.setComment(comment);

        UserInfo info = new UserInfo();
        info.setEmail(deviceEmail);
        info.setName(displayName);
        ticket.setRequester(info);

        CreateTicketRequest request = new CreateTicketRequest();
        request.setTicket(ticket);

        final String finalDeviceEmail = deviceEmail;
        // The request runs asynchronously, so these callbacks arrive after finishLogin below has
        // already run.
        new ZendeskClient().zendeskEndpoint.createTicket(request).enqueue(new Callback<CreateTicketResponse>() {
            @Override
            public final void onResponse(Call<CreateTicketResponse> call, Response<CreateTicketResponse> response) {
                // Only a successful HTTP status shows the message with the email; error statuses
                // and transport failures share the error dialog.
                if (response.isSuccessful()) {
                    showSuccessDialog(true, finalDeviceEmail);
                } else {
                    showSuccessDialog(false, null);
                }
            }

            @Override
            public final void onFailure(Call<CreateTicketResponse> call, Throwable t) {
                showSuccessDialog(false, null);
            }
        });

        EventBus.getDefault().post(new StringPair("sso_login", "merge_requested"));

        // Switches logins right away, whether or not the ticket is created.
        finishLogin();
    }

    @Override
    public final void onMergeCancelled() {
        // Runs the same login switch as a merge but files no ticket, then leaves with the
        // RESULT_CANCELED set in onCreate.
        finishLogin();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is stored before a pick, so a recreated screen restarts at selection.
        if (useDeviceAccount != null) {
            outState.putBoolean("useDeviceAccount", useDeviceAccount);
        }
    }

    private void showSpecificUserFragment() {
        Fragment fragment = SsoMultiUserConfirmFragment.newInstance(useDeviceAccount);
        // replace is done without a back stack entry, and back presses are ignored, so the
        // selection step can't be returned to.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_sso_multi_user_content, fragment)
                .commit();

        EventBus.getDefault().post(new StringPair("sso_login", "specific_user_chosen"));
    }

    private void showSuccessDialog(boolean success, final String email) {
        // The ticket callback can come after the activity has closed; building a dialog then would
        // fail, so it is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (success) {
            // The email is formatted into the success text; it is null when no device account was
            // found.
            alert.setMessage(getString(R.string.sso_multi_user_merge_ticket_created_message, email));
        } else {
            alert.setMessage(R.string.sso_multi_user_merge_ticket_created_error_message);
        }
        // Every way of closing the dialog goes through this listener, which reports RESULT_OK and
        // finishes the activity.
        alert.setOnDismissListener(new MergeResultDismissListener(this));
        if (!success) {
            // On error the positive button opens help and the negative one only closes; both
            // dismiss the dialog.
            alert.setPositiveButton(R.string.sso_multi_user_merge_ticket_created_error_cta_help, new OpenHelpClickListener(this));
            alert.setNegativeButton(R.string.simple_dialog_button_got_it, null);
        } else {
            alert.setPositiveButton(R.string.simple_dialog_button_got_it, null);
        }
        // Not cancelable, so back presses and outside taps can't close it; only a button can.
        alert.setCancelable(false);
        alert.create().show();
    }

    private void finishLogin() {
        if (useDeviceAccount) {
            // log out App Account and log into device account
            UserHelper userHelper = new UserHelper();
            userHelper.logout2(this, false);

            // The device account login follows the logout of the app account, and a LogoutEvent is
            // then posted for listeners.
            DeviceAccountHandler.getInstance(this).loginUsingActiveDeviceAccount2(false);
            EventBus.getDefault().post(new LogoutEvent());
            // Clears all cookies from the default java.net handler when it is a CookieManager,
            // then also runs UserHelper's CookieCleaner.
            CookieHandler cookieHandler = CookieHandler.getDefault();
            if (cookieHandler instanceof CookieManager) {
                ((CookieManager) cookieHandler).getCookieStore().removeAll();
            }
            userHelper.new CookieCleaner(this).run();

            // User data is fetched last, after the login switch and cookie clearing.
            userHelper.fetchUserData(this, null);
        } else {
            // try adding device account.....
            try {
                // Any failure is only reported to error tracking, so the flow continues even when
                // the device account can't be added.
                DeviceAccountHandler.getInstance(this).addDeviceAccount(UserSettings2.getInstance().accessToken.get());
            } catch (Exception e) {
                ApmUtils.trackError("sso_error", e);
            }
        }
    }
}
