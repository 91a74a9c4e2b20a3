package app.ui;

import app.ui.jz;

final class UserStateHandler<T> implements ChangeListener {
  final LoginHandler loginHandler;

  @Override
  public final void onChange(Object state) {
    Integer stateInt = (Integer) state;
    if (stateInt != null && stateInt == 0) {
      User user = User.getInstance();
      Preconditions.checkExpressionValueIsNotNull(user, "User.get()");
      jz disposable = user.intSubject.hide()
          .filter((ValuePredicate) IsLoggedInFilter.INSTANCE).take(1L)
          .subscribe((ChangeListener) new LoginEventHandler(this.loginHandler));
      this.loginHandler.subscriptions.ˊ(disposable);
    } else if (stateInt != null && stateInt == 1) {
      LoginHandler handler = this.loginHandler;
      Logger logger = Logger.getLogger("CrmLoginHandler");
      String msg = "CrmManager handle user update.";
      logger.info(msg);
      handler.crmManager.sendAttributes(new UserAttributes2(handler.context));
    } else if (stateInt != null && stateInt == 2) {
      LoginHandler.handleLogout(this.loginHandler);
    } else if (stateInt != null && stateInt == 3) {
      LoginHandler.handleLogout(this.loginHandler);
    } else if (stateInt != null && stateInt.intValue() == 4) {
      this.loginHandler.suppressLogin = true;
      User user = User.getInstance();
      Preconditions.checkExpressionValueIsNotNull(user, "User.get()");
      jz disposable =
          user.intSubject.hide().filter((ValuePredicate) IsLoggedInFilter2.INSTANCE)
              .take(1L).subscribe((ChangeListener) new RegistrationHandler(this.loginHandler));
      this.loginHandler.subscriptions.ˊ(disposable);
    }
  }

  UserStateHandler(LoginHandler u153a1) {
    this.loginHandler = u153a1;
  }

}
