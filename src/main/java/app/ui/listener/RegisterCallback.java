/*
 * Handles the reply to a registration request from LoginActivity and applies it on the UI thread.
 * Every outcome removes the "progress" entry from the activity's adapter, and most write a message
 * into binding.appVersion. On status 1 it stores targetId when positive, shows and fills in the
 * returned auth code, then calls LoginActivity.login with the same targetId. Statuses 2 to 4 each
 * show their own error text.
 */
package app.ui.listener;

import com.tornerix.android.tv.ui.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.v2023.sjctv.R;

import java.io.IOException;

import account.AccountStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RegisterCallback implements Callback {
    public final LoginActivity activity;
    /**
     * Account id passed on to AccountStore and to login; values of 0 or less are not stored.
     */
    public final int targetId;

    public RegisterCallback(LoginActivity loginActivity, int i) {
        this.activity = loginActivity;
        this.targetId = i;
    }

    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                RegisterCallback.this.activity.adapter.remove("progress");
                LoginActivity loginActivity = RegisterCallback.this.activity;
                loginActivity.binding.appVersion.setText(loginActivity.getResources().getString(R.string.error_unknown));
            }
        });
    }

    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // The body is read once here on the network thread; parsing happens later inside the
            // UI-thread runnable.
            final String string = body.string();
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    RegisterCallback.this.activity.adapter.remove("progress");
                    try {
                        JsonObject asJsonObject = new JsonParser().parse(string).getAsJsonObject();
                        // A missing "status" or "auth" field, or a body that is not a JSON object,
                        // throws inside the try and is shown as the unknown-error message.
                        int status = asJsonObject.get("status").getAsInt();
                        if (status == 1) {
                            int i = RegisterCallback.this.targetId;
                            if (i > 0) {
                                AccountStore.setId(i);
                            }
                            LoginActivity loginActivity = RegisterCallback.this.activity;
                            // The returned auth string is appended to the success text and also
                            // placed into etAuthCode.
                            loginActivity.binding.appVersion.setText(loginActivity.getResources().getString(R.string.regok) + asJsonObject.get("auth").getAsString());
                            RegisterCallback.this.activity.binding.etAuthCode.setText(asJsonObject.get("auth").getAsString());
                            // This code already runs on the UI thread, so runOnUiThread runs login
                            // at once, after the fields above are set.
                            RegisterCallback.this.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    RegisterCallback registerCallback = RegisterCallback.this;
                                    registerCallback.activity.login(registerCallback.targetId);
                                }
                            });
                        } else if (status == 2) {
                            LoginActivity loginActivity2 = RegisterCallback.this.activity;
                            loginActivity2.binding.appVersion.setText(loginActivity2.getResources().getString(R.string.reg_err2));
                        } else if (status == 3) {
                            LoginActivity loginActivity3 = RegisterCallback.this.activity;
                            loginActivity3.binding.appVersion.setText(loginActivity3.getResources().getString(R.string.reg_err3));
                        } else if (status == 4) {
                            LoginActivity loginActivity4 = RegisterCallback.this.activity;
                            loginActivity4.binding.appVersion.setText(loginActivity4.getResources().getString(R.string.reg_err4));
                        } else {
                            // Any other status only removes the progress entry again and leaves
                            // the message unchanged.
                            RegisterCallback.this.activity.adapter.remove("progress");
                        }
                    } catch (Exception e) {
                        LoginActivity loginActivity5 = RegisterCallback.this.activity;
                        loginActivity5.binding.appVersion.setText(loginActivity5.getResources().getString(R.string.error_unknown));
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
