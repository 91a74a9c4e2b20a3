/*
 * Prebuilt EventBus subscriber index that maps subscriber classes to their event handler methods,
 * so EventBus can look them up by class instead of scanning each class by reflection. A static
 * block fills one shared map when the class loads, and getSubscriberInfo only reads it. Each entry
 * gives the handler method name, event type, thread mode and, for some, priority and stickiness.
 * The names and parameter types must match methods declared on the subscriber classes, because
 * EventBus resolves them by those names.
 */
package app.ui;


import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class GoldEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static block and never changed afterwards; keyed by the subscriber class.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoByClass = new HashMap<>();

    static {
        // The 0 is the priority and the final true makes the handler sticky, so it also receives
        // the last posted GoldEvent when it registers.
        SubscriberInfo info3 = new SimpleSubscriberInfo(GoldPurchaseSubscriber.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", GoldEvent.class, ThreadMode.MAIN, 0, true),
        });
        subscriberInfoByClass.put(info3.getSubscriberClass(), info3);

        // All three handlers share one method name and differ only by event parameter type, and
        // each is sticky with priority 0.
        SubscriberInfo info1 = new SimpleSubscriberInfo(SharingFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", PurchaseEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventMainThread", VerificationEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEventMainThread", SkusEvent.class, ThreadMode.MAIN, 0, true),
        });
        subscriberInfoByClass.put(info1.getSubscriberClass(), info1);

        // Uses the short constructor, so this handler takes default priority and is not sticky.
        SubscriberInfo info5 = new SimpleSubscriberInfo(GeneralEventSubscriber.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEvent", BehaviourEvent.class, ThreadMode.MAIN)
        });
        subscriberInfoByClass.put(info5.getSubscriberClass(), info5);

        SubscriberInfo info2 = new SimpleSubscriberInfo(ExceptionSubscriber.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", SubscriberExceptionEvent.class, ThreadMode.MAIN),
        });
        subscriberInfoByClass.put(info2.getSubscriberClass(), info2);

        SubscriberInfo info6 = new SimpleSubscriberInfo(MaterialDrawerActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onEventMainThread", DrawerItemsChangedEvent.class, ThreadMode.MAIN)
        });
        subscriberInfoByClass.put(info6.getSubscriberClass(), info6);
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoByClass.get(subscriberClass);
        if (info != null) return info;
        return null;
    }
}
