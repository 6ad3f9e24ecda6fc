// Stand-in for the VRL library: only the property folder that ConfigController asks for.
package eu.welbenia.vrl.base;

import java.io.File;

public class VRL {

    public static PropertyFolderManager getPropertyFolderManager() {
        return new PropertyFolderManager(new File(System.getProperty("user.home"), ".vrl"));
    }

    public static class PropertyFolderManager {
        private final File folder;

        PropertyFolderManager(File folder) {
            this.folder = folder;
        }

        /** The config folder under the property folder, made when missing. */
        public File getConfigFolder() {
            File config = new File(folder, "config");
            config.mkdirs();
            return config;
        }
    }
}
