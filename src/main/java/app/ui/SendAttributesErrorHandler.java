/*
 * Error consumer for SendAttributesBlock. It logs a warning naming the attribute set, the manager
 * and the error message, and it does not rethrow, so the failure ends there.
 */
package app.ui;

import io.reactivex.functions.Consumer;

final class SendAttributesErrorHandler<T> implements Consumer<Object> {
  final SendAttributesBlock sendBlock;

  @Override
  public final void accept(Object error) {
    Throwable err = (Throwable) error;
    final String msg =
        "Sending " + String.valueOf(sendBlock.attributes) + " to " + sendBlock.crmManager + " FAILED with:\n " +
            err.getMessage();
    final Logger logger = Logger.getLogger("CrmManager");
    logger.warn(msg);
  }

  SendAttributesErrorHandler(SendAttributesBlock i) {
    this.sendBlock = i;
  }

}
