package q3;

import android.view.View;

import com.tornerix.android.tv.ui.activity.LoginActivity;

/**
 * A click listener that acts on its target by kind: 9 starts LoginActivity's check for
 * registration.
 */
public final class c_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((LoginActivity) target).checkCms(0, 1);
                break;
        }
    }
}
