// Stand-in for React Native's ReactDatabaseSupplier (the script engine's key-value storage; React
// Native does not run here). It holds no database: clearing it does nothing.
package com.facebook.react.modules.storage;

import android.content.Context;

public class ReactDatabaseSupplier {
    private static ReactDatabaseSupplier instance;

    private ReactDatabaseSupplier() {
    }

    public static synchronized ReactDatabaseSupplier getInstance(Context context) {
        if (instance == null) {
            instance = new ReactDatabaseSupplier();
        }
        return instance;
    }

    public synchronized void clearAndCloseDatabase() {
    }
}
