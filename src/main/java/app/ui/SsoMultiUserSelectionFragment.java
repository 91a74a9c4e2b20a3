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

/**
 * First step of the multi-user screen: two accounts are known, the one stored on the device and
 * the one logged in to this app. The user picks one; the hosting activity is told which.
 */
public final class SsoMultiUserSelectionFragment extends Fragment {

    public interface Callbacks {
        void onUseDeviceAccountSelected();

        void onSpecificAccountSelected();
    }

    private Callbacks callbacks;

    public static SsoMultiUserSelectionFragment newInstance() {
        return new SsoMultiUserSelectionFragment();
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
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button deviceAccount = new Button(context);
        deviceAccount.setText(DeviceAccountHandler.getInstance(context).getUserData("email"));
        deviceAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    callbacks.onUseDeviceAccountSelected();
                }
            }
        });
        layout.addView(deviceAccount);

        Button appAccount = new Button(context);
        appAccount.setText(String.valueOf(UserSettings2.getInstance().email.get()));
        appAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    callbacks.onSpecificAccountSelected();
                }
            }
        });
        layout.addView(appAccount);
        return layout;
    }
}
