package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Second step of the multi-user screen: shows the account the user chose (the device account or
 * this app's) and asks whether the other one should be merged into it.
 */
public final class SsoMultiUserConfirmFragment extends Fragment {

    public interface Callbacks {
        void mergeAccounts();

        void onMergeCancelled();
    }

    private static final String ARG_USE_DEVICE_ACCOUNT = "useDeviceAccount";

    private Callbacks callbacks;

    public static SsoMultiUserConfirmFragment newInstance(boolean useDeviceAccount) {
        SsoMultiUserConfirmFragment fragment = new SsoMultiUserConfirmFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_DEVICE_ACCOUNT, useDeviceAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
    }

    @Override
    public void onDetach() {
        callbacks = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        boolean useDeviceAccount = getArguments() != null
                && getArguments().getBoolean(ARG_USE_DEVICE_ACCOUNT);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView account = new TextView(context);
        account.setText(useDeviceAccount
                ? DeviceAccountHandler.getInstance(context).getUserData("email")
                : String.valueOf(UserSettings2.getInstance().email.get()));
        layout.addView(account);

        Button merge = new Button(context);
        merge.setText(R.string.sso_multi_user_merge_ticket_subject);
        merge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    callbacks.mergeAccounts();
                }
            }
        });
        layout.addView(merge);

        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    callbacks.onMergeCancelled();
                }
            }
        });
        layout.addView(cancel);
        return layout;
    }
}
