package app.ui;

final class LoginEventHandler<T> implements ChangeListener {
  final LoginHandler loginHandler;

  @Override
  public final void onChange(Object state) {
    Object uidt = User.getInstance().uidt.get();

    StringBuilder stringBuilder = new StringBuilder().append("CrmManager handle user login uidt:\'");
    stringBuilder.append((String) uidt);
    stringBuilder.append("\'");
    String msg = stringBuilder.toString();
    Logger logger = Logger.getLogger("CrmLoginHandler");
    logger.info(msg);
    CrmManager crmManager = loginHandler.crmManager;
    Object currentUidt = User.getInstance().uidt.get();
    Preconditions.checkExpressionValueIsNotNull(currentUidt, "User.get().uidt.get()");
    String userIdForTracking = (String) currentUidt;
    Preconditions.checkParameterIsNotNull(userIdForTracking, "userIdForTracking");
    CrmManager.sendToAll(crmManager, new SetUidtBlock(crmManager, userIdForTracking));
    // A login that directly follows a registration is not reported again
    if (!loginHandler.suppressLogin) {
      Action[] actions = new Action[2];
      UserAttributes2 userAttributes = new UserAttributes2(loginHandler.context);
      Attributes2 emptyAttributes = new EmptyAttributes();
      Preconditions.checkParameterIsNotNull(emptyAttributes, "attr");
      userAttributes.values.putAll(emptyAttributes.values);
      actions[0] = userAttributes;
      actions[1] = new LoginAction();
      CrmManager.sendPushwooshEvents(loginHandler.crmManager, actions);
    }
    loginHandler.suppressLogin = false;
  }

  LoginEventHandler(LoginHandler u153a1) {
    this.loginHandler = u153a1;
  }

}
