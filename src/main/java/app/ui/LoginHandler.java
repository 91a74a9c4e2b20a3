/*
 * Holds the context, manager and subscriptions used for CRM login handling, and sends the logout
 * sequence. handleLogout sends Pushwoosh three actions: a logout event, a NamedAction with an
 * empty name, and the current user attributes. It then sends Emarsys its own empty-named
 * NamedAction. SendEventsBlock turns an empty name into a provider logout.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public final class LoginHandler {
  /**
   * Collects the user-state subscriptions made by initialize and UserStateHandler.
   */
  CompositeDisposable subscriptions;
  boolean suppressLogin;
  final Context context;
  final CrmManager crmManager;

  public LoginHandler(Context context, CrmManager crmManager) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(crmManager, "crmManager");
    this.context = context;
    this.crmManager = crmManager;
    this.subscriptions = new CompositeDisposable();
  }

  public static final void handleLogout(LoginHandler handler) {
    Logger.getLogger("CrmLoginHandler").info("CrmManager handle user logout.");
    CrmProvider.ProviderFilter filter = CrmProvider.ProviderFilter.PUSHWOOSH;
    Action[] actions = new Action[3];
    actions[0] = new LogoutAction();
    actions[1] = new NamedAction("");
    UserCrmAttributes userAttributes = new UserCrmAttributes(handler.context);
    CrmAttributeSet emptyAttributes = new EmptyAttributes();
    Intrinsics.checkParameterIsNotNull(emptyAttributes, "attr");
    // EmptyAttributes entries are copied over the user attributes and replace any entry with the
    // same key.
    userAttributes.values.putAll(emptyAttributes.values);
    actions[2] = userAttributes;
    // Each sendEvents call is one dispatch, so the three Pushwoosh actions are merged on that
    // provider.
    handler.crmManager.sendEvents(actions, filter);
    CrmProvider.ProviderFilter emarsysFilter = CrmProvider.ProviderFilter.EMARSYS;
    handler.crmManager.sendEvents(new Action[]{new NamedAction("")}, emarsysFilter);
  }

}
