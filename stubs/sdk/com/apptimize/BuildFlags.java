// Stand-in for an Apptimize SDK internal: the build flag its loops test (0).
package com.apptimize;

public final class BuildFlags {
    public static int flag = 0;
}
