/*
 * A named list of channels with a cursor. current reads the channel at position, which callers
 * keep in range. isEmpty is checked before the first read.
 */
package bean;

import java.util.List;

/**
 * A live group: its channels and the position of the current one.
 */
public class Group {
    public String name;
    public List<Channel> channels;
    public int position;

    public boolean isEmpty() {
        return channels.isEmpty();
    }

    public Channel current() {
        return channels.get(position);
    }
}
