/*
 * Error consumer for SendEventBlock. It logs a warning naming the event's action, its params, the
 * manager and the error message, without rethrowing.
 */
package app.ui;

import io.reactivex.functions.Consumer;

final class SendEventErrorHandler<T> implements Consumer<Object> {
  final SendEventBlock sendBlock;

  @Override
  public final void accept(Object error) {
    Throwable err = (Throwable) error;
    final String msg =
        "Sending event with action: \'" + sendBlock.event.getAction() + "\' and params: " + sendBlock.event.getParams() + " to " + sendBlock.crmManager + " FAILED with:\n " +
            err.getMessage();
    final Logger logger = Logger.getLogger("CrmManager");
    logger.warn(msg);
  }

  SendEventErrorHandler(SendEventBlock i) {
    this.sendBlock = i;
  }

}
