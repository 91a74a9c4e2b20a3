// Stand-in for an Apptimize SDK internal: a node of a configuration tree.
package com.apptimize;

import java.util.List;

public interface Node {
    List<Action> getVariants();

    List<Node> getEntries();

    List<Action> getFilters();
}
