/*
 * Lazily created singleton that posts Runnables to the main thread, building the main-looper
 * Handler on first use and reusing it afterwards.
 */
package mainthread;

import android.os.Looper;

import androidx.privacysandbox.ads.adservices.adid.c_2;

import com.bumptech.glide.d_2;

public final class MainThreadPoster extends d_2 {
    public static volatile MainThreadPoster instance;
    public static final c_2 dispatcher = new c_2(1);
    public final MainHandlerState mainHandlerState = new MainHandlerState();

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second check
     * inside the lock stops two threads from both creating an instance.
     */
    public static MainThreadPoster getInstance() {
        MainThreadPoster mainThreadPoster = instance;
        if (mainThreadPoster != null) {
            return mainThreadPoster;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final void postToMain(Runnable runnable) {
        MainHandlerState mainHandlerState = this.mainHandlerState;
        // Same double-checked pattern on the handler, guarded by the state's lock, so
        // createHandler runs only once even under concurrent first posts.
        if (mainHandlerState.mainHandler == null) {
            synchronized (mainHandlerState.lock) {
                if (mainHandlerState.mainHandler == null) {
                    mainHandlerState.mainHandler = MainHandlerState.createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandlerState.mainHandler.post(runnable);
    }
}
