// Stand-in for the VRL library: only the factory of configuration files.
package eu.welbenia.vrl.base;

import java.io.File;

public class IOUtil {
    public static ConfigurationFile newConfigurationFile(File file) {
        return new ConfigurationFile(file);
    }
}
