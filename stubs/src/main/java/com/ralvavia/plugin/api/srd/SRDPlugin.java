// Stand-in for the host program's plug-in API: what a Factory hands to the host.
package com.ralvavia.plugin.api.srd;

import javafx.collections.ObservableList;

public interface SRDPlugin {
    String peekName();

    ObservableList<String> peekKnownCreatures();
}
