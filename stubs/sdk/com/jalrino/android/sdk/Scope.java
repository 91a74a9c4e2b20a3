// Stand-in for the JalriNo partner SDK's Scope (com.jalrino, a renamed partner SDK no registry serves).
package com.jalrino.android.sdk;

public enum Scope {
    Diary
}
