/*
 * Callback handed to the install-event report in SixpackAppLifecycle.initUnitSystem. It only
 * writes log lines: a debug message on success, and an error message with the exception on
 * failure.
 */
package com.dradatro.android.sixpack.helpers;

import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

final class InstallReportListener implements WebserviceCallback
{
   /**
    * Set once by the constructor; neither callback reads it.
    */
   final SixpackAppLifecycle owner;

   InstallReportListener(SixpackAppLifecycle owner)
   {
       this.owner = owner;
   }

   @Override
   public final void onSuccess(int what, Object handle)
   {
       AppLog.debug("butt", "SixpackApplication::checkAppStartCound, reportInstallApp - success");
   }

   /**
    * @param message   The message is currently unused
    */
   @Override
   public final void onError(int what, Exception exc, String message)
   {
       AppLog.error("butt", "SixpackApplication::checkAppStartCound, reportInstallApp - error", exc);
   }
}
