/*
 * Registers DNDBeyondSRDAddOn as the single SRDPlugin this Factory gives out; SRDHostExample finds
 * such factories through ServiceLoader.
 */
package com.ralvavia.plugin.srd.dndbeyond;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<SRDPlugin> {
    @Override
    public List<SRDPlugin> getPlugins() {
        // Immutable one-element list; each call builds a fresh add-on instance.
        return Collections.singletonList(new DNDBeyondSRDAddOn());
    }
}
