package app.ui;

import app.ui.iY;
import app.ui.jq;
import app.ui.kJ;
import app.ui.oJ;
import app.ui.oK;
import app.ui.pR;
import app.ui.pg;

final class SendEventBlock extends pR implements Callback {
  final CrmManager crmManager;
  final Event event;

  @Override
  public final Object invoke(Object provider2) {
    CrmProvider provider = (CrmProvider) provider2;
    Preconditions.checkParameterIsNotNull(provider, "provider");

    String msg = "Sending event with action: \'" + event.getAction() + "\' and params: " + event.getParams() + " to " + crmManager;
    Logger logger = Logger.getLogger("CrmManager");
    logger.info(msg);
    iY completable = provider.sendEvent(event);
    jq scheduler = oJ.ˏ();
    ObjectUtils.requireNonNull(scheduler, "scheduler is null");
    iY scheduled = new kJ(completable, scheduler);
    // Apply the assembly hook if one is installed
    AssemblyHook hook = oK.ͺ;
    (hook != null ? (iY) oK.ॱ(hook, scheduled) : scheduled).ˊ(SendEventNoOpAction.INSTANCE,
        (ChangeListener) new SendEventErrorHandler(this));
    return pg.ˏ;
  }

  SendEventBlock(CrmManager u, Event u1) {
    super(1);
    this.crmManager = u;
    this.event = u1;
  }

}
