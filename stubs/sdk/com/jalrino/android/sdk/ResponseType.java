// Stand-in for the JalriNo partner SDK's ResponseType.
package com.jalrino.android.sdk;

public enum ResponseType {
    Token, Code
}
