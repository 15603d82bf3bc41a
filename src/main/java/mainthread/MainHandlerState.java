/*
 * Holds the main-thread handler state: a four-thread executor built with an s_2 thread factory, a
 * lock object, and a volatile Handler field that callers fill lazily through createHandler.
 */
package mainthread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.d_2;
import com.google.firebase.crashlytics.internal.common.s_2;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerState extends d_2 {
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new s_2());
    public final Object lock = new Object();
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        // From API 28 the handler comes from B0.b_2.a; below that the three-argument Handler
        // constructor is looked up by reflection and called with a null callback and true.
        if (Build.VERSION.SDK_INT >= 28) {
            return B0.b_2.a(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
