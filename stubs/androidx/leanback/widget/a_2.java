package androidx.leanback.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for leanback's item list over a presenter selector: g adds an item, k removes it.
 */
public class a_2 {
    final List<Object> items = new ArrayList<>();
    final PresenterSelector selector;
    Runnable observer;

    public a_2(PresenterSelector selector) {
        this.selector = selector;
    }

    public void g(Object item) {
        items.add(item);
        if (observer != null) observer.run();
    }

    public void k(Object item) {
        items.remove(item);
        if (observer != null) observer.run();
    }
}
