/*
 * Handles the Boolean outcome of an image capture. On success it starts processing the photo at
 * the uri held in state; otherwise it runs the fallback callback.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.image;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.J_2;

public final class CameraPermissionResultHandler implements Function1 {
    public final CoroutineScope scope;
    public final Function0 onFallback;
    public final g0_2 photoUri;
    public final Context context;
    public final Function1 onResult;

    public CameraPermissionResultHandler(CoroutineScope scope, Function0 function0, g0_2 state, Context context, Function1 function1) {
        this.scope = scope;
        this.onFallback = function0;
        this.photoUri = state;
        this.context = context;
        this.onResult = function1;
    }


    @Override
    public final Object invoke(Object obj) {
        // A null argument would fail on unboxing here, so the caller must always pass a Boolean.
        boolean captured = (Boolean) obj;
        // The uri is read from state at call time, so it has to be set before the capture result
        // arrives, or the fallback runs.
        Uri uri = (Uri) this.photoUri.getValue();
        Function0 onFallback = this.onFallback;
        // The captured photo is only processed when the capture succeeded and a target uri exists
        if (captured && uri != null) {
            // The block also receives the fallback, so it can still fall back after processing has
            // started.
            CameraLauncherKt$rememberCameraLauncher$imageCaptureLauncher$1$1$1 block = new CameraLauncherKt$rememberCameraLauncher$imageCaptureLauncher$1$1$1(this.context,
                    uri, this.onResult, onFallback, null);
            J_2.v(this.scope, null, null, block, 3);
        } else {
            onFallback.invoke();
        }
        return Unit.a;
    }
}
