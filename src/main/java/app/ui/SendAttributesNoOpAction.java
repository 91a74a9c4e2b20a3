/*
 * Completion callback for attribute sends; success needs no follow-up, so it does nothing.
 */
package app.ui;

import io.reactivex.functions.Action;

final class SendAttributesNoOpAction implements Action {
  public static final SendAttributesNoOpAction INSTANCE = new SendAttributesNoOpAction();

  @Override
  public final void run() {
  }
}
