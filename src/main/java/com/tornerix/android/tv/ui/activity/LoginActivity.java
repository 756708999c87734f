/*
 * Runs the TV login screen. It shows the device's MAC addresses and an on-screen keyboard, takes
 * an auth code, and sends it to one of the server base URLs held in AppConfig. On start it asks
 * for storage permission and then tries a saved code through autoLogin. checkCms probes one base
 * URL at a time, and NextCheckTask and ParseCheckResponse then move to the next URL or end in
 * login or requestAuth. A login reply goes through LoginCallback to ParseLoginResponse, which
 * opens HomeActivity or retries with another URL. The shared state is the adapter (a "progress"
 * string marks a request in flight), the appVersion status line, loginRetries, lastResponseTime
 * and AppConfig's URL fields.
 */
package com.tornerix.android.tv.ui.activity;

import strings.Urls;

import listener.MessageListener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.RegisterCallback;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tv.ui.custom.CustomTitleView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tvbus.engine.TvbusApi;
import com.v2023.sjctv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import adapters.KeyboardAdapter;

import base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import urls.UrlJoiner;

import config.AppConfig;
import config.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

import presenter.ItemPresenter;
import presenter.KeyboardController;
import presenter.PresenterMap;
import presenter.SpaceItemDecoration;

import dialog.SettingsDialog;

import items.IntegerPresenter;
import items.ItemModel;
import items.StringPresenter;

import okhttp3.Headers;

import org.greenrobot.eventbus.ThreadMode;

import utils.Dimens;
import utils.KeyUtil;
import utils.Notify;
import utils.Session;

import message.MessageEvent;

import databinding.LoginBinding;

import event.RefreshEvent;

import dns.DnsResult;

import http.Http;

public class LoginActivity extends BaseActivity implements CustomTitleView.Listener, KeyboardController.Listener, MessageListener {
   public static final int MODE_NONE = 0;
   /**
    * The first back press sets this, and App.post clears it after the 2000 delay; a second press
    * while it is still set exits the app.
    */
   public boolean exitPending;
   /**
    * Stays 0 until a retry path runs. RetryAfterErrorTask, RetryAfterTimeoutTask and
    * ParseLoginResponse set it to 1 and restart at login(1); after that they call login(retry + 1)
    * instead.
    */
   public int loginRetries = 0;
   /**
    * ParseLoginResponse and the retry tasks stamp this. ParseLoginResponse subtracts the
    * callback's start time from it to spot slow replies and to set AppConfig.loginDuration.
    */
   public long lastResponseTime = 0L;
   /**
    * Created in initView. The string "progress" is always removed before it is added, so at most
    * one progress item shows, and the reply handlers remove it again.
    */
   public ArrayObjectAdapter adapter;
   public DeviceInfo deviceInfo;
   public LoginBinding binding;

   /**
    * index follows login's scheme: 0 keeps AppConfig.baseUrl, and n > 0 selects baseUrls[n - 1]
    * and stores urlIndex n - 1. For example, requestAuth(activity, 2) uses baseUrls[1]. index must
    * not exceed baseUrls.length. RegisterCallback receives the same index.
    */
   public static void requestAuth(LoginActivity activity, int index) {
      activity.adapter.remove("progress");
      activity.adapter.add("progress");
      activity.binding.appVersion.setText(activity.getResources().getString(R.string.reging));
      if (index > 0) {
         AppConfig.urlIndex = index - 1;
         AppConfig.baseUrl = AppConfig.baseUrls[AppConfig.urlIndex];
      }

      String url = Urls.build(new StringBuilder(), AppConfig.baseUrl, "/api/v2/getauth");
      // The sessionid header is the device signature of a fixed key string, not of a user code.
      String sessionId = activity.deviceInfo.sign("REPLACE_WITH_AUTH_KEY");
      Headers headers = new Headers.Builder().add("sessionid", sessionId).build();
      Http.request(url, headers, 10000).enqueue(new RegisterCallback(activity, index));
   }

