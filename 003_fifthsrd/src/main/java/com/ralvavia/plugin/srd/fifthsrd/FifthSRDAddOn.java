/*
 * Ties an SRD plugin to the 5thsrd.com site by filling the SRDPluginBase hooks with fixed values:
 * the display name, home URL, search site, redirect handler and creature list.
 */
package com.ralvavia.plugin.srd.fifthsrd;

import com.ralvavia.plugin.api.srd.SRDBrowserTabWrap;
import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.ralvavia.plugin.api.srd.SRDPluginRedirect;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FifthSRDAddOn extends SRDPluginBase {
    @Override
    public String peekName() {
        return "5thsrd.com";
    }

    @Override
    protected String peekHomeURL() {
        return "http://5thsrd.com";
    }

    @Override
    protected String peekSiteForSearch() {
        return "5thsrd.com";
    }

    @Override
    protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
        return new SRDPluginRedirect();
    }

    @Override
    public ObservableList<String> peekKnownCreatures() {
        // Each call builds a new empty list, so no creatures are offered and edits to it are lost.
        return FXCollections.observableArrayList();
    }
}
