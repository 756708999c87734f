package androidx.activity;

import com.tornerix.android.tv.ui.activity.LoginActivity;

import setting.Updater;

/**
 * A task that acts on its target by kind: 16 runs an Updater's check, 20 re-arms LoginActivity's
 * back press.
 */
public final class c_2 implements Runnable {
    private final Object target;
    private final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((Updater) target).check();
                break;
            case 20:
                ((LoginActivity) target).exitPending = false;
                break;
        }
    }
}
