// Stand-in for the monitoring agent's ActionThreadLocal: the open actions of the calling thread.
package com.elnetec.apm.uem.mobile.android;

import java.util.Vector;

public final class ActionThreadLocal {
    private static final ThreadLocal<Vector<UemAction>> actions = new ThreadLocal<Vector<UemAction>>() {
        @Override
        protected Vector<UemAction> initialValue() {
            return new Vector<UemAction>();
        }
    };

    public static void addAction(UemAction action) {
        actions.get().add(action);
    }

    public static UemAction getCurrentAction() {
        Vector<UemAction> open = actions.get();
        return open.isEmpty() ? null : open.lastElement();
    }

    public static void closeAll() {
        actions.get().clear();
    }
}
