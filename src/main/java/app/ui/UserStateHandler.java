/*
 * Reacts to each integer user state. State 0 waits for the next 1 and then hands off to
 * CrmLoginEventHandler. State 1 sends the current user attributes. States 2 and 3 run the logout
 * sequence. State 4 sets suppressLogin and waits for the next 1 to run RegistrationHandler. Null
 * and other values are ignored. Each one-shot subscription is added to the handler's subscriptions
 * so they can be disposed together.
 */
package app.ui;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

final class UserStateHandler<T> implements Consumer<Object> {
  final LoginHandler loginHandler;

  @Override
  public final void accept(Object state) {
    Integer stateInt = (Integer) state;
    if (stateInt != null && stateInt == 0) {
      UserSettings2 user = UserSettings2.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(user, "User.get()");
      // take(1) ends the subscription after the first state 1, so each state 0 arms a single login
      // reaction.
      Disposable disposable = user.intSubject.hide()
          .filter((ValuePredicate) IsLoggedInFilter.INSTANCE).take(1L)
          .subscribe(new CrmLoginEventHandler(this.loginHandler));
      this.loginHandler.subscriptions.add(disposable);
    } else if (stateInt != null && stateInt == 1) {
      LoginHandler handler = this.loginHandler;
      Logger logger = Logger.getLogger("CrmLoginHandler");
      String msg = "CrmManager handle user update.";
      logger.info(msg);
      // Attributes are built from the context at the time the state arrives and go through
      // sendAttributes, which skips empty sets.
      handler.crmManager.sendAttributes(new UserCrmAttributes(handler.context));
    } else if (stateInt != null && stateInt == 2) {
      LoginHandler.handleLogout(this.loginHandler);
    } else if (stateInt != null && stateInt == 3) {
      LoginHandler.handleLogout(this.loginHandler);
    } else if (stateInt != null && stateInt.intValue() == 4) {
      this.loginHandler.suppressLogin = true;
      UserSettings2 user = UserSettings2.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(user, "User.get()");
      // The state 4 branch follows the same one-shot pattern, but hands the next state 1 to
      // RegistrationHandler instead.
      Disposable disposable =
          user.intSubject.hide().filter((ValuePredicate) IsLoggedInFilter2.INSTANCE)
              .take(1L).subscribe(new RegistrationHandler(this.loginHandler));
      this.loginHandler.subscriptions.add(disposable);
    }
  }

  UserStateHandler(LoginHandler u153a1) {
    this.loginHandler = u153a1;
  }

}
