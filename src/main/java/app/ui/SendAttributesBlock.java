package app.ui;

import app.ui.iY;
import app.ui.jq;
import app.ui.kJ;
import app.ui.oJ;
import app.ui.oK;
import app.ui.pR;
import app.ui.pg;

final class SendAttributesBlock extends pR implements Callback {
  final CrmManager crmManager;
  final Attributes2 attributes;

  @Override
  public final Object invoke(Object value) {
    CrmProvider provider = (CrmProvider) value;
    Preconditions.checkParameterIsNotNull(provider, "provider");

    String msg = "Sending " + String.valueOf(attributes) + " to " + crmManager + ":\n ";
    Logger logger = Logger.getLogger("CrmManager");
    logger.info(msg);
    iY completable = provider.sendAttributes(attributes);
    jq scheduler = oJ.ˏ();
    ObjectUtils.requireNonNull(scheduler, "scheduler is null");
    iY scheduled = new kJ(completable, scheduler);
    // Apply the assembly hook if one is installed
    AssemblyHook hook = oK.ͺ;
    (hook != null ? (iY) oK.ॱ(hook, scheduled) : scheduled).ˊ(SendAttributesNoOpAction.INSTANCE,
        (ChangeListener) new SendAttributesErrorHandler(this));
    return pg.ˏ;
  }

  SendAttributesBlock(CrmManager u, Attributes2 u10d) {
    super(1);
    this.crmManager = u;
    this.attributes = u10d;
  }

}
