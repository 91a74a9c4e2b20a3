/*
 * Callback that posts one event to one provider. It logs the action and params, subscribes to the
 * provider's Completable on the io scheduler, and returns immediately. Failures are logged by
 * SendEventErrorHandler; success does nothing.
 */
package app.ui;

import io.reactivex.internal.functions.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class SendEventBlock extends Lambda implements Callback {
  final CrmManager crmManager;
  final Event event;

  @Override
  public final Object invoke(Object provider2) {
    CrmProvider provider = (CrmProvider) provider2;
    Intrinsics.checkParameterIsNotNull(provider, "provider");

    String msg = "Sending event with action: \'" + event.getAction() + "\' and params: " + event.getParams() + " to " + crmManager;
    Logger logger = Logger.getLogger("CrmManager");
    logger.info(msg);
    Completable completable = provider.postEvent(event);
    Scheduler scheduler = Schedulers.io();
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    // subscribeOn moves the provider's work off the calling thread, which is the thread dispatch
    // runs on.
    Completable scheduled = new CompletableSubscribeOn(completable, scheduler);
    // Apply the assembly hook if one is installed
    RxJavaPlugins.onAssembly(scheduled).subscribe(SendEventNoOpAction.INSTANCE,
        new SendEventErrorHandler(this));
    // Unit is the callback's empty result; dispatch ignores it.
    return Unit.INSTANCE;
  }

  SendEventBlock(CrmManager u, Event u1) {
    super(1);
    this.crmManager = u;
    this.event = u1;
  }

}
