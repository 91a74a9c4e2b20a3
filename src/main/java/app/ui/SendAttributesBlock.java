/*
 * Callback that sends one attribute set to one provider. It logs, takes the provider's Completable
 * and subscribes to it on the io scheduler. Failures are logged by SendAttributesErrorHandler;
 * success does nothing. invoke returns at once, and the send completes later off the calling
 * thread.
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

final class SendAttributesBlock extends Lambda implements Callback {
  final CrmManager crmManager;
  final CrmAttributeSet attributes;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Intrinsics.checkParameterIsNotNull(provider, "provider");

    String msg = "Sending " + String.valueOf(attributes) + " to " + crmManager + ":\n ";
    Logger logger = Logger.getLogger("CrmManager");
    logger.info(msg);
    Completable completable = provider.sendAttributes(attributes);
    Scheduler scheduler = Schedulers.io();
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    // subscribeOn moves the subscription, and so the provider's work, onto the io scheduler.
    Completable scheduled = new CompletableSubscribeOn(completable, scheduler);
    // Apply the assembly hook if one is installed
    RxJavaPlugins.onAssembly(scheduled).subscribe(SendAttributesNoOpAction.INSTANCE,
        new SendAttributesErrorHandler(this));
    // Unit is the callback's empty result; dispatch ignores it.
    return Unit.INSTANCE;
  }

  SendAttributesBlock(CrmManager u, CrmAttributeSet u10d) {
    super(1);
    this.crmManager = u;
    this.attributes = u10d;
  }

}
