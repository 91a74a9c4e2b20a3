package app.ui;

final class SendEventNoOpAction implements CompletableAction {
  public static final SendEventNoOpAction INSTANCE = new SendEventNoOpAction();

  @Override
  public final void run() {
  }
}
