/*
 * Runs the single CRM dispatcher. initialize installs the provider list, inits each provider,
 * starts login handling on the user state stream and pushes the tracking user id to every
 * provider. Every send path goes through dispatch, which does nothing until initialize has set the
 * initialized flag, then runs a Callback block once for each provider that matches any given
 * filter. tagScreen adds an empty-name check and a whitelist check before sending a screen open
 * event. resolveFilter maps an incoming push message back to the filter of the provider that
 * claims it.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

public enum CrmManager {
  INSTANCE;

  /**
   * Screen names tagScreen accepts; when null, every non-empty name is accepted.
   */
  private Set<String> screenNameWhiteList;
  /**
   * Set only near the end of initialize; while it is false, dispatch and tagScreen drop their work
   * after logging.
   */
  private boolean initialized;
  /**
   * Empty until initialize replaces it, so a dispatch before then would find no provider.
   */
  public List<? extends CrmProvider> providers = Collections.emptyList();

  public final void initialize(Application app, CrmConfig crmConfig) {
    Intrinsics.checkParameterIsNotNull(app, "app");
    Intrinsics.checkParameterIsNotNull(crmConfig, "crmConfig");
    // Replaces any earlier provider list with a one-element list holding a Pushwoosh provider.
    List list = Collections.singletonList(new PushwooshCrmProvider());
    Intrinsics.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
    this.providers = list;
    for (CrmProvider crm : this.providers) {
      Logger logger = Logger.getLogger("CrmManager");
      StringBuilder append = new StringBuilder().append("Initialize ");
      append.append(crm);
      String msg = append.toString();
      logger.info(msg);
      // Each provider is initialised with the application before any block can reach it.
      crm.init(app);
    }
    Logger.getLogger("CrmManager").info("CrmManager initialized");

    // The handler holds this manager and collects the user-state subscriptions in one
    // CompositeDisposable.
    LoginHandler handler = new LoginHandler(app, this);
    Logger.getLogger("CrmLoginHandler")
        .info("CrmManager automatic login handling is active.");
    UserSettings2 user = UserSettings2.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(user, "User.get()");
    // Every user state value goes to UserStateHandler, which branches on the integer state.
    Disposable subscription = user.intSubject.hide().subscribe(
        new UserStateHandler(handler));
    handler.subscriptions.add(subscription);

    CrmManager crmManager = handler.crmManager;
    Object uidt = UserSettings2.getInstance().uidt.get();
    Intrinsics.checkExpressionValueIsNotNull(uidt, "User.get().uidt.get()");
    String userIdForTracking = (String) uidt;
    Intrinsics.checkParameterIsNotNull(userIdForTracking, "userIdForTracking");
    // Must be set before the dispatch below, or dispatch would log and skip the SetUidtBlock.
    this.initialized = true;
    // SetUidtBlock waits on each provider in turn, so initialize returns only after every provider
    // has finished setting the id.
    crmManager.dispatch(new CrmProvider.ProviderFilter[]{CrmProvider.ProviderFilter.All},
        new SetUidtBlock(crmManager, userIdForTracking));
  }

  public final void sendAttributes(final CrmAttributeSet attributes) {
    Intrinsics.checkParameterIsNotNull(attributes, "attributes");
    // An empty attribute set reaches no provider.
    if (attributes.values.isEmpty()) {
      final Logger logger = Logger.getLogger("CrmManager");
      final String msg = "Attributes are empty and will be ignored";
      logger.info(msg);
      return;
    }
    this.dispatch(new CrmProvider.ProviderFilter[]{CrmProvider.ProviderFilter.All},
        new SendAttributesBlock(this, attributes));
  }

  public static void track(CrmManager u, Event event) {
    u.sendEvent(event, CrmProvider.ProviderFilter.All);
  }

  public static void sendPushwooshEvent(CrmManager u, Event u1) {
    u.sendEvent(u1, CrmProvider.ProviderFilter.PUSHWOOSH);
  }

  /**
   * The filters are copied before being handed to dispatch.
   */
  public final void sendEvent(final Event event, final CrmProvider.ProviderFilter... filters) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    Intrinsics.checkParameterIsNotNull(filters, "filters");
    this.dispatch(Arrays.copyOf(filters, filters.length), new SendEventBlock(this, event));
  }

  public static void sendPushwooshEvents(CrmManager u, Action[] actions) {
    u.sendEvents(actions, CrmProvider.ProviderFilter.PUSHWOOSH);
  }

  /**
   * The whole batch becomes one SendEventsBlock, so each matching provider receives all the
   * actions together.
   */
  public final void sendEvents(final Action[] events, final CrmProvider.ProviderFilter filter) {
    Intrinsics.checkParameterIsNotNull(events, "events");
    Intrinsics.checkParameterIsNotNull(filter, "filter");
    this.dispatch(new CrmProvider.ProviderFilter[]{filter}, new SendEventsBlock(events));
  }

  public static void tagScreen(CrmManager u, String screenName) {
    // Screen open events go only to the Pushwoosh provider.
    CrmProvider.ProviderFilter[] filter = {CrmProvider.ProviderFilter.PUSHWOOSH};
    Intrinsics.checkParameterIsNotNull(screenName, "screenName");
    Intrinsics.checkParameterIsNotNull(filter, "filter");
    // The checks run in this order: initialized, then non-empty name, then whitelist. Each failure
    // logs and returns without sending.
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
    u.sendEvent(new ScreenOpenEvent(screenName), Arrays.copyOf(filter, filter.length));
  }

  /**
   * Asks each provider in list order whether it handles the message; the first to return true is
   * chosen and later providers are not asked.
   */
  public final CrmProvider.ProviderFilter resolveFilter(RemoteMessage remoteMessage) {
    Intrinsics.checkParameterIsNotNull(remoteMessage, "remoteMessage");
    CrmProvider crm = null;
    Iterator iterator = this.providers.iterator();
    do {
      if (!iterator.hasNext()) {
        break;
      }
      Object candidate = iterator.next();
      if (((CrmProvider) candidate).handleRemoteMessage(remoteMessage)) {
        crm = (CrmProvider) candidate;
        break;
      }
    } while (true);
    // Returns the filter whose providerClass equals the chosen provider's class. With no claiming
    // provider, the compared class is null, so only a filter whose providerClass is null can
    // match.
    CrmProvider.ProviderFilter[] values = CrmProvider.ProviderFilter.values();
    for (CrmProvider.ProviderFilter filter : values) {
      Class filterClass = crm != null ? crm.getClass() : null;
      boolean equals = Intrinsics.areEqual(filter.providerClass, filterClass);
      if (equals) {
        return filter;
      }
    }
    // Null when no filter's providerClass matched.
    return null;
  }

  @Override
  public final String toString() {
    return "CrmManager(screenNameWhiteList=" + this.screenNameWhiteList + ", providers=" + this.providers
        + ")";
  }

  /**
   * Runs any block on every provider, behind the same initialized check as the other sends.
   */
  public static void sendToAll(CrmManager crmManager, Callback block) {
    crmManager.dispatch(new CrmProvider.ProviderFilter[]{CrmProvider.ProviderFilter.All}, block);
  }

  private final void dispatch(CrmProvider.ProviderFilter[] filters, Callback<? super CrmProvider, Unit> block) {
    String name;
    // Before initialize, a block is skipped and only its short class name is logged, e.g.
    // app.ui.SendEventBlock is logged as SendEventBlock.
    if (!this.initialized) {
      Logger logger = Logger.getLogger("CrmManager");
      Class javaClass = block.getClass();
      name = javaClass.getName();
      Intrinsics.checkExpressionValueIsNotNull(name, "block.javaClass.name");
      String msg =
          "CRM is not enabled! " + ClassNames.simpleName(name) + " won't be executed...";
      logger.info(msg);
      return;
    }
    // Keep the providers that match at least one filter
    Collection<CrmProvider> providersFiltered = new ArrayList<>();
    for (CrmProvider crm : this.providers) {
      // All matches any provider. A specific filter matches only when its providerClass equals the
      // provider's exact runtime class, so a subclass does not match. The break adds a provider at
      // most once, even when several filters match it.
      for (CrmProvider.ProviderFilter filter : filters) {
        if (filter == CrmProvider.ProviderFilter.All
            || Intrinsics.areEqual(filter.providerClass, crm.getClass())) {
          providersFiltered.add(crm);
          break;
        }
      }
    }
    // Blocks run on the calling thread in provider list order; any background work is scheduled
    // inside the block.
    for (CrmProvider crm : providersFiltered) {
      block.invoke(crm);
    }
  }
}
