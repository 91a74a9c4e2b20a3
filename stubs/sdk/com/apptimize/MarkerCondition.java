// Stand-in for an Apptimize SDK internal: a split condition on the caller's split value.
package com.apptimize;

public class MarkerCondition extends Condition {
}
