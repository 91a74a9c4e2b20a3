package app.ui;

final class RegistrationHandler<T> implements ChangeListener {
  final LoginHandler loginHandler;

  @Override
  public final void onChange(Object value) {
    String msg = "CrmManager handle user registration uidt:\'" + (String) User.getInstance().uidt.get() + "\'";
    Logger logger = Logger.getLogger("CrmLoginHandler");
    logger.info(msg);
    CrmManager crmManager = this.loginHandler.crmManager;
    Object uidt = User.getInstance().uidt.get();
    Preconditions.checkExpressionValueIsNotNull(uidt, "User.get().uidt.get()");
    String userIdForTracking = (String) uidt;
    Preconditions.checkParameterIsNotNull(userIdForTracking, "userIdForTracking");
    CrmManager.sendToAll(crmManager, new SetUidtBlock(crmManager, userIdForTracking));
    Action[] actions = new Action[2];
    UserAttributes2 userAttributes = new UserAttributes2(this.loginHandler.context);
    Attributes2 emptyAttributes = new EmptyAttributes();
    Preconditions.checkParameterIsNotNull(emptyAttributes, "attr");
    userAttributes.values.putAll(emptyAttributes.values);
    actions[0] = userAttributes;
    actions[1] = new RegistrationAction();
    CrmManager.sendPushwooshEvents(this.loginHandler.crmManager, actions);
  }

  RegistrationHandler(LoginHandler u153a1) {
    this.loginHandler = u153a1;
  }
}
