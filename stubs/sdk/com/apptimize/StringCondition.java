// Stand-in for an Apptimize SDK internal: a split condition on a string value.
package com.apptimize;

public class StringCondition extends Condition {
    public String getValue() {
        return "";
    }
}
