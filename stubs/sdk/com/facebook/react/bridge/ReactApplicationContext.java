// Stand-in for React Native's ReactApplicationContext (React Native's engine does not run here): the
// application context that the native modules are made with.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
