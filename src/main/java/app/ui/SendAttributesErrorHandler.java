package app.ui;

final class SendAttributesErrorHandler<T> implements ChangeListener {
  final SendAttributesBlock sendBlock;

  @Override
  public final void onChange(Object error) {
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
