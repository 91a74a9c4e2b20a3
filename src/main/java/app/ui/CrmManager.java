package app.ui;

import android.app.Application;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.ui.jz;
import app.ui.pg;
import app.ui.pw;

public enum CrmManager {
  INSTANCE;

  private Set<String> screenNameWhiteList;
  private boolean initialized;
  public List<? extends CrmProvider> providers = (List) pw.ॱ;

  public final void initialize(Application app, CrmConfig crmConfig) {
    Preconditions.checkParameterIsNotNull(app, "app");
    Preconditions.checkParameterIsNotNull(crmConfig, "crmConfig");
    List list = Collections.singletonList(new DefaultProvider());
    Preconditions.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
    this.providers = list;
    for (CrmProvider crm : this.providers) {
      Logger logger = Logger.getLogger("CrmManager");
      StringBuilder append = new StringBuilder().append("Initialize ");
      append.append(crm);
      String msg = append.toString();
      logger.info(msg);
      crm.initialize(app);
    }
    Logger.getLogger("CrmManager").info("CrmManager initialized");

    LoginHandler handler = new LoginHandler(app, this);
    Logger.getLogger("CrmLoginHandler")
        .info("CrmManager automatic login handling is active.");
    User user = User.getInstance();
    Preconditions.checkExpressionValueIsNotNull(user, "User.get()");
    jz subscription = user.intSubject.hide().subscribe(
        new UserStateHandler(handler));
    handler.subscriptions.ˊ(subscription);

    CrmManager crmManager = handler.crmManager;
    Object uidt = User.getInstance().uidt.get();
    Preconditions.checkExpressionValueIsNotNull(uidt, "User.get().uidt.get()");
    String userIdForTracking = (String) uidt;
    Preconditions.checkParameterIsNotNull(userIdForTracking, "userIdForTracking");
    crmManager.dispatch(new CrmProvider.ProviderFilter[]{CrmProvider.ProviderFilter.All},
        new SetUidtBlock(crmManager, userIdForTracking));

    this.initialized = true;
  }

  public final void sendAttributes(final Attributes2 attributes) {
    Preconditions.checkParameterIsNotNull(attributes, "attributes");
    if (attributes.values.isEmpty()) {
      final Logger logger = Logger.getLogger("CrmManager");
      final String msg = "Attributes are empty and will be ignored";
      logger.info(msg);
      return;
    }
    this.dispatch(new CrmProvider.ProviderFilter[]{CrmProvider.ProviderFilter.All},
        new SendAttributesBlock(this, attributes));
  }

  public static void sendPushwooshEvent(CrmManager u, Event u1) {
    u.sendEvent(u1, CrmProvider.ProviderFilter.PUSHWOOSH);
  }

  public final void sendEvent(final Event event, final CrmProvider.ProviderFilter... filters) {
    Preconditions.checkParameterIsNotNull(event, "event");
    Preconditions.checkParameterIsNotNull(filters, "filters");
    this.dispatch(Arrays.copyOf(filters, filters.length), new SendEventBlock(this, event));
  }

  public static void sendPushwooshEvents(CrmManager u, Action[] actions) {
    u.sendEvents(actions, CrmProvider.ProviderFilter.PUSHWOOSH);
  }

  public final void sendEvents(final Action[] events, final CrmProvider.ProviderFilter filter) {
    Preconditions.checkParameterIsNotNull(events, "events");
    Preconditions.checkParameterIsNotNull(filter, "filter");
    this.dispatch(new CrmProvider.ProviderFilter[]{filter}, new SendEventsBlock(events));
  }

  public static void tagScreen(CrmManager u, String screenName) {
    CrmProvider.ProviderFilter[] filter = {CrmProvider.ProviderFilter.PUSHWOOSH};
    Preconditions.checkParameterIsNotNull(screenName, "screenName");
    Preconditions.checkParameterIsNotNull(filter, "filter");
    if (!u.initialized) {
      Logger.getLogger("CrmManager").warn(
          "CRM is not initialized! Screen with name " + screenName + " won't be tagged...");
      return;
    }
    CharSequence charSequence = (CharSequence) screenName;
    if (charSequence == null || charSequence.length() == 0) {
      Logger.getLogger("CrmManager").debug(
          "Empty screen name passed! Screen open event won't be sent...");
      return;
    }
    // A missing whitelist allows every screen
    boolean contains = true;
    if (u.screenNameWhiteList != null && !u.screenNameWhiteList.contains(screenName)) {
      contains = false;
    }
    if (!contains) {
      Logger.getLogger("CrmManager").warn("Screen with name \'" + screenName
          + "\' is not on the whitelist. It won't be tagged...");
      return;
    }
    Logger.getLogger("CrmManager").info("Tagging screen: " + screenName);
    u.sendEvent(new ScreenEvent(screenName), Arrays.copyOf(filter, filter.length));
  }

  public final CrmProvider.ProviderFilter resolveFilter(RemoteMessage remoteMessage) {
    Preconditions.checkParameterIsNotNull(remoteMessage, "remoteMessage");
    CrmProvider crm = null;
    Iterator iterator = this.providers.iterator();
    do {
      if (!iterator.hasNext()) {
        break;
      }
      Object candidate = iterator.next();
      if (((CrmProvider) candidate).matches(remoteMessage)) {
        crm = (CrmProvider) candidate;
        break;
      }
    } while (true);
    CrmProvider.ProviderFilter[] values = CrmProvider.ProviderFilter.values();
    for (CrmProvider.ProviderFilter filter : values) {
      Class filterClass = crm != null ? crm.getClass() : null;
      boolean equals = Preconditions.areEqual(filter.providerClass, filterClass);
      if (equals) {
        return filter;
      }
    }
    return null;
  }

  @Override
  public final String toString() {
    return "CrmManager(screenNameWhiteList=" + this.screenNameWhiteList + ", providers=" + this.providers
        + ")";
  }

  public static void sendToAll(CrmManager crmManager, Callback block) {
    crmManager.dispatch(new CrmProvider.ProviderFilter[]{CrmProvider.ProviderFilter.All}, block);
  }

  private final void dispatch(CrmProvider.ProviderFilter[] filters, Callback<? super CrmProvider, pg> block) {
    String name;
    if (!this.initialized) {
      Logger logger = Logger.getLogger("CrmManager");
      Class javaClass = block.getClass();
      name = javaClass.getName();
      Preconditions.checkExpressionValueIsNotNull(name, "block.javaClass.name");
      String msg =
          "CRM is not enabled! " + ClassNames.simpleName(name) + " won't be executed...";
      logger.info(msg);
      return;
    }
    // Keep the providers that match at least one filter
    Collection<CrmProvider> providersFiltered = new ArrayList<>();
    for (CrmProvider crm : this.providers) {
      for (CrmProvider.ProviderFilter filter : filters) {
        if (filter == CrmProvider.ProviderFilter.All
            || Preconditions.areEqual(filter.providerClass, crm.getClass())) {
          providersFiltered.add(crm);
          break;
        }
      }
    }
    for (CrmProvider crm : providersFiltered) {
      block.invoke(crm);
    }
  }
}
