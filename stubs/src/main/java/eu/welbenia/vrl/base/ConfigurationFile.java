// Stand-in for the VRL library: a configuration file, kept in java.util.Properties' XML form.
package eu.welbenia.vrl.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Optional;
import java.util.Properties;

public class ConfigurationFile {
    private final File file;
    private final Properties properties = new Properties();

    public ConfigurationFile(File file) {
        this.file = file;
    }

    /** False when the file is missing or can't be read. */
    public boolean load() {
        try (InputStream in = new FileInputStream(file)) {
            properties.loadFromXML(in);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            properties.storeToXML(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public Optional<String> getProperty(String key) {
        return Optional.ofNullable(properties.getProperty(key));
    }
}
