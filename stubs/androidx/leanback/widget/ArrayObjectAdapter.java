package androidx.leanback.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for leanback's item list over a presenter selector: add adds an item, remove removes it.
 */
public class ArrayObjectAdapter {
    final List<Object> items = new ArrayList<>();
    final PresenterSelector selector;
    /**
     * Holds a single listener, so a second ItemBridgeAdapter replaces the first, unlike leanback's
     * list of registered observers.
     */
    Runnable observer;

    public ArrayObjectAdapter(PresenterSelector selector) {
        this.selector = selector;
    }

    public void add(Object item) {
        items.add(item);
        if (observer != null) observer.run();
    }

    public void remove(Object item) {
        items.remove(item);
        if (observer != null) observer.run();
    }
}
