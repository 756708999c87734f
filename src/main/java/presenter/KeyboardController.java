/*
 * Edits the login code field from on-screen key presses. OK hands over to the listener, DEL
 * removes the last character, and any other key is appended as it is. The field's Editable is
 * fetched again on every press, so the controller keeps no text of its own.
 */
package presenter;

import android.text.Editable;

import databinding.LoginBinding;

/**
 * What the on-screen keyboard's keys do to the code field.
 */
public class KeyboardController {
    public static final String DELETE = "DEL", OK = "OK";
    private final Listener listener;
    private final LoginBinding binding;

    public KeyboardController(Listener listener, LoginBinding binding) {
        this.listener = listener;
        this.binding = binding;
    }

    public void onKey(String key) {
        Editable text = binding.etAuthCode.getText();
        // Key names must match exactly, and key must not be null. OK always starts the check at
        // index 0 with retry 0. For example, the keys 1, A, DEL, 2 leave "12".
        if (key.equals(OK)) listener.checkCms(0, 0);
        else if (key.equals(DELETE)) {
            // On an empty field DEL does nothing, so the delete range can never start below zero.
            if (text.length() > 0) text.delete(text.length() - 1, text.length());
        } else text.append(key);
    }

    public interface Listener {
        void checkCms(int index, int retry);
    }
}
