package event;

import android.os.Handler;
import android.os.Looper;

import registry.EventRegistry;

/**
 * Posts events to the main looper and hands each to the registered receiver. An event sent again
 * while it is still pending replaces it, so it runs once.
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        Handler.Callback receiver = EventRegistry.getInstance().getReceiver();
        return receiver != null && receiver.handleMessage(msg);
    });

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void send(int what, long delayMs) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMs);
    }
}
