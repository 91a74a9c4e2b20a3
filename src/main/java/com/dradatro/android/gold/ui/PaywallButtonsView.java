/*
 * Shows three subscription buttons whose labels carry a per-week price computed from store SKU
 * details. The first button covers a configurable number of months; the other two cover six and
 * twelve. setSkus stores the SKU ids and the first button's month count and attaches click
 * listeners, but it does not refresh labels. While the view is attached with FeatureFlags enabled,
 * a local "billing-prices" broadcast or a system connectivity change calls updateButtonTexts,
 * which rebuilds all three labels. With the flag off, only the year button stays visible, showing
 * a single premium call-to-action.
 */
package com.dradatro.android.gold.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import common.AnnualSkuClickListener;
import common.MonthlySkuClickListener;
import common.SemiannualSkuClickListener;
import common.FeatureFlags;
import common.PriceCalculator;
import common.SkuSelectionListener;
import common.PaywallButtonsBinding;
import common.R;
import common.SkuDetailsHelper;

public class PaywallButtonsView extends ConstraintLayout {
    private PaywallButtonsBinding binding;
    /**
     * SKU ids for the month, six-month and year buttons, set by setSkus. An empty or null id skips
     * the price lookup for that button.
     */
    private String skuButton1;
    private String skuButton2;
    private String skuButton3;
    /**
     * Months covered by the first button. It selects the plural subline and is also used to divide
     * that button's price into weeks.
     */
    private int monthCount;

    public PaywallButtonsView(Context context) {
        super(context);
        init();
    }

