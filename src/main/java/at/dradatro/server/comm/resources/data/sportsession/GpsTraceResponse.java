/*
 * Carries a GPS trace as an untyped Object together with an int id naming its encoding;
 * GPS_TRACE_ENCODING_BASE64 gives that id the value 1.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class GpsTraceResponse {
	public static final int GPS_TRACE_ENCODING_BASE64 = 1;

	private int gpsTraceEncodingId;
	private Object gpsTrace;

	/**
	 * Leaves the encoding id at the int default 0 and the trace null.
	 */
	public GpsTraceResponse() {
	}
	
	public GpsTraceResponse(int gpsTraceEncodingId, Object gpsTrace) {
		this.gpsTraceEncodingId = gpsTraceEncodingId;
		this.gpsTrace = gpsTrace;
	}

	public Object getGpsTrace() {
		return gpsTrace;
	}

	public void setGpsTrace(Object gpsTrace) {
		this.gpsTrace = gpsTrace;
	}

	public void setGpsTraceEncodingId(int gpsTraceEncodingId) {
		this.gpsTraceEncodingId = gpsTraceEncodingId;
	}

	public int getGpsTraceEncodingId() {
		return gpsTraceEncodingId;
	}

}
