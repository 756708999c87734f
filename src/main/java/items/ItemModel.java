/*
 * A plain text holder whose toString returns that text, so list adapters show it.
 */
package items;

/**
 * A text row of the login screen's list.
 */
public class ItemModel {
    public final String text;

    public ItemModel(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
