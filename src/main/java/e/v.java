package e;

import java.util.List;

import app.ui.listener.SearchCallback;

/**
 * A task that hands a value to its target by kind: 19 shows suggestions on the search screen.
 */
public final class v implements Runnable {
    private final Object target;
    private final Object value;
    private final int kind;

    public v(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 19:
                ((SearchCallback) target).activity.setSuggest((List<String>) value);
                break;
        }
    }
}
