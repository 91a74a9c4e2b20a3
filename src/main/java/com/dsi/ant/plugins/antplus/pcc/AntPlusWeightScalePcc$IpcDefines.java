/*
 * Constants shared between this client and the plugin service: the package and service class to
 * bind, the command code sent as Message.what, the event code received as arg1, and the Bundle
 * keys for the event's fields.
 */
package com.dsi.ant.plugins.antplus.pcc;

/**
 * IPC Message identifiers and Params.
 */
public class AntPlusWeightScalePcc$IpcDefines
{
	/**
	 * The service class name below is built from this package name, so both change together.
	 */
	public static final String PATH_ANTPLUS_WEIGHTSCALEPLUGIN_PKG = "com.dsi.ant.plugins.antplus";
	public static final String PATH_ANTPLUS_WEIGHTSCALEPLUGIN_SERVICE = PATH_ANTPLUS_WEIGHTSCALEPLUGIN_PKG + ".weightscale.WeightScaleService";
	
	// Plugin specific commands
	/** Plugin-specific REQUEST BASIC MEASUREMENT CMD */
	public static final int MSG_CMD_WEIGHTSCALE_whatREQUESTBASICMEASUREMENT		= 20001;

	// Plugin specific events
	/** Plugin-specific BASIC MEASUREMENT FINISHED EVENT */
	public static final int MSG_EVENT_WEIGHTSCALE_whatBASICMEASUREMENTFINISHED	= 201;
	
	/** Bundle parameter keys for MSG_EVENT_WEIGHTSCALE_BASICMEASUREMENTFINISHED */
	public static final String MSG_EVENT_WEIGHTSCALE_BASICMEASUREMENTFINISHED_PARAM_intSTATUSCODE = "int_statusCode";
	/**
	 * The value under this key is read with getSerializable and cast to BigDecimal.
	 */
	public static final String MSG_EVENT_WEIGHTSCALE_BASICMEASUREMENTFINISHED_PARAM_decimalBODYWEIGHT = "decimal_bodyWeight";
	
	
	final AntPlusWeightScalePcc weightScalePcc;
	public AntPlusWeightScalePcc$IpcDefines(AntPlusWeightScalePcc weightScalePcc)
	{
		this.weightScalePcc = weightScalePcc;
	}
}
