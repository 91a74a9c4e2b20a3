/*
 * Shows a small rounded, translucent badge with an icon. The first tap expands it to reveal a
 * title, and a tap while it is expanded opens a click URL. AdChoicesLayout builds the badge and
 * owns the expand state. Its touch listener measures the title, animates the width open, and
 * schedules a collapse three seconds after the expansion finishes. The outer view only creates the
 * layout with a fixed title and adds it as its single child.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AdChoicesView extends BaseAdView {
    private final AdChoicesLayout adChoicesLayout;

    public static final class AdChoicesLayout extends RelativeLayout {
        final String clickSource;
        final String clickUrl;
        final DisplayMetrics displayMetrics;
        final String title;
        TextView titleView;
        private ImageView iconView;
        /**
         * Set to true as soon as expansion starts and to false when the collapse begins. A tap is
         * therefore judged by this flag and not by the current width.
         */
        boolean expanded = false;

        public AdChoicesLayout(Context context, String str, String str2, float[] fArr, String str3) {
            super(context);
            this.title = str;
            this.clickUrl = str2;
            this.clickSource = str3;
            this.displayMetrics = context.getResources().getDisplayMetrics();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(-16777216);
            // An alpha of 178 out of 255 gives the background roughly 70 percent opacity.
            gradientDrawable.setAlpha(178);
            // fArr needs at least four dp radii, used in GradientDrawable's corner order:
            // top-left, top-right, bottom-right, bottom-left. Each value serves as both the x and
            // the y radius of its corner and is scaled by density.
            gradientDrawable.setCornerRadii(new float[]{fArr[0] * this.displayMetrics.density, fArr[0] * this.displayMetrics.density, fArr[1] * this.displayMetrics.density, fArr[1] * this.displayMetrics.density, fArr[2] * this.displayMetrics.density, fArr[2] * this.displayMetrics.density, fArr[3] * this.displayMetrics.density, fArr[3] * this.displayMetrics.density});
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(gradientDrawable);
            } else {
                setBackgroundDrawable(gradientDrawable);
            }
            setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN is handled. Other actions return false, so the rest of the
                    // gesture is not consumed here.
                    if (motionEvent.getAction() != 0) {
                        return false;
                    }
                    if (AdChoicesLayout.this.expanded) {
                        // While expanded, a tap opens clickUrl with clickSource. The tap is
                        // consumed even when the URL is empty, in which case nothing opens.
                        if (!TextUtils.isEmpty(AdChoicesLayout.this.clickUrl)) {
                            new ClickEvent();
                            Context context = AdChoicesLayout.this.getContext();
                            UrlOpener.open(context, Uri.parse(AdChoicesLayout.this.clickUrl), AdChoicesLayout.this.clickSource);
                        }
                        return true;
                    }
                    final AdChoicesLayout adChoicesLayout = AdChoicesLayout.this;
                    Paint paint = new Paint();
                    paint.setTextSize(adChoicesLayout.titleView.getTextSize());
                    final int width = adChoicesLayout.getWidth();
                    // The target width is the current width plus the measured title and 4dp of
                    // padding. At density 2, a 60 px badge and a 100 px title give 60 + 100 + 8 =
                    // 168.
                    final int round = Math.round(paint.measureText(adChoicesLayout.title) + (4.0f * adChoicesLayout.displayMetrics.density)) + width;
                    adChoicesLayout.expanded = true;
                    // Expand to reveal the title, then collapse again after a delay
                    Animation expandAnimation = new Animation() {
                        @Override
                        protected final void applyTransformation(float f, Transformation transformation) {
                            // Interpolates from the collapsed width to the target width. The title
                            // gets whatever exceeds the collapsed width, so in the example it
                            // grows from 0 to 108 px.
                            int i = (int) (width + (round - width) * f);
                            adChoicesLayout.getLayoutParams().width = i;
                            adChoicesLayout.requestLayout();
                            adChoicesLayout.titleView.getLayoutParams().width = i - width;
                            adChoicesLayout.titleView.requestLayout();
                        }

                        @Override
                        public final boolean willChangeBounds() {
                            return true;
                        }
                    };
                    expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public final void onAnimationEnd(Animation animation) {
                            // The Handler is created on the thread that runs the animation
                            // callback. The delayed collapse runs only if the badge is still
                            // expanded after 3000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    if (adChoicesLayout.expanded) {
                                        adChoicesLayout.expanded = false;
                                        Animation collapseAnimation = new Animation() {
                                            @Override
                                            protected final void applyTransformation(float f, Transformation transformation) {
                                                // Runs the expansion in reverse over 300 ms,
                                                // shrinking both widths back to their starting
                                                // values.
                                                int i = (int) (round + (width - round) * f);
                                                adChoicesLayout.getLayoutParams().width = i;
                                                adChoicesLayout.requestLayout();
                                                adChoicesLayout.titleView.getLayoutParams().width = i - width;
                                                adChoicesLayout.titleView.requestLayout();
                                            }

                                            @Override
                                            public final boolean willChangeBounds() {
                                                return true;
                                            }
                                        };
                                        collapseAnimation.setDuration(300);
                                        // Fill-after keeps the final width applied once the
                                        // animation ends.
                                        collapseAnimation.setFillAfter(true);
                                        adChoicesLayout.startAnimation(collapseAnimation);
                                    }
                                }
                            }, 3000);
                        }

                        @Override
                        public final void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public final void onAnimationRepeat(Animation animation) {
                        }
                    });
                    expandAnimation.setDuration(300);
                    expandAnimation.setFillAfter(true);
                    adChoicesLayout.startAnimation(expandAnimation);
                    return true;
                }
            });
            Context context2 = getContext();
            this.iconView = new ImageView(context2);
            this.iconView.setImageBitmap(IconLoader.load(context2, BrowserIcon.IC_AD_CHOICES));
            addView(this.iconView);
            LayoutParams layoutParams = new LayoutParams(Math.round(this.displayMetrics.density * 16.0f), Math.round(this.displayMetrics.density * 16.0f));
            // Rules 9 and 15 are RelativeLayout's ALIGN_PARENT_LEFT and CENTER_VERTICAL. They pin
            // the 16dp icon to the left edge and centre it vertically.
            layoutParams.addRule(9);
            layoutParams.addRule(15, -1);
            layoutParams.setMargins(Math.round(this.displayMetrics.density * 4.0f), Math.round(this.displayMetrics.density * 2.0f), Math.round(this.displayMetrics.density * 2.0f), Math.round(this.displayMetrics.density * 2.0f));
            this.iconView.setLayoutParams(layoutParams);
            this.titleView = new TextView(getContext());
            TextView textView = this.titleView;
            addView(textView);
            LayoutParams layoutParams2 = new LayoutParams(-2, -2);
            // The title starts with zero width, so only the icon shows until the badge expands.
            // Its 20dp left margin equals the icon's 4dp margin plus its 16dp width.
            layoutParams2.width = 0;
            layoutParams2.leftMargin = (int) (this.displayMetrics.density * 20.0f);
            layoutParams2.addRule(9);
            layoutParams2.addRule(15, -1);
            this.titleView.setLayoutParams(layoutParams2);
            this.titleView.setSingleLine();
            this.titleView.setText(str);
            // setTextSize with a bare float uses scaled pixels. The touch handler reads the
            // resulting pixel size back from this view to measure the title.
            this.titleView.setTextSize(10.0f);
            this.titleView.setTextColor(-4341303);
            // The 20dp minimum width matches the icon plus its left margin, which is the collapsed
            // size.
            setMinimumWidth(Math.round(this.displayMetrics.density * 20.0f));
            setMinimumHeight(Math.round(this.displayMetrics.density * 18.0f));
        }
    }

    public AdChoicesView(Context context, String str, String str2, float[] fArr) {
        super(context);
        // The title is fixed. The first string argument becomes the click URL and the second the
        // click source.
        this.adChoicesLayout = new AdChoicesLayout(context, "AdChoices", str, fArr, str2);
        addView(this.adChoicesLayout);
    }
}
