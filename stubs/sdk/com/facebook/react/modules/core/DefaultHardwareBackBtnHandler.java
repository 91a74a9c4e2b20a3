// Stand-in for React Native's DefaultHardwareBackBtnHandler: the host activity's own back handling,
// called when the script does not take the back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
