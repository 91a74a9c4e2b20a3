/*
 * Completion callback for single event sends; success needs no follow-up, so it does nothing.
 */
package app.ui;

import io.reactivex.functions.Action;

final class SendEventNoOpAction implements Action {
  public static final SendEventNoOpAction INSTANCE = new SendEventNoOpAction();

  @Override
  public final void run() {
  }
}
