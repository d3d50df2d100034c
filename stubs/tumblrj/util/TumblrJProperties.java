/*
 * Stand-in for the tumblrj library's TumblrJProperties (not tumblrj's code): its settings, read
 * through commons-configuration from tumblrj/tumblrj.properties. The system property
 * tumblrj.write.url, when set, takes the place of the file's write address.
 */
package tumblrj.util;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class TumblrJProperties extends PropertiesConfiguration {

    public static final String WRITE_URL = "tumblrj.write.url";

    public TumblrJProperties() throws ConfigurationException {
        super("tumblrj/tumblrj.properties");
    }

    public String getWriteUrl() {
        return System.getProperty(WRITE_URL, getString(WRITE_URL));
    }
}
