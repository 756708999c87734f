package bus;

import android.os.Looper;

import com.tornerix.android.tv.App;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events to the @EventHandler methods of the registered objects.
 */
public class Bus {
    private static final Bus instance = new Bus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static Bus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || !method.getParameterTypes()[0].isInstance(event)) continue;
                Runnable call = () -> {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                };
                if (handler.threadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) App.post(call);
                else call.run();
            }
        }
    }
}
