/*
 * An analytics event of type "error" that is never sendable and asks for deferred dispatch. It
 * passes null and zero constructor arguments to its base.
 */
package app.ui;

public final class ErrorStatus extends AnalyticsEvent2
{
	@Override
	public final String getType() {
		return "error";
	}

	protected ErrorStatus() {
		super(null, 0.0, null, null);
	}

	@Override
	public final DispatchMode createPayload() {
		return DispatchMode.DEFERRED;
	}

	@Override
	public final boolean isSendable() {
		return false;
	}
}
