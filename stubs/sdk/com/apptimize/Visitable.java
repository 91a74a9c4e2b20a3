// Stand-in for an Apptimize SDK internal: a configuration node a Visitor walks.
package com.apptimize;

public interface Visitable {
    boolean accept(Visitor visitor);
}
