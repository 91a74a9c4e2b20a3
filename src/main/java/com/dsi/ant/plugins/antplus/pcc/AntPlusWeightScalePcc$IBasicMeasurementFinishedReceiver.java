/*
 * Callback for a finished measurement. bodyWeight is null when the event Bundle has no weight.
 */
package com.dsi.ant.plugins.antplus.pcc;

import java.math.BigDecimal;

/**
 * Receives the result of a basic measurement.
 */
public interface AntPlusWeightScalePcc$IBasicMeasurementFinishedReceiver
{
	void onBasicMeasurementFinished(int currentMessageCount, int statusCode, BigDecimal bodyWeight);
}
