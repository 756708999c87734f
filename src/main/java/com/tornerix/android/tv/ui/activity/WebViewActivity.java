/*
 * Shows a web page in a WebView with JavaScript enabled and closes itself when the page reports
 * success. The page reaches the activity through JsBridge, registered under the name
 * "AndroidInterface", and a call to its verificationSuccess method finishes the activity.
 */
package com.tornerix.android.tv.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.v2023.sjctv.R;

import compat.AppActivity;

public class WebViewActivity extends AppActivity {

    public final static int
            NO_RESULT = 0;

    public WebView webView;



    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface are callable from the page, so
        // verificationSuccess is the only method the page can reach.
        webView.addJavascriptInterface(new JsBridge(), "AndroidInterface");
        webView.loadUrl("https://www.google.com/");
        webView.setWebViewClient(new WebClient());
    }

    // Exposed to the page's JavaScript as "AndroidInterface"
    public final class JsBridge {
        @JavascriptInterface
        public void verificationSuccess() {
            finish();
        }
    }
}