   @Override
   public final ViewBinding getBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_login, null, false);
      int id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(view, R.id.appVersion);
      if (appVersion != null) {
         id = R.id.appdown;
         TextView appdown = ViewBindings.findChildViewById(view, R.id.appdown);
         if (appdown != null) {
            id = R.id.etAuthCode;
            CustomEditText etAuthCode = ViewBindings.findChildViewById(view, R.id.etAuthCode);
            if (etAuthCode != null) {
               id = R.id.keyboard;
               RecyclerView keyboard = ViewBindings.findChildViewById(view, R.id.keyboard);
               if (keyboard != null) {
                  id = R.id.mic;
                  if (ViewBindings.findChildViewById(view, R.id.mic) != null) {
                     id = R.id.mid;
                     if (ViewBindings.findChildViewById(view, R.id.mid) != null) {
                        id = R.id.progressLayout;
                        ProgressLayout progressLayout = ViewBindings.findChildViewById(view, R.id.progressLayout);
                        if (progressLayout != null) {
                           id = R.id.recycler;
                           VerticalGridView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
                           if (recycler != null) {
                              id = R.id.time2;
                              TextView time2 = ViewBindings.findChildViewById(view, R.id.time2);
                              if (time2 != null) {
                                 id = R.id.toolbar;
                                 if (ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                    id = R.id.toolbar2;
                                    if (ViewBindings.findChildViewById(view, R.id.toolbar2) != null) {
                                       id = R.id.wlan;
                                       TextView wlan = ViewBindings.findChildViewById(view, R.id.wlan);
                                       if (wlan != null) {
                                          return this.binding = new LoginBinding((LinearLayout) view, appVersion, appdown,
                                                  etAuthCode, keyboard, progressLayout, recycler, time2, wlan);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void initView() {
      // The appdown view also acts as a button. checkCms(0, 1) probes from the first base URL, and
      // because retry is 1 the chain ends in requestAuth rather than login.
      this.binding.appdown.setOnClickListener(view -> this.checkCms(0, 1));

      // LOADING shows while the adapters are wired, and the state switches to CONTENT at the end
      // of this block.
      this.binding.progressLayout.setState(ProgressLayout.LOADING);
      PresenterMap presenterMap = new PresenterMap();
      presenterMap.register(Integer.class, new IntegerPresenter());
      presenterMap.register(String.class, new StringPresenter());
      presenterMap.registerFor(new ItemPresenter(), ItemModel.class);
      // One presenter is registered per item class: Integer, String and ItemModel. The "progress"
      // marker added by the request methods is a String.
      this.binding.recycler.setAdapter(new ItemBridgeAdapter(this.adapter = new ArrayObjectAdapter(presenterMap)));
      this.binding.recycler.setVerticalSpacing(Dimens.dp(16));
      KeyboardController keyboardController = new KeyboardController(this, this.binding);
      this.binding.keyboard.setHasFixedSize(true);
      this.binding.keyboard.addItemDecoration(new SpaceItemDecoration(6, 8));
      this.binding.keyboard.setAdapter(new KeyboardAdapter(keyboardController));
      this.binding.progressLayout.setState(ProgressLayout.CONTENT);
      // Must be set before login, requestAuth or checkCms runs, because each one signs with
      // deviceInfo.
      this.deviceInfo = AppConfig.deviceInfo;
      this.binding.appdown.setText(this.deviceInfo.title);

      this.binding.time2.setText("");

      String wifiInfo = "";
      String lanInfo = "";
      boolean hasWifi = false;
      boolean hasLan = false;

      // Example: wifiMac "A" and lanMac "B" show "Wifi: A   Lan: B". If only one is non-empty,
      // only that part shows. If both are empty, the no_mac string shows.
      if (this.deviceInfo.wifiMac.length() > 0) {
         StringBuilder wifiBuilder = new StringBuilder();
         wifiBuilder.append("Wifi: ");
         wifiBuilder.append(this.deviceInfo.wifiMac);
         wifiInfo = wifiBuilder.toString();
         hasWifi = true;
      }

      if (this.deviceInfo.lanMac.length() > 0) {
         StringBuilder lanBuilder = new StringBuilder();
         lanBuilder.append("Lan: ");
         lanBuilder.append(this.deviceInfo.lanMac);
         lanInfo = lanBuilder.toString();
         hasLan = true;
      }
      if (hasWifi && hasLan) {
         this.binding.wlan.setText(wifiInfo + "   " + lanInfo);
      } else if (hasWifi) {
         this.binding.wlan.setText(wifiInfo);
      } else if (hasLan) {
         this.binding.wlan.setText(lanInfo);
      } else {
         this.binding.wlan.setText(R.string.no_mac);
      }

      this.binding.appVersion.setText(R.string.login_permissions);

      // Request code 1 must match the check in onRequestPermissionsResult.
      // autoLogin runs once whatever the permission state is: here when it is already granted,
      // else in onRequestPermissionsResult once the request is answered.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
         this.binding.appVersion.setText(this.getResources().getString(R.string.one_login));
         this.autoLogin();
      } else {
         ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
      }
   }

   /**
    * index is a 0-based position in AppConfig.baseUrls, unlike login's 1-based index, and must lie
    * within the array. retry decides how the chain ends once the last URL has been tried: 0 leads
    * to login(1), and any other value leads to requestAuth(activity, 1). ParseCheckResponse turns
    * a success at index i into login(i + 1) or requestAuth(activity, i + 1), both of which select
    * that same URL.
    */
   public final void checkCms(int index, int retry) {
      String baseUrl = AppConfig.baseUrls[index];

      String sessionId = this.deviceInfo.sign("REPLACE_WITH_CHECK_KEY");
      String url = UrlJoiner.join(baseUrl, "/app/checks");

      System.out.println("TVCore cms_http5... " + url);

      Headers headers = new Headers.Builder().add("sessionid", sessionId).build();
      // The status line shows the error_check text with the position appended, for example "_2"
      // while checking baseUrls[2].
      this.binding.appVersion.setText(this.getResources().getString(R.string.error_check) + "_" + index);
      Http.request(url, headers, 5000).enqueue(new CheckCallback(this, index, retry));
   }

   /**
    * index 0 keeps the current AppConfig.baseUrl, and n > 0 selects baseUrls[n - 1] and stores
    * urlIndex n - 1. An empty or blank code sends nothing, but the progress item is still removed
    * first.
    */
   public final void login(int index) {
      this.adapter.remove("progress");


      // Passed to LoginCallback. ParseLoginResponse compares it with lastResponseTime and starts
      // another login when the reply took more than 6000.
      long startTime = System.currentTimeMillis();

      String code = this.binding.etAuthCode.getText().toString().trim();
      if (code.length() != 0) {
         this.binding.appVersion.setText(this.getResources().getString(R.string.login) + index);
         this.adapter.add("progress");

         if (index > 0) {
            AppConfig.urlIndex = index - 1;
            AppConfig.baseUrl = AppConfig.baseUrls[AppConfig.urlIndex];
         }

         String sessionId = this.deviceInfo.sign(code);
         // The code is appended to the path and also sent as the auth header, and the sessionid
         // header is the signature of the code itself.
         String url = AppConfig.baseUrl + "/api/v1/tvbox/auth/" + code;


         // The tvbus user is the Wi-Fi MAC when it is longer than 16 characters and differs from
         // the fixed string compared here. Otherwise it is the LAN MAC if that passes the same
         // test. If neither passes, it is deviceInfo.fallback when lanMac is non-empty, else
         // "ERROR".
         if (deviceInfo.wifiMac.length() > 16 && !deviceInfo.wifiMac.equals("02:00:00:00:00:00"))
            TvbusApi.set_user(deviceInfo.wifiMac);
         else if (!(deviceInfo.lanMac.length() > 16 && !deviceInfo.lanMac.equals("02:00:00:00:00:00")))
            TvbusApi.set_user((deviceInfo.lanMac.length() > 0) ? deviceInfo.fallback : "ERROR");
         else TvbusApi.set_user(deviceInfo.lanMac);

         Headers headers = new Headers.Builder().add("sessionid", sessionId).add("auth", code).build();
         Http.request(url, headers, 10000).enqueue(new LoginCallback(this, startTime, index, code));
      }
   }

   @Override
   public final void onDohResult(DnsResult dnsResult) {
      // Forwards the DNS result to Http's shared listener and logs it under the tag "doh".
      Http.DnsListener.INSTANCE.onResult(dnsResult);
      Log.e("doh", dnsResult.toString());
   }

   @Override
   public final void onRefresh() {
   }

   @Override
   public final void onMenuClick() {
      new SettingsDialog(this).show();
   }

   @Override
   public final void onBackPressed() {
      // Two presses within the 2000 window exit; the first press only shows the app_exit notice.
      if (!this.exitPending) {
         this.exitPending = true;
         Notify.show(R.string.app_exit);
         App.post(() -> this.exitPending = false, 2000L);
      } else {
         // Releases the session before the process exits. Any exception is swallowed, and finish()
         // then closes the activity.
         Session session = Session.get();
         try {
            session.release();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
         } catch (Exception e) {
         }
         this.finish();
      }
   }

   @Override
   public final void onMessage(MessageEvent event) {
   }

   //解压
   public static byte[] inflate(byte[] data) {
      // Decompresses data as a zlib stream after overwriting its first two bytes in place, so the
      // caller's array is changed and must hold at least two bytes. Output is collected in
      // 1024-byte chunks.
      Inflater inflater = new Inflater();
      // 将前两个字节改写为 zlib 压缩头部
      data[0] = 0x78;
      data[1] = (byte) 0x9C;
      inflater.setInput(data);

      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];

      // On an inflate error, or input that ends early or needs a dictionary, the loop stops and
      // the bytes inflated so far are returned. end() always releases the Inflater.
      try {
         while (!inflater.finished()) {
            int i = inflater.inflate(buffer);
            outputStream.write(buffer, 0, i);
            // A step that yields zero bytes while needing input or a dictionary cannot make
            // progress, so the loop stops instead of spinning.
            if (i == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         inflater.end();
      }

      return outputStream.toByteArray();
   }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(RefreshEvent event) {
        super.onRefreshEvent(event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Puts the saved code into the input field and logs in with index 0, which uses the current
     * AppConfig.baseUrl. If no code is saved, the user must type one.
     */
    public final void autoLogin() {
        String tvCode = AppConfig.loadUser();
        if (tvCode.length() > 0) {
            this.binding.etAuthCode.setText(tvCode);
            this.login(0);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled. Both outcomes show the same text
        // and trigger autoLogin.
        if ( requestCode == 1 ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.binding.appVersion.setText(this.getResources().getString(R.string.one_login));
            }
            else {
                this.binding.appVersion.setText(this.getResources().getString(R.string.one_login));
            }
            this.autoLogin();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The menu key opens SettingsDialog, and the event still goes on to the default dispatch,
        // so any other handling of that key also runs.
        if (KeyUtil.isMenu(event)) onMenuClick();
        return super.dispatchKeyEvent(event);
    }
}
