package androidx.leanback.widget;

/**
 * Stand-in for leanback's PresenterSelector: picks the presenter of an item.
 */
public abstract class PresenterSelector {
    public abstract Presenter getPresenter(Object item);
}
