/*
 * main goes through the add-ons that findAddOns gathers from every registered Factory. For each,
 * it prints the name, home page, creature count and search link, the search redirect type, and
 * what the web engine override does with each link given after the search term. It can call
 * SRDPluginBase's protected members because it is in the same package.
 */
package com.ralvavia.plugin.api.srd;

import com.calsatro.common.plugin.Factory;
import com.evrenix.jfx.node.web.WebEngineOverride;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Plays the host program: finds every add-on through its Factory and shows what the host uses of it.
 * Arguments: a search term, then links to follow in the add-ons' web views.
 */
public class SRDHostExample {
    /** Every add-on that the Factories registered through ServiceLoader hand out. */
    static List<SRDPluginBase> findAddOns() {
        List<SRDPluginBase> addOns = new ArrayList<>();
        for (Factory<?> factory : ServiceLoader.load(Factory.class)) {
            for (Object plugin : factory.getPlugins()) {
                // The cast throws ClassCastException for a plug-in that isn't an SRDPluginBase.
                addOns.add((SRDPluginBase) plugin);
            }
        }
        return addOns;
    }

    public static void main(String[] args) {
        for (SRDPluginBase addOn : findAddOns()) {
            System.out.println(addOn.peekName());
            System.out.println("  home: " + addOn.peekHomeURL());
            System.out.println("  known creatures: " + addOn.peekKnownCreatures().size());
            // args[0] is required; with no arguments this line throws.
            System.out.println("  search: " + addOn.generateURL(args[0]));
            SRDBrowserTabWrap.HTMLRedirect redirect = addOn.peekSearchRedirect();
            if (redirect != null) {
                System.out.println("  search redirect: " + redirect.getClass().getSimpleName());
            }
            WebEngineOverride override = addOn.peekWebEngineOverride();
            for (int i = 1; override != null && i < args.length; i++) {
                System.out.println("  link " + args[i] + ": " + override.follow(args[i]));
            }
        }
    }
}
