// Stand-in for the host program's plug-in API: the host finds each Factory with java.util.ServiceLoader.
package com.calsatro.common.plugin;

import java.util.List;

public interface Factory<T> {
    List<T> getPlugins();
}
