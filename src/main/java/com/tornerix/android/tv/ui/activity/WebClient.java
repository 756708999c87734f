/*
 * A WebViewClient whose one override turns down no navigation, so the view itself loads each
 * requested address.
 */
package com.tornerix.android.tv.ui.activity;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links that the page opens inside the web view.
 */
public final class WebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
