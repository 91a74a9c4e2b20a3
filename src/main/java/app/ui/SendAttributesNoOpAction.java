package app.ui;

final class SendAttributesNoOpAction implements CompletableAction {
  public static final SendAttributesNoOpAction INSTANCE = new SendAttributesNoOpAction();

  @Override
  public final void run() {
  }
}
