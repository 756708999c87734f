/*
 * Both overrides hand their outcome to App.post. Subclasses override error or success, which do
 * nothing by default.
 */
package net;

import com.tornerix.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback whose outcome, error or success, is handled on the main thread.
 */
public abstract class ResponseCallback implements Callback {
    public void error(String message) {
    }

    public void success() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The message may be null, since an IOException need not carry one.
        App.post(() -> error(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        App.post(this::success);
    }
}
