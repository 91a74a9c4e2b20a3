// Stand-in for an Apptimize SDK internal: walks configuration nodes.
package com.apptimize;

public interface Visitor {
    boolean visit(Node node);
}
