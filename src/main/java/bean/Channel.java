/*
 * Holds a channel's name and its urls. getUrl reads the entry at index line, so line must stay
 * within urls, or get throws.
 */
package bean;

import java.util.List;

/**
 * A live channel and its lines (stream addresses); line is the one playing.
 */
public class Channel {
    public String name;
    public List<String> urls;
    public int line;

    public void setLine(int line) {
        this.line = line;
    }

    public String getUrl() {
        return urls.get(line);
    }

    @Override
    public String toString() {
        // ArrayAdapter shows each item's toString, so channel rows show the name.
        return name;
    }
}
