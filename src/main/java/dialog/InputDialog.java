/*
 * Builds the config dialog once, prefilled with the saved address. Confirm writes the trimmed
 * address to storage, starts an asynchronous load whose outcome goes to a SettingCallback, and
 * closes the dialog without waiting.
 */
package dialog;

import android.app.AlertDialog;
import android.view.LayoutInflater;

import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.v2023.sjctv.R;

import app.ui.listener.EditorActionListener;
import app.ui.listener.SettingCallback;
import config.SiteConfig;
import databinding.DialogInputBinding;
import prefs.Prefers;
import utils.Notify;
import widget.DialogBuilder;

/**
 * Asks for the config address; confirm saves it and loads the config.
 */
public class InputDialog {
    public final DialogInputBinding binding;
    private final AlertDialog dialog;

    public InputDialog(SettingActivity activity) {
        // Inflated with no parent, since the dialog supplies the container through setView.
        binding = new DialogInputBinding(LayoutInflater.from(activity).inflate(R.layout.dialog_input, null));
        binding.text.setText(Prefers.getString(SiteConfig.URL, ""));
        binding.text.setOnEditorActionListener(new EditorActionListener(this, 1));
        dialog = new DialogBuilder(activity, 0).setTitle(R.string.config).setView(binding.getRoot()).create();
        binding.confirm.setOnClickListener(view -> {
            String url = binding.text.getText().toString().trim();
            // Saved before loading, so getCid already reflects the new address while the load
            // runs.
            Prefers.put(SiteConfig.URL, url);
            Notify.show(R.string.config_loading);
            SiteConfig.load(url, new SettingCallback(activity));
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }
}
