package app.ui;

import android.content.DialogInterface;

final class DBClosure2 implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DBClosure2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        AppPreferences.sessionPrefs.noUserSessionsChecked.set(Boolean.valueOf(true));
        dialog.dismiss();
    }
}
