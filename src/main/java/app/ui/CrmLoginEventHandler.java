package app.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells the CRM about a user login: sets the user's tracking id, then sends the user attributes
 * and a login event, unless the login directly follows a registration.
 */
final class CrmLoginEventHandler<T> implements Consumer<Object> {
  final LoginHandler loginHandler;

  @Override
  public final void accept(Object state) {
    Object uidt = UserSettings2.getInstance().uidt.get();

    StringBuilder stringBuilder = new StringBuilder().append("CrmManager handle user login uidt:\'");
    stringBuilder.append((String) uidt);
    stringBuilder.append("\'");
    String msg = stringBuilder.toString();
    Logger logger = Logger.getLogger("CrmLoginHandler");
    logger.info(msg);
    CrmManager crmManager = loginHandler.crmManager;
    Object currentUidt = UserSettings2.getInstance().uidt.get();
    Intrinsics.checkExpressionValueIsNotNull(currentUidt, "User.get().uidt.get()");
    String userIdForTracking = (String) currentUidt;
    Intrinsics.checkParameterIsNotNull(userIdForTracking, "userIdForTracking");
    CrmManager.sendToAll(crmManager, new SetUidtBlock(crmManager, userIdForTracking));
    // A login that directly follows a registration is not reported again
    if (!loginHandler.suppressLogin) {
      Action[] actions = new Action[2];
      UserCrmAttributes userAttributes = new UserCrmAttributes(loginHandler.context);
      CrmAttributeSet emptyAttributes = new EmptyAttributes();
      Intrinsics.checkParameterIsNotNull(emptyAttributes, "attr");
      userAttributes.values.putAll(emptyAttributes.values);
      actions[0] = userAttributes;
      actions[1] = new LoginTrackingEvent();
      CrmManager.sendPushwooshEvents(loginHandler.crmManager, actions);
    }
    loginHandler.suppressLogin = false;
  }

  CrmLoginEventHandler(LoginHandler u153a1) {
    this.loginHandler = u153a1;
  }

}