    /**
     * Only the attribute-bearing constructors parse styled attributes. init must run first because
     * parseAttributes writes into the inflated binding.
     */
    public PaywallButtonsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        parseAttributes(attrs, 0);
    }

    public PaywallButtonsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseAttributes(attrs, defStyleAttr);
    }

    /**
     * Inflates the button layout against this view and keeps the binding that every other method
     * uses to reach the buttons.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = PaywallButtonsBinding.inflate(inflater, this);
    }

    private void parseAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each attribute is applied only when present, so unset ones keep the layout's own colors.
        // The text color reaches the month and six-month buttons but not the year button. recycle
        // below releases the TypedArray, which must not be read after that.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PaywallButtonsView, defStyleAttr, 0);
        if (typedArray.hasValue(R.styleable.PaywallButtonsView_pbvButtonTextColor)) {
            int textColor = typedArray.getColor(R.styleable.PaywallButtonsView_pbvButtonTextColor, Color.WHITE);
            binding.monthButton.setTextColor(textColor);
            binding.sixMonthButton.setTextColor(textColor);
        }
        if (typedArray.hasValue(R.styleable.PaywallButtonsView_pbvPromotedButtonBackgroundColor)) {
            int bgColor = typedArray.getColor(R.styleable.PaywallButtonsView_pbvPromotedButtonBackgroundColor,
                    ContextCompat.getColor(getContext(), R.color.accent));
            binding.yearButton.setBackgroundColor(bgColor);
        }
        if (typedArray.hasValue(R.styleable.PaywallButtonsView_pbvAnnotationBackgroundColor)) {
            int bgColor = typedArray.getColor(R.styleable.PaywallButtonsView_pbvAnnotationBackgroundColor,
                    ContextCompat.getColor(getContext(), R.color.gold));
            binding.promotedAnnotation.setBackgroundColor(bgColor);
        }
        typedArray.recycle();
    }

    /**
     * Price broadcasts rebuild labels with the flag false. The connectivity receiver below passes
     * true, which only reaches the PriceCalculator constructor.
     */
    private final BroadcastReceiver priceUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateButtonTexts(false);
        }
    };

    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateButtonTexts(true);
        }
    };

    /**
     * Rebuilds the three labels in turn, and each one starts from its month-count plural as the
     * subline. If the SKU is set and the device is connected, or the calculator reports that no
     * network is needed, it reads price, value and currency from SkuDetailsHelper. A per-week
     * price, with the full price appended to the subline, appears only when a formatted price
     * exists and the device is connected at that moment. Otherwise the button shows a plain period
     * word.
     */
    private void updateButtonTexts(boolean isConnectivityEvent) {
        PriceCalculator priceCalculator;
        (priceCalculator = new PriceCalculator(isConnectivityEvent)).monthCount = this.monthCount;
        String skuButton1 = this.skuButton1;
        final Context context = this.getContext();
        final PriceCalculator.ButtonLabel buttonLabel1;
        buttonLabel1 = priceCalculator.new ButtonLabel();
        // monthCount is passed both as the plural quantity and as the format argument of the
        // subline.
        buttonLabel1.subline = context.getResources().getQuantityString(R.plurals.purchase_x_month, priceCalculator.monthCount, priceCalculator.monthCount);
        if (!TextUtils.isEmpty(skuButton1)) {
            final NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            final boolean connectedOrConnecting = networkInfo != null && networkInfo.isConnectedOrConnecting();
            // When offline and the calculator requires the network, the lookup is skipped. The
            // button then keeps whatever text a new ButtonLabel starts with, plus the bare
            // subline.
            if (connectedOrConnecting || !priceCalculator.networkRequired) {
                final SkuDetailsHelper instance = SkuDetailsHelper.getInstance(context);
                final String formattedPrice = instance.getFormattedPrice(skuButton1);
                priceCalculator.monthPrice = instance.getPriceValue(skuButton1);
                final String currencyCode = instance.getCurrencyCode(skuButton1);
                if (!TextUtils.isEmpty(formattedPrice)) {
                    // Connectivity is checked again here, so an offline lookup with
                    // networkRequired false ends on the plain month label rather than a per-week
                    // price.
                    final NetworkInfo networkInfo2 = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    final boolean connectedOrConnecting2 = networkInfo2 != null && networkInfo2.isConnectedOrConnecting();
                    if (connectedOrConnecting2) {
                        // price per week
                        buttonLabel1.text = PriceCalculator.formatPrice(context, priceCalculator.monthPrice / (priceCalculator.monthCount * 30.0f / 7.0f), currencyCode);
                        // The text above divides by weeks counted as 30-day months: monthCount 3
                        // gives 90 / 7 ≈ 12.86 weeks, so a price of 19.99 shows about 1.55 per
                        // week.
                        buttonLabel1.subline = buttonLabel1.subline + " " + formattedPrice;
                    }
                    else {
                        buttonLabel1.text = context.getString(R.string.month);
                    }
                }
                else {
                    buttonLabel1.text = context.getString(R.string.month);
                }
            }
        }
        binding.monthButton.setText(buttonLabel1.text);
        binding.monthButton.setSublineText(buttonLabel1.subline);
        final String skuButton2 = this.skuButton2;
        final Context context2 = this.getContext();
        // The six-month label always uses 6 for its plural and its weeks; month6 from setSkus only
        // reaches the click listener.
        final int quantity = 6;
        final String quantityString = context2.getResources().getQuantityString(R.plurals.purchase_x_month, quantity, quantity);
        final PriceCalculator.ButtonLabel buttonLabel2;
        buttonLabel2 = priceCalculator.new ButtonLabel();
        buttonLabel2.subline = quantityString;
        if (!TextUtils.isEmpty(skuButton2)) {
            final NetworkInfo networkInfo3 = ((ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            final boolean connectedOrConnecting3 = networkInfo3 != null && networkInfo3.isConnectedOrConnecting();
            if (connectedOrConnecting3 || !priceCalculator.networkRequired) {
                final SkuDetailsHelper instance2 = SkuDetailsHelper.getInstance(context2);
                final String formattedPrice2 = instance2.getFormattedPrice(skuButton2);
                final float priceValue = instance2.getPriceValue(skuButton2);
                final String currencyCode2 = instance2.getCurrencyCode(skuButton2);
                if (!TextUtils.isEmpty(formattedPrice2)) {
                    final NetworkInfo networkInfo4 = ((ConnectivityManager) context2.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    final boolean connectedOrConnecting4 = networkInfo4 != null && networkInfo4.isConnectedOrConnecting();
                    if (connectedOrConnecting4) {
                        // price per week over six months
                        buttonLabel2.text = PriceCalculator.formatPrice(context2, priceValue / 25.714285f, currencyCode2);
                        // 25.714285 is 6 × 30 / 7 weeks, so a six-month price of 29.99 shows about
                        // 1.17 per week.
                        buttonLabel2.subline = buttonLabel2.subline + " " + formattedPrice2;
                    }
                    else {
                        // Unlike the month button, the fallback text repeats the six-month plural
                        // that is already the subline.
                        buttonLabel2.text = quantityString;
                    }
                }
                else {
                    buttonLabel2.text = quantityString;
                }
            }
        }
        binding.sixMonthButton.setText(buttonLabel2.text);
        binding.sixMonthButton.setSublineText(buttonLabel2.subline);
        String skuButton3 = this.skuButton3;
        final Context context3 = this.getContext();
        final PriceCalculator.ButtonLabel buttonLabel3;
        buttonLabel3 = priceCalculator.new ButtonLabel();
        buttonLabel3.subline = context3.getResources().getQuantityString(R.plurals.purchase_x_month, 12, 12);
        if (!TextUtils.isEmpty(skuButton3)) {
            final NetworkInfo networkInfo5 = ((ConnectivityManager) context3.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            final boolean connectedOrConnecting5 = networkInfo5 != null && networkInfo5.isConnectedOrConnecting();
            if (connectedOrConnecting5 || !priceCalculator.networkRequired) {
                final SkuDetailsHelper instance3 = SkuDetailsHelper.getInstance(context3);
                final String formattedPrice3 = instance3.getFormattedPrice(skuButton3);
                // Only the year and month prices are kept in the calculator; the six-month value
                // stays local.
                priceCalculator.yearPrice = instance3.getPriceValue(skuButton3);
                final String currencyCode3 = instance3.getCurrencyCode(skuButton3);
                if (!TextUtils.isEmpty(formattedPrice3)) {
                    final NetworkInfo networkInfo6 = ((ConnectivityManager) context3.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    final boolean connectedOrConnecting6 = networkInfo6 != null && networkInfo6.isConnectedOrConnecting();
                    if (connectedOrConnecting6) {
                        // price per week over twelve months
                        buttonLabel3.text = PriceCalculator.formatPrice(context3, priceCalculator.yearPrice / 51.42857f, currencyCode3);
                        // 51.42857 is 12 × 30 / 7 weeks, so 59.99 a year shows about 1.17 per
                        // week.
                        buttonLabel3.subline = buttonLabel3.subline + " " + formattedPrice3;
                    }
                    else {
                        // The year fallback clears the subline, so only the year word is shown,
                        // without a month count.
                        buttonLabel3.subline = "";
                        buttonLabel3.text = context3.getString(R.string.year);
                    }
                }
                else {
                    buttonLabel3.subline = "";
                    buttonLabel3.text = context3.getString(R.string.year);
                }
            }
        }
        binding.yearButton.setText(buttonLabel3.text);
        binding.yearButton.setSublineText(buttonLabel3.subline);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Receivers are registered only when the flag is on. The local manager carries the in-app
        // price broadcast, and the context receives the system connectivity broadcast.
        if (FeatureFlags.isEnabled(getContext())) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(priceUpdateReceiver,
                    new IntentFilter("billing-prices"));
            getContext().registerReceiver(connectionReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else {
            // With the flag off, no labels are ever computed, and INVISIBLE keeps the hidden
            // views' space in the layout.
            binding.monthButton.setVisibility(INVISIBLE);
            binding.sixMonthButton.setVisibility(INVISIBLE);
            binding.yearButton.setText(getContext().getString(R.string.gold_get_premium_now_cta));
            binding.promotedAnnotation.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Repeats the attach-time flag check, so it only unregisters receivers that the same check
        // registered.
        if (FeatureFlags.isEnabled(getContext())) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(priceUpdateReceiver);
            getContext().unregisterReceiver(connectionReceiver);
        }
    }

    public void setPromotedButtonAnnotationText(String text) {
        binding.promotedAnnotation.setText(text);
    }

    /**
     * Stores the SKU ids and the first button's month count for the next label rebuild, which
     * waits for a broadcast. month6 and year are passed only to the click listeners.
     */
    public void setSkus(String skuMonth, String sku6Month, String skuYear,
                        int month, int month6, int year,
                        SkuSelectionListener listener) {
        this.skuButton1 = skuMonth;
        this.skuButton2 = sku6Month;
        this.skuButton3 = skuYear;
        this.monthCount = month;
        binding.monthButton.setOnClickListener(MonthlySkuClickListener.create(listener, skuButton1, month));
        binding.sixMonthButton.setOnClickListener(SemiannualSkuClickListener.create(listener, skuButton2, month6));
        binding.yearButton.setOnClickListener(AnnualSkuClickListener.create(listener, skuButton3, year));
    }
}
