/*
 * Wraps the ANT+ weight scale plugin service for a client app. The static requestAccess overloads
 * each build a fresh instance and hand it to the shared access helper, and getServiceBindIntent
 * names the service that instance binds to. requestBasicMeasurement sends one command and stores
 * the caller's receiver. handlePluginEvent later takes the finished event, unpacks its Bundle and
 * calls that receiver. The two methods share mCommandLock, which lets only one measurement be
 * outstanding at a time.
 */
package com.dsi.ant.plugins.antplus.pcc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.dsi.ant.plugins.AntPluginPcc$IDeviceStateChangeReceiver;
import com.dsi.ant.plugins.AntPluginPcc$IPluginAccessResultReceiver;
import com.dsi.ant.plugins.antplus.AntPlusCommonPcc;

import java.math.BigDecimal;
import java.util.concurrent.Semaphore;

/** 
 * Provides access to an ANT+ weight scale. 
 */
public class AntPlusWeightScalePcc extends AntPlusCommonPcc
{

	/**
	 * Holds a single permit. requestBasicMeasurement takes it without blocking, and it is given
	 * back when the send fails, when the reply reports an error, or when the finished event
	 * arrives.
	 */
	Semaphore mCommandLock = new Semaphore(1);

	/**
	 * Set by each requestBasicMeasurement call and read by handlePluginEvent. A later request
	 * replaces the earlier receiver.
	 */
	AntPlusWeightScalePcc$IBasicMeasurementFinishedReceiver mBasicMeasurementFinishedReceiver;

	/**
	 * Private, so callers get instances only through the requestAccess overloads.
	 */
	private AntPlusWeightScalePcc()
	{
	}

	/**
	 * Request access to a Weight Scale. The asynchronous result is returned in
	 * the callback {@link AntPluginPcc$IPluginAccessResultReceiver}.
	 * 
	 * @param activity Your activity
	 * @param context  Your context
	 * @param setDefaultDevice Flag forwarded to the plugin access request.
	 * @param searchProximityThreshold Value forwarded to the plugin access
	 *            request; the short overload passes -1.
	 * @param resultReceiver Your implementation of {@link AntPluginPcc$IPluginAccessResultReceiver}.
	 * @param deviceStateChangeReceiver Your implementation of {@link AntPluginPcc$IDeviceStateChangeReceiver}.
	 */
	public static void requestAccess(Activity activity, Context context,
			boolean setDefaultDevice, int searchProximityThreshold,
			AntPluginPcc$IPluginAccessResultReceiver<AntPlusWeightScalePcc> resultReceiver,
			AntPluginPcc$IDeviceStateChangeReceiver deviceStateChangeReceiver)
	{
		// A new, unconnected instance goes to the helper, and the caller gets it back through
		// resultReceiver.
		requestAccess_Helper(activity, context, setDefaultDevice,
				searchProximityThreshold, new AntPlusWeightScalePcc(),
				resultReceiver, deviceStateChangeReceiver);
	}

	/**
	 * Request access to a Weight Scale, using false and -1 for the
	 * remaining request parameters. The asynchronous result is returned in the 
	 * callback {@link AntPluginPcc$IPluginAccessResultReceiver}.
	 * 
	 * @param activity Your activity
	 * @param context Your context
	 * @param resultReceiver Your implementation of {@link AntPluginPcc$IPluginAccessResultReceiver}.
	 * @param deviceStateChangeReceiver Your implementation of {@link AntPluginPcc$IDeviceStateChangeReceiver}.
	 */
	public static void requestAccess(Activity activity, Context context,
			AntPluginPcc$IPluginAccessResultReceiver<AntPlusWeightScalePcc> resultReceiver,
			AntPluginPcc$IDeviceStateChangeReceiver deviceStateChangeReceiver)
	{
		// Fills in false for setDefaultDevice and -1 for searchProximityThreshold.
		requestAccess(activity, context, false, -1, resultReceiver,
				deviceStateChangeReceiver);
	}

	/**
	 * Request access to a Weight Scale on a known device. The asynchronous
	 * result is returned in the callback
	 * {@link AntPluginPcc$IPluginAccessResultReceiver}.
	 * 
	 * @param context Your context
	 * @param antDeviceNumber The device number of the device you wish to
	 *            connect to.
	 * @param searchProximityThreshold Value forwarded to the plugin access request.
	 * @param resultReceiver Your implementation of {@link AntPluginPcc$IPluginAccessResultReceiver}.
	 * @param deviceStateChangeReceiver Your implementation of {@link AntPluginPcc$IDeviceStateChangeReceiver}.
	 */
	public static void requestAccess(Context context, int antDeviceNumber,
			int searchProximityThreshold,
			AntPluginPcc$IPluginAccessResultReceiver<AntPlusWeightScalePcc> resultReceiver,
			AntPluginPcc$IDeviceStateChangeReceiver deviceStateChangeReceiver)
	{
		// Targets a known device number and needs no Activity.
		requestAccess_Helper(context, antDeviceNumber, searchProximityThreshold,
				new AntPlusWeightScalePcc(), resultReceiver, deviceStateChangeReceiver);
	}

