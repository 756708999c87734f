/*
 * Edits AppConfig.baseUrls in a text field; baseUrls must already be set, because the constructor
 * joins it.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.v2023.sjctv.R;

import config.AppConfig;
import widget.DialogBuilder;

/**
 * The login screen's settings: the server list, comma-separated, saved and taken at once.
 */
public class SettingsDialog {
    private final AlertDialog dialog;

    public SettingsDialog(Activity activity) {
        EditText input = new EditText(activity);
        input.setText(String.join(",", AppConfig.baseUrls));
        dialog = new DialogBuilder(activity, 0).setTitle(R.string.server_list).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Trim plus the split pattern drop the spaces around each entry, e.g. " a , b
                    // " becomes [a, b]. init then re-reads the list and the index and rebuilds
                    // baseUrl.
                    AppConfig.saveBaseUrls(input.getText().toString().trim().split("\\s*,\\s*"));
                    AppConfig.init(activity.getApplicationContext());
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
