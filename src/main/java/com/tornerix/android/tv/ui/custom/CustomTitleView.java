/*
 * Holds only a Listener interface for refresh and menu-click callbacks.
 */
package com.tornerix.android.tv.ui.custom;

public class CustomTitleView {
    public interface Listener {
        void onRefresh();

        void onMenuClick();
    }
}
