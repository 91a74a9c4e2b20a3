/*
 * Empty view contract for the bar chart month item that adds nothing to PresenterView.
 */
package com.dradatro.android.ui.barchart.monthitem;

import app.ui.PresenterView;

public interface BarChartMonthItemContract$View extends PresenterView
{
}
