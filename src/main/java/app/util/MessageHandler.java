package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread that hands every message to the given callback (timers, download
 * progress, the home page's rotating lists). Messages are sent, delayed and cancelled with
 * Handler's own methods.
 */
public class MessageHandler extends Handler {

    public MessageHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
