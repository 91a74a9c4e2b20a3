package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the app's screens shown as a dialog over the current screen.
 */
public abstract class BaseDialogActivity extends AppCompatActivity {
    /** The header area behind the framed picture. */
    protected View background;
    /** The round picture at the top, framed by a border. */
    protected CircleImageView border;
    protected TextView titleView;
    protected TextView descriptionView;
    protected Button primaryButton;
    protected Button secondaryButton;

    public abstract void onPrimaryAction();

    public abstract void onSecondaryAction();

    /**
     * Shows the "title" and "desc" extras of the intent under the app's picture, with a primary
     * (OK) and a secondary button below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout header = new FrameLayout(this);
        border = new CircleImageView(this);
        border.setImageResource(getApplicationInfo().icon);
        header.addView(border);
        background = header;
        root.addView(header);

        titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("title"));
        root.addView(titleView);
        descriptionView = new TextView(this);
        descriptionView.setText(getIntent().getStringExtra("desc"));
        root.addView(descriptionView);

        primaryButton = new Button(this);
        primaryButton.setText(android.R.string.ok);
        primaryButton.setOnClickListener(v -> onPrimaryAction());
        root.addView(primaryButton);
        secondaryButton = new Button(this);
        secondaryButton.setOnClickListener(v -> onSecondaryAction());
        root.addView(secondaryButton);

        setContentView(root);
    }
}