	/**
	 * Return the intent to connect to the weight scale service.
	 */
	@Override
	protected Intent getServiceBindIntent()
	{
		Intent bindIntent = new Intent();
		// An explicit component makes the bind go only to the named service in the plugin package.
		bindIntent.setComponent(new ComponentName(AntPlusWeightScalePcc$IpcDefines.PATH_ANTPLUS_WEIGHTSCALEPLUGIN_PKG,
				AntPlusWeightScalePcc$IpcDefines.PATH_ANTPLUS_WEIGHTSCALEPLUGIN_SERVICE));

		return bindIntent;
	}

	/**
	 * Return the plugin name for printing/debugging.
	 */
	@Override
	protected String getPluginPrintableName()
	{
		return "ANT+ Plugin: Weight Scale";
	}

	/**
	 * Events are dispatched on msg.arg1. The weight-scale finished event is handled here and every
	 * other code goes to the base class.
	 */
	@Override
	protected void handlePluginEvent(Message msg)
	{
		switch (msg.arg1)
		{
			case AntPlusWeightScalePcc$IpcDefines.MSG_EVENT_WEIGHTSCALE_whatBASICMEASUREMENTFINISHED:
				if (mBasicMeasurementFinishedReceiver != null)
				{
					// The permit is released before the callback runs, so the receiver can start
					// another measurement from inside onBasicMeasurementFinished and still get the
					// lock.
					mCommandLock.release();
					
					Bundle b = msg.getData();
					// This key is a literal rather than an IpcDefines constant. Bundle.getInt
					// gives 0 when the key is absent.
					int currentMessageCount = b.getInt("int_CurrentMessageCount");
					int statusCode = b.getInt(AntPlusWeightScalePcc$IpcDefines.MSG_EVENT_WEIGHTSCALE_BASICMEASUREMENTFINISHED_PARAM_intSTATUSCODE);
					
					// getSerializable gives null when the key is absent, so bodyWeight can reach
					// the receiver as null.
					BigDecimal bodyWeight = (BigDecimal) b.getSerializable(AntPlusWeightScalePcc$IpcDefines.MSG_EVENT_WEIGHTSCALE_BASICMEASUREMENTFINISHED_PARAM_decimalBODYWEIGHT);
					
					mBasicMeasurementFinishedReceiver.onBasicMeasurementFinished(currentMessageCount, statusCode, bodyWeight);
				}
				break;
			default:
				super.handlePluginEvent(msg);
		}
	}

	/**
	 * Requests to initiate a basic measurement on the weight scale.<br>
	 * <br>
	 * The result is delivered asynchronously to the given receiver.
	 * 
	 * @param basicMeasurementFinishedReceiver Receiver for the measurement result.
	 * @return True if successful. False if a local command is still
	 *         processing or the command could not be sent.
	 */
	public boolean requestBasicMeasurement(
			AntPlusWeightScalePcc$IBasicMeasurementFinishedReceiver basicMeasurementFinishedReceiver)
	{
		// Stays false when the lock is busy or the send gets no reply.
		boolean requestStatus = false;

		// If a request is still outstanding, this fails at once and the method returns false.
		if (!mCommandLock.tryAcquire())
		{
			Log.e("AntPlusWeightScalePcc",
					"Cmd requestBasicMeasurement failed to start because a local command is still processing.");
		}
		else
		{
			// The receiver is stored before the command goes out, so the finished event finds it
			// already set.
			mBasicMeasurementFinishedReceiver = basicMeasurementFinishedReceiver;

			Message msg = Message.obtain();
			msg.what = AntPlusWeightScalePcc$IpcDefines.MSG_CMD_WEIGHTSCALE_whatREQUESTBASICMEASUREMENT;

			// A null reply means the command was not delivered.
			Message fromService = sendPluginCommand(msg);

			if (null == fromService)
			{
				Log.e("AntPlusWeightScalePcc",
						"Cmd requestBasicMeasurement died in sendPluginCommand()");
				// Without this release, every later request would fail at tryAcquire.
				mCommandLock.release();
			}
			else
			{
				// Any nonzero arg1 in the reply counts as failure. The lock is released before the
				// throw, so the instance can still take new requests.
				if (fromService.arg1 != 0)
				{
					Log.e("AntPlusWeightScalePcc",
							"Cmd requestBasicMeasurement failed with code " + fromService.arg1);
					mCommandLock.release();
					throw new RuntimeException("requestBasicMeasurement cmd failed internally");
				}
				// The reply is returned to the Message pool only on the success path.
				fromService.recycle();
				requestStatus = true;
			}
		}

		return requestStatus;
	}
}
