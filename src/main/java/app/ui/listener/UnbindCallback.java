/*
 * Handles the reply to an unbind request made from AccountsActivity, switching to the UI thread
 * before touching any view. A failed call, or a reply that can't be parsed, dismisses the
 * "progress" indicator and shows the unknown-error message. A body that begins with "TV" is
 * Base64-decoded and passed through AccountsActivity.decrypt before its JSON "status" is read.
 * Status 1 clears the stored auth value, reloads HomeActivity.instance and finishes the activity,
 * and status 2 shows the unbind error.
 */
package app.ui.listener;

import android.util.Base64;

import com.tornerix.android.tv.ui.activity.AccountsActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.google.gson.JsonParser;
import com.v2023.sjctv.R;

import java.io.IOException;

import account.AccountStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import utils.Navigator;

public final class UnbindCallback implements Callback {
    public final AccountsActivity activity;

    public UnbindCallback(AccountsActivity accountsActivity) {
        this.activity = accountsActivity;
    }

    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                UnbindCallback.this.activity.loading.dismiss("progress");
                AccountsActivity accountsActivity = UnbindCallback.this.activity;
                accountsActivity.binding.message.setText(accountsActivity.getResources().getString(R.string.error_unknown));
            }
        });
    }

    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // The body can be consumed only once, so it is read here, and the final copy below
            // lets the runnable see the decoded text.
            String string = body.string();
            if (string.startsWith("TV")) {
                string = new String(AccountsActivity.decrypt(Base64.decode(string, Base64.DEFAULT)));
            }
            final String str = string;
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    UnbindCallback.this.activity.loading.dismiss("progress");
                    try {
                        // A missing "status" or a body that is not a JSON object throws into the
                        // catch. Statuses other than 1 and 2 only dismiss the indicator again.
                        int status = new JsonParser().parse(str).getAsJsonObject().get("status").getAsInt();
                        if (status == 1) {
                            AccountsActivity accountsActivity = UnbindCallback.this.activity;
                            accountsActivity.binding.message.setText(accountsActivity.getResources().getString(R.string.unbundle_ok));
                            // The auth value is cleared before the reload and the finish, so both
                            // run after the stored account state has changed.
                            AccountStore.setAuth("");
                            Navigator.get().reload(HomeActivity.instance);
                            UnbindCallback.this.activity.finish();
                        } else if (status == 2) {
                            AccountsActivity accountsActivity2 = UnbindCallback.this.activity;
                            accountsActivity2.binding.message.setText(accountsActivity2.getResources().getString(R.string.unbundle_err));
                        } else {
                            UnbindCallback.this.activity.loading.dismiss("progress");
                        }
                    } catch (Exception e) {
                        AccountsActivity accountsActivity3 = UnbindCallback.this.activity;
                        accountsActivity3.binding.message.setText(accountsActivity3.getResources().getString(R.string.error_unknown));
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
