/*
 * Maps item classes to presenters and looks each item's presenter up by its exact runtime class.
 */
package presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks each item's presenter by the item's class.
 */
public class PresenterMap extends PresenterSelector {
    private final Map<Class<?>, Presenter> presenters = new HashMap<>();

    public void register(Class<?> type, Presenter presenter) {
        // A second registration for the same class replaces the first.
        presenters.put(type, presenter);
    }

    /**
     * Same as register, with the arguments in the other order.
     */
    public void registerFor(Presenter presenter, Class<?> type) {
        register(type, presenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Subclasses and interfaces are not matched, so an unregistered class gives null. A null
        // item throws here.
        return presenters.get(item.getClass());
    }
}
