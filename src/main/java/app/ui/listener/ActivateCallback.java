/*
 * Handles the server reply to an activation request made from AccountsActivity, and moves the work
 * from the OkHttp callback thread onto the UI thread before touching any view. A failed call, or a
 * reply that can't be parsed, dismisses the "progress" loading indicator and shows the
 * unknown-error message. A reply body that begins with "TV" is Base64-decoded and passed through
 * AccountsActivity.decrypt before JSON parsing. The "status" field then picks success, which
 * reloads HomeActivity.instance through Navigator and finishes the activity, or the activation
 * error message.
 */
package app.ui.listener;

import android.util.Base64;

import com.tornerix.android.tv.ui.activity.AccountsActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.google.gson.JsonParser;
import com.v2023.sjctv.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import utils.Navigator;

public final class ActivateCallback implements Callback {
    public final AccountsActivity activity;

    public ActivateCallback(AccountsActivity accountsActivity) {
        this.activity = accountsActivity;
    }

    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                ActivateCallback.this.activity.loading.dismiss("progress");
                AccountsActivity accountsActivity = ActivateCallback.this.activity;
                accountsActivity.binding.message.setText(accountsActivity.getResources().getString(R.string.error_unknown));
            }
        });
    }

    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // OkHttp's body.string() reads and consumes the whole body, so it is read once here
            // and the result, decoded or not, is kept in a final copy for the runnable.
            String string = body.string();
            if (string.startsWith("TV")) {
                // Only replies with the "TV" prefix are decoded; any other text is parsed directly
                // as JSON.
                string = new String(AccountsActivity.decrypt(Base64.decode(string, Base64.DEFAULT)));
            }
            final String str = string;
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    ActivateCallback.this.activity.loading.dismiss("progress");
                    try {
                        // Gson returns null for a missing "status" key, so the chained call throws
                        // and the catch shows the unknown-error message. Status 1 means activated,
                        // 2 shows the error text, and any other value only dismisses the indicator
                        // again.
                        int status = new JsonParser().parse(str).getAsJsonObject().get("status").getAsInt();
                        if (status == 1) {
                            AccountsActivity accountsActivity = ActivateCallback.this.activity;
                            accountsActivity.binding.message.setText(accountsActivity.getResources().getString(R.string.activating_vip_ok));
                            // The home screen is reloaded before this activity finishes.
                            Navigator.get().reload(HomeActivity.instance);
                            ActivateCallback.this.activity.finish();
                        } else if (status == 2) {
                            AccountsActivity accountsActivity2 = ActivateCallback.this.activity;
                            accountsActivity2.binding.message.setText(accountsActivity2.getResources().getString(R.string.activating_vip_err));
                        } else {
                            ActivateCallback.this.activity.loading.dismiss("progress");
                        }
                    } catch (Exception e) {
                        AccountsActivity accountsActivity3 = ActivateCallback.this.activity;
                        accountsActivity3.binding.message.setText(accountsActivity3.getResources().getString(R.string.error_unknown));
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
