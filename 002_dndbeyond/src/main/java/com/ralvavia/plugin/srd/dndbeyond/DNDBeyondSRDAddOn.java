/*
 * Supplies a fixed website's display name, home and search URLs, redirect handler and empty
 * creature list to the SRD plugin base it extends.
 */
package com.ralvavia.plugin.srd.dndbeyond;

import com.ralvavia.plugin.api.srd.SRDBrowserTabWrap;
import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.ralvavia.plugin.api.srd.SRDPluginRedirect;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DNDBeyondSRDAddOn extends SRDPluginBase {
	
	@Override
	public String peekName() {
		return "D&D Beyond";
	}

	@Override
	public ObservableList<String> peekKnownCreatures() {
		// Built fresh on every call, so the list is always empty.
		return FXCollections.observableArrayList();
	}

	@Override
	protected String peekHomeURL() {
		return "https://www.dndbeyond.com/";
	}

	@Override
	protected String peekSiteForSearch() {
		// Same root URL as the home page.
		return "https://www.dndbeyond.com/";
	}

	@Override
	protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
		return new SRDPluginRedirect();
	}
}
