/*
 * Holds a site's key, display name and api base url. toString returns the name, so lists display
 * it.
 */
package bean;

/**
 * A site of the config: its search and detail API takes ?wd=keyword and ?ids=vod id.
 */
public class Site {
    public String key, name, api;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
