/*
 * Callback that runs a batch of actions on one provider. Each action is mapped by type to a
 * provider Completable: events are posted, attribute sets are sent, a NamedAction with a name sets
 * the tracking user id, and one with an empty name logs the provider out. Each Completable has its
 * errors turned into completion. All of them are then merged and subscribed on the io scheduler.
 * Because merge subscribes to every source together, array order does not fix the order in which
 * the sends finish.
 */
package app.ui;

import io.reactivex.internal.functions.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class SendEventsBlock extends Lambda implements Callback {
  final Action[] events;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Intrinsics.checkParameterIsNotNull(provider, "provider");

    Action[] actionArgs = this.events;
    // Sized to the action count, since each action adds exactly one Completable.
    Collection completables = new ArrayList(actionArgs.length);
    // Each action completes even when its provider call fails
    for (Action action : actionArgs) {
      Completable completable;
      if (action instanceof Event) {
        Completable source = provider.postEvent((Event) action);
        ValuePredicate predicate = Predicates.alwaysTrue();
        ObjectHelper.requireNonNull(predicate, "predicate is null");
        // With an always-true predicate, any error becomes plain completion, so one failed send
        // cannot end the merge or cut off the others.
        Completable suppressed = new CompletableOnErrorComplete(source, predicate);
        completable = RxJavaPlugins.onAssembly(suppressed);
      } else if (action instanceof CrmAttributeSet) {
        Completable source = provider.sendAttributes((CrmAttributeSet) action);
        ValuePredicate predicate = Predicates.alwaysTrue();
        ObjectHelper.requireNonNull(predicate, "predicate is null");
        Completable suppressed = new CompletableOnErrorComplete(source, predicate);
        completable = RxJavaPlugins.onAssembly(suppressed);
      } else if (action instanceof NamedAction) {
        // Name length picks the branch: "" (as sent by handleLogout) leads to logout, while "abc"
        // leads to setUserIdForTracking("abc").
        int nameLength = ((CharSequence) ((NamedAction) action).name).length();
        boolean notEmpty = nameLength > 0 ? true : false;
        if (notEmpty) {
          Completable source = provider.setUserIdForTracking(((NamedAction) action).name);
          ValuePredicate predicate = Predicates.alwaysTrue();
          ObjectHelper.requireNonNull(predicate, "predicate is null");
          Completable suppressed = new CompletableOnErrorComplete(source, predicate);
          completable = RxJavaPlugins.onAssembly(suppressed);
        } else {
          Completable source = provider.logout();
          ValuePredicate predicate = Predicates.alwaysTrue();
          ObjectHelper.requireNonNull(predicate, "predicate is null");
          Completable suppressed = new CompletableOnErrorComplete(source, predicate);
          completable = RxJavaPlugins.onAssembly(suppressed);
        }
      } else {
        // Any other Action subtype throws here, before the merged Completable is built or
        // subscribed.
        throw new NoWhenBranchMatchedException();
      }
      completables.add(completable);
    }

    // Merge subscribes to all sources together and completes once every one has completed.
    Completable mergedCompletable = Completable.merge(completables);
    Scheduler scheduler = Schedulers.io();
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    Completable completable = new CompletableSubscribeOn(mergedCompletable, scheduler);
    // Subscribed with no callbacks; each source's errors were already turned into completion.
    RxJavaPlugins.onAssembly(completable).subscribe();
    return Unit.INSTANCE;
  }

  SendEventsBlock(Action[] u14ees) {
    super(1);
    this.events = u14ees;
  }

}
