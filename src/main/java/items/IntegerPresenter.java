package items;

import presenter.ItemPresenter;

/**
 * Shows an integer item as its number.
 */
public class IntegerPresenter extends ItemPresenter {
}
