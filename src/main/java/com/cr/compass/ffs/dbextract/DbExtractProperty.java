/*
 * Loads a properties file once and serves trimmed lookups from a single shared instance. The
 * file's directory comes from the system property extract.dir. Failing that, it is compass.dir or
 * else the working directory, followed by config/server. selectOne creates the instance and runs
 * init on first use. implantProperties instead installs a given Properties set without reading any
 * file. When nothing was loaded, every lookup returns null.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class DbExtractProperty {

    private String FILE_SEPARATOR = System.getProperty("file.separator");

    private final String COMPASS_DIR_PROPERTY = "compass.dir";

    private final String EXTRACT_DIR_PROPERTY = "extract.dir";

    /**
     * The value of extract.dir is used as is, with no config/server suffix. Otherwise, with
     * compass.dir set to /opt/c on a slash-separated system, this becomes /opt/c/config/server,
     * and with neither set it becomes user.dir/config/server.
     */
    private String EXTRACT_FILE_DIR = System.getProperty(EXTRACT_DIR_PROPERTY) == null ? (
                    System.getProperty(COMPASS_DIR_PROPERTY) == null ?
                            System.getProperty("user.dir") :
                            System.getProperty(
                                    COMPASS_DIR_PROPERTY)
            ) + FILE_SEPARATOR + "config" + FILE_SEPARATOR + "server" :
                                      System.getProperty("extract.dir");

    /**
     * Name der Property-Datei.
     */
    private static final String PROPERTY_FILE = "DbExtract.properties";

    /**
     * Aufgelistete Properties in dieser Properties-Datei.
     */
    private Properties properties = null;

    /**
     * Dateiname und Ort der Properties-Datei.
     */
    private String location = EXTRACT_FILE_DIR + FILE_SEPARATOR + PROPERTY_FILE;

    /**
     * Set by selectOne on first use or replaced by implantProperties; every static lookup in the
     * package goes through it.
     */
    private static DbExtractProperty singleton = null;


    private DbExtractProperty() { }


    private String getLocation() {
        return location;
    }


    private Properties getProperties() {
        return this.properties;
    }


    /**
     * A missing file is only logged, so properties stays null and selectProperty returns null for
     * every key. After an IOException from load, tempProps is still installed because it is
     * non-null at that point, so the set may be empty or incomplete.
     */
    private void init() {
        Properties tempProps = new Properties();
        FileInputStream in = null;

        try {
            in = new FileInputStream(getLocation());
        } catch (FileNotFoundException ex) {
            FfsLog.log(1, "Property-File not found: " + location);
        }

        if (in != null) {
            try {
                tempProps.load(in);
            } catch (IOException ex) {
                FfsLog.log(1, "Property-File not readable: " + location);
            } finally {
                // Closing in finally releases the file handle even when load fails; errors from
                // close are ignored.
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
            if (tempProps != null) {
                setProperties(tempProps);
            }
        }
    }


    /**
     * Diagnostic entry point that prints the loaded set and reports whether one sample key is
     * present; any exception is printed rather than propagated.
     */
    public static void main(String[] args) {
        try {
            DbExtractProperty dbExtractProperty = DbExtractProperty.selectOne();
            System.out.println(dbExtractProperty.toString());

            Properties properties = dbExtractProperty.getProperties();
            String schluessel = "DBATTRTY.1";
            if (properties.containsKey(schluessel)) {
                System.out.println("ja");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
        }
    }


    /**
     * Synchronized so that concurrent first calls build and load only one instance; a second
     * caller waits until init has finished.
     */
    static synchronized DbExtractProperty selectOne() {
        if (singleton == null) {
            singleton = new DbExtractProperty();
            singleton.init();
        }
        return singleton;
    }


    /**
     * Returns the trimmed value, without any whitespace when removeAllWhitespaces is true, or null
     * when nothing is loaded or the key is absent.
     */
    String selectProperty(String name, boolean removeAllWhitespaces) {
        // Example: a stored value of " a b " yields "a b", or "ab" when removeAllWhitespaces is
        // true.
        String value = null;

        if (this.getProperties() != null && this.getProperties().getProperty(name) != null) {
            value = this.getProperties().getProperty(name).trim();
            if (removeAllWhitespaces) {
                value = value.replaceAll("\\s", "");
            }
        }

        return value;
    }


    /**
     * Logs the whole property set at level 20 each time a set is installed.
     */
    private void setProperties(Properties oProperties) {
        this.properties = oProperties;
        FfsLog.log(20, this.properties.toString());
    }


    /**
     * Returns a String-representation of the loaded properties.
     *
     * @return the formatted string.
     */
    @Override
    public String toString() {
        return "Properties: " + this.getProperties();
    }


    /**
     * Does not call init, so the file is never read for this instance, and later selectOne calls
     * return the implanted set.
     */
    public static void implantProperties(Properties newProperties) {
        singleton = new DbExtractProperty();
        singleton.setProperties(newProperties);
    }

}
