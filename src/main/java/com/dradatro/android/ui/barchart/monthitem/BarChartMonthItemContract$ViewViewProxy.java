/*
 * View proxy for the bar chart month item contract; getTarget returns the proxy itself.
 */
package com.dradatro.android.ui.barchart.monthitem;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class BarChartMonthItemContract$ViewViewProxy extends ViewProxy implements BarChartMonthItemContract$View
{
    @Override
    public final Object getTarget()
    {
        return this;
    }
}
