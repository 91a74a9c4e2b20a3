package app.ui;

import android.content.Context;

import app.ui.jv;

public final class LoginHandler {
  jv subscriptions;
  boolean suppressLogin;
  final Context context;
  final CrmManager crmManager;

  public LoginHandler(Context context, CrmManager crmManager) {
    Preconditions.checkParameterIsNotNull(context, "context");
    Preconditions.checkParameterIsNotNull(crmManager, "crmManager");
    this.context = context;
    this.crmManager = crmManager;
    this.subscriptions = new jv();
  }

  public static final void handleLogout(LoginHandler handler) {
    Logger.getLogger("CrmLoginHandler").info("CrmManager handle user logout.");
    CrmProvider.ProviderFilter filter = CrmProvider.ProviderFilter.PUSHWOOSH;
    Action[] actions = new Action[3];
    actions[0] = new LogoutAction();
    actions[1] = new NamedAction("");
    UserAttributes2 userAttributes = new UserAttributes2(handler.context);
    Attributes2 emptyAttributes = new EmptyAttributes();
    Preconditions.checkParameterIsNotNull(emptyAttributes, "attr");
    userAttributes.values.putAll(emptyAttributes.values);
    actions[2] = userAttributes;
    handler.crmManager.sendEvents(actions, filter);
    CrmProvider.ProviderFilter emarsysFilter = CrmProvider.ProviderFilter.EMARSYS;
    handler.crmManager.sendEvents(new Action[]{new NamedAction("")}, emarsysFilter);
  }

}
