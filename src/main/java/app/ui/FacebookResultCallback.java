/*
 * Callback contract reporting a Facebook operation's typed result, its cancellation, or its
 * failure.
 */
package app.ui;

import com.facebook.FacebookException;

public interface FacebookResultCallback<RESULT>
{
	public void onSuccess(final RESULT result);
	
	public void onCancel();
	
	public void onError(final FacebookException error);
}
