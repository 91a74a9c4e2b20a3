/*
 * Runs once after state 4 is followed by state 1. It pushes the current tracking user id to all
 * providers, then sends Pushwoosh the user attributes together with a RegisterEvent.
 */
package app.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class RegistrationHandler<T> implements Consumer<Object> {
  final LoginHandler loginHandler;

  @Override
  public final void accept(Object value) {
    String msg = "CrmManager handle user registration uidt:\'" + UserSettings2.getInstance().uidt.get() + "\'";
    Logger logger = Logger.getLogger("CrmLoginHandler");
    logger.info(msg);
    CrmManager crmManager = this.loginHandler.crmManager;
    Object uidt = UserSettings2.getInstance().uidt.get();
    Intrinsics.checkExpressionValueIsNotNull(uidt, "User.get().uidt.get()");
    String userIdForTracking = (String) uidt;
    Intrinsics.checkParameterIsNotNull(userIdForTracking, "userIdForTracking");
    // SetUidtBlock waits on each provider, so the id is set before the attributes and the
    // registration event are sent.
    CrmManager.sendToAll(crmManager, new SetUidtBlock(crmManager, userIdForTracking));
    Action[] actions = new Action[2];
    UserCrmAttributes userAttributes = new UserCrmAttributes(this.loginHandler.context);
    CrmAttributeSet emptyAttributes = new EmptyAttributes();
    Intrinsics.checkParameterIsNotNull(emptyAttributes, "attr");
    // EmptyAttributes entries overwrite same-key entries in the user attributes.
    userAttributes.values.putAll(emptyAttributes.values);
    actions[0] = userAttributes;
    actions[1] = new RegisterEvent();
    CrmManager.sendPushwooshEvents(this.loginHandler.crmManager, actions);
  }

  RegistrationHandler(LoginHandler u153a1) {
    this.loginHandler = u153a1;
  }
}
