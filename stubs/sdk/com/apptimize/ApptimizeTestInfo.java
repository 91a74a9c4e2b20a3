// Stand-in for the Apptimize SDK's ApptimizeTestInfo: one experiment the user is enrolled in (the
// stand-in enrols nobody).
package com.apptimize;

public interface ApptimizeTestInfo {
    String getTestName();

    String getEnrolledVariantName();
}
