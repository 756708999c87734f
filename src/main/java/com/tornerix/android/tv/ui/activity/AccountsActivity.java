/*
 * Shows the stored account and its expiry, then sends activate or unbind requests to the backend
 * with the stored auth code. Each send first adds a tag row to the recycler through Loading.
 * ActivateCallback or UnbindCallback then receives the reply, and each is given this activity,
 * whose binding and loading fields are public.
 */
package com.tornerix.android.tv.ui.activity;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.v2023.sjctv.R;

import app.ui.listener.ActivateCallback;
import app.ui.listener.UnbindCallback;
import base.BaseActivity;
import config.AppConfig;
import databinding.AccountsBinding;
import http.Http;
import items.StringPresenter;
import okhttp3.Callback;
import okhttp3.Headers;
import presenter.PresenterMap;
import urls.UrlJoiner;
import androidx.viewbinding.ViewBinding;

/**
 * The bound account: activates a VIP card or unbinds the device.
 */
public class AccountsActivity extends BaseActivity {
    public AccountsBinding binding;
    public final Loading loading = new Loading();
    private ArrayObjectAdapter adapter;

    @Override
    public ViewBinding getBinding() {
        // Assigns the binding field as a side effect. BaseActivity calls this before initView,
        // which depends on binding being set.
        return binding = new AccountsBinding(getLayoutInflater().inflate(R.layout.activity_accounts, null));
    }

    @Override
    public void initView() {
        binding.account.setText(getString(R.string.account, AppConfig.loadUser(), AppConfig.expirationDate));
        PresenterMap presenterMap = new PresenterMap();
        presenterMap.register(String.class, new StringPresenter());
        // adapter is assigned inline here. Loading reads it, so no send can come before this line,
        // and the click listeners are attached only after it.
        binding.recycler.setAdapter(new ItemBridgeAdapter(adapter = new ArrayObjectAdapter(presenterMap)));
        // The card text is trimmed and appended to the path as is. An empty card gives a path
        // ending in "activate/".
        binding.activate.setOnClickListener(view -> send("/api/v1/tvbox/activate/" + binding.card.getText().toString().trim(), new ActivateCallback(this)));
        binding.unbind.setOnClickListener(view -> send("/api/v1/tvbox/unbind", new UnbindCallback(this)));
    }

    /**
     * Sends the request with the stored code, signed as the login signs it.
     */
    private void send(String path, Callback callback) {
        // The tag becomes a row in the recycler until Loading.dismiss removes it.
        loading.show("progress");
        String code = AppConfig.loadUser();
        // The same code goes out twice: raw in the auth header, and passed through deviceInfo.sign
        // in the sessionid header.
        Headers headers = new Headers.Builder().add("sessionid", AppConfig.deviceInfo.sign(code)).add("auth", code).build();
        // 10000 is the timeout handed to Http.request. enqueue runs the call off the main thread
        // and reports to the callback.
        Http.request(UrlJoiner.join(AppConfig.baseUrl, path), headers, 10000).enqueue(callback);
    }

    public static byte[] decrypt(byte[] data) {
        return LoginActivity.inflate(data);
    }

    /**
     * The progress row, shown and dismissed by tag.
     */
    public final class Loading {
        /**
         * Loading is an inner class and reads the activity's adapter when called. The adapter is
         * null until initView runs.
         */
        public void show(String tag) {
            adapter.add(tag);
        }

        public void dismiss(String tag) {
            adapter.remove(tag);
        }
    }
}
