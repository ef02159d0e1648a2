package registry;

import android.os.Handler;

/** Holds the one receiver of EventDispatcher's events; registering another replaces it. */
public class EventRegistry {
    private static final EventRegistry instance = new EventRegistry();
    private volatile Handler.Callback receiver;

    public static EventRegistry getInstance() {
        return instance;
    }

    public void register(Handler.Callback receiver) {
        this.receiver = receiver;
    }

    public Handler.Callback getReceiver() {
        return receiver;
    }
}
