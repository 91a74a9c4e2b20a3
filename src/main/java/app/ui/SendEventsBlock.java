package app.ui;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import app.ui.iY;
import app.ui.jq;
import app.ui.kJ;
import app.ui.oJ;
import app.ui.oK;
import app.ui.pR;
import app.ui.pg;

final class SendEventsBlock extends pR implements Callback {
  final Action[] events;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Preconditions.checkParameterIsNotNull(provider, "provider");

    Action[] actionArgs = this.events;
    Collection completables = new ArrayList(actionArgs.length);
    // Each action completes even when its provider call fails
    for (Action action : actionArgs) {
      iY completable;
      if (action instanceof Event) {
        iY source = provider.sendEvent((Event) action);
        ValuePredicate predicate = Predicates.alwaysTrue();
        ObjectUtils.requireNonNull(predicate, "predicate is null");
        ErrorSuppressingCompletable suppressed = new ErrorSuppressingCompletable(source, predicate);
        AssemblyHook hook = oK.ͺ;
        completable = hook != null ? (iY) oK.ॱ(hook, suppressed) : suppressed;
      } else if (action instanceof Attributes2) {
        iY source = provider.sendAttributes((Attributes2) action);
        ValuePredicate predicate = Predicates.alwaysTrue();
        ObjectUtils.requireNonNull(predicate, "predicate is null");
        ErrorSuppressingCompletable suppressed = new ErrorSuppressingCompletable(source, predicate);
        AssemblyHook hook = oK.ͺ;
        completable = hook != null ? (iY) oK.ॱ(hook, suppressed) : suppressed;
      } else if (action instanceof NamedAction) {
        int nameLength = ((CharSequence) ((NamedAction) action).name).length();
        boolean notEmpty = nameLength > 0 ? true : false;
        if (notEmpty) {
          iY source = provider.sendNamed(((NamedAction) action).name);
          ValuePredicate predicate = Predicates.alwaysTrue();
          ObjectUtils.requireNonNull(predicate, "predicate is null");
          ErrorSuppressingCompletable suppressed = new ErrorSuppressingCompletable(source, predicate);
          AssemblyHook hook = oK.ͺ;
          completable = hook != null ? (iY) oK.ॱ(hook, suppressed) : suppressed;
        } else {
          iY source = provider.sendDefault();
          ValuePredicate predicate = Predicates.alwaysTrue();
          ObjectUtils.requireNonNull(predicate, "predicate is null");
          ErrorSuppressingCompletable suppressed = new ErrorSuppressingCompletable(source, predicate);
          AssemblyHook hook = oK.ͺ;
          completable = hook != null ? (iY) oK.ॱ(hook, suppressed) : suppressed;
        }
      } else {
        throw new NoWhenBranchMatchedException();
      }
      completables.add(completable);
    }

    iY mergedCompletable = iY.ˊ(completables);
    jq scheduler = oJ.ˏ();
    ObjectUtils.requireNonNull(scheduler, "scheduler is null");
    iY completable = new kJ(mergedCompletable, scheduler);
    AssemblyHook hook = oK.ͺ;
    (hook != null ? (iY) oK.ॱ(hook, completable) : completable).ˏ();
    return pg.ˏ;
  }

  SendEventsBlock(Action[] u14ees) {
    super(1);
    this.events = u14ees;
  }

}
