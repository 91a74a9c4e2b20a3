/*
 * Settings screen for connecting and disconnecting Facebook and Twitter, showing whether Google+
 * is installed, and choosing whether the sharing view always opens. Each button click toggles the
 * connection: an existing token is cleared and the button relabelled at once; otherwise
 * authorization starts with a listener field, which is given this activity. updateFacebookButton
 * reads the Facebook token from the shared User in SixpackViewModel, and updateTwitterButton asks
 * the Twitter app object, so both must run only after onCreate has set twitterApp and the buttons.
 * The checkbox writes directly into the SocialSharingViewModel singleton.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.google.GooglePlusUtils;
import com.dradatro.android.common.sharing.social.FacebookSharing;
import com.dradatro.android.common.sharing.social.TwitterAppProvider;
import com.dradatro.android.common.util.LocaleUnits;
import com.dradatro.android.sixpack.viewmodel.SocialSharingViewModel;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.interfaces.FacebookLoginListener;
import com.dradatro.android.interfaces.TwDialogListener;
import com.dradatro.android.interfaces.TwitterAppInterface;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

public class SocialNetworkSettingsActivity extends SixpackFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Created when the activity is constructed and bound to it, so login results can refresh this
     * screen's buttons.
     */
    private final FacebookLoginListener facebookListener = new SocialNetworkFacebookLoginListener(this);
    private final TwDialogListener twitterListener = new TwitterDialogListener(this);

    private Button facebookButton;
    private Button twitterButton;
    private Button gplusButton;
    private CheckBox alwaysOpenCheckBox;


    private SocialSharingViewModel sharingViewModel;
    private TwitterAppInterface twitterApp;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.settings_socialnetworks);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);

        this.sharingViewModel = SocialSharingViewModel.getInstance();

        this.facebookButton = (Button) this.findViewById(R.id.settings_socialnetworks_btn_facebook_connect);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton = (Button) this.findViewById(R.id.settings_socialnetworks_btn_twitter_login);
        this.twitterButton.setOnClickListener(this);
        this.gplusButton = (Button) this.findViewById(R.id.settings_socialnetworks_btn_gplus_connect);
        this.gplusButton.setOnClickListener(this);

        View root = this.findViewById(R.id.settings_socialnetworks_root);
        int pad = this.getResources().getDimensionPixelSize(R.dimen.padding_activity_top_bottom);
        // The same activity padding is applied in code to all four sides of the root view.
        root.setPadding(pad, pad, pad, pad);

        this.alwaysOpenCheckBox = (CheckBox) this.findViewById(R.id.settings_socialnetworks_cb_always_open_share_view);
        this.alwaysOpenCheckBox.setOnCheckedChangeListener(this);
        // The checked state is set after the listener is attached, so if the stored value differs
        // from the layout default, onCheckedChanged fires and writes the same value back.
        this.alwaysOpenCheckBox.setChecked(this.sharingViewModel.alwaysOpenSharingView.get().booleanValue());

        // Must be assigned before updateTwitterButton runs, because that method calls into
        // twitterApp.
        this.twitterApp = TwitterAppProvider.get(this);

        this.updateFacebookButton();
        this.updateTwitterButton();

        // The Google+ button shows only whether the app is installed; the check runs once, in
        // onCreate.
        if(GooglePlusUtils.isGooglePlusInstalled(this))
        {
            gplusButton.setText(R.string.installed);
        }
        else
        {
            gplusButton.setText(R.string.not_installed);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookSharing.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.settings_socialnetworks_btn_facebook_connect:
            {
                // Both the connect and disconnect actions need a network; offline, the no_network
                // toast shows and nothing changes.
                if (LocaleUnits.isNetworkAvailable(this))
                {
                    User user = SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings();
                    if (user.hasFacebookAccessToken())
                    {
                        // The token is cleared on the shared User before logout, so
                        // updateFacebookButton, which reads that token, switches the label to
                        // connect.
                        user.fbAccessToken.set(null);
                        FacebookSharing.getInstance(this).logout();
                        this.updateFacebookButton();
                    }
                    else
                    {
                        // Authorization is not started while the activity is finishing.
                        if (!this.isFinishing())
                        {
                            FacebookSharing.getInstance(this).authorize(this, this.facebookListener);
                        }
                    }
                }
                else
                {
                    Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.settings_socialnetworks_btn_twitter_login:
            {
                if (LocaleUnits.isNetworkAvailable(this))
                {
                    // Disconnecting resets the stored token and relabels the button; connecting
                    // registers twitterListener before authorize so the result reaches it.
                    if (this.twitterApp.hasAccessToken())
                    {
                        this.twitterApp.resetAccessToken();
                        this.updateTwitterButton();
                    }
                    else
                    {
                        this.twitterApp.setListener(this.twitterListener);
                        this.twitterApp.authorize(this);
                    }
                }
                else
                {
                    Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            case R.id.settings_socialnetworks_cb_always_open_share_view:
            {
                // Reads the checkbox itself rather than the isChecked parameter; for this view
                // they hold the same value.
                this.sharingViewModel.alwaysOpenSharingView.set(this.alwaysOpenCheckBox.isChecked());
                break;
            }
        }
    }

    /**
     * The label follows token presence alone: disconnect when a token exists, connect otherwise.
     */
    final void updateTwitterButton()
    {
        if (this.twitterApp.hasAccessToken())
        {
            this.twitterButton.setText(R.string.disconnect);
        }
        else
        {
            this.twitterButton.setText(R.string.connect);
        }
    }

    final void updateFacebookButton()
    {
        User user = SixpackViewModel.getInstance().getSettingsViewModel().getUserSettings();

        if (user.hasFacebookAccessToken())
        {
            this.facebookButton.setText(R.string.disconnect);
        }
        else
        {
            this.facebookButton.setText(R.string.connect);
        }
    }
}
