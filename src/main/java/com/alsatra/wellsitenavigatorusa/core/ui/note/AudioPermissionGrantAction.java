/*
 * Function0 that first runs the permission handler's requestAction. It then cancels the coroutine
 * held in jobState and starts a new one through J_2.v in the captured scope, running a block built
 * from stateFlow and callback. The new job is stored back in jobState, so each call replaces the
 * previous job instead of running alongside it.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.runtime.g0_2;

import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.PermissionHandlerContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.G;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.flow.M0_2;
import kotlinx.coroutines.o0_2;

public final class AudioPermissionGrantAction implements Function0 {
    public final PermissionHandlerContext permissionHandler;
    public final G scope;
    public final g0_2 jobState;
    public final M0_2 stateFlow;
    public final Function0 callback;

    public AudioPermissionGrantAction(PermissionHandlerContext permissionHandler, G scope, g0_2 jobState, M0_2 stateFlow, Function0 callback) {
        this.permissionHandler = permissionHandler;
        this.scope = scope;
        this.jobState = jobState;
        this.stateFlow = stateFlow;
        this.callback = callback;
    }

    public final Object invoke() {
        this.permissionHandler.requestAction.invoke();
        // jobState must already hold an o0_2 at this point, because cancel is called on it before
        // any new job is created.
        o0_2 coroutine = (o0_2) this.jobState.getValue();
        coroutine.cancel(null);
        NoteDetailBottomSheetKt$VoiceAndImageButtonsWithAudioPermission$1$1$1 block = new NoteDetailBottomSheetKt$VoiceAndImageButtonsWithAudioPermission$1$1$1(this.stateFlow, this.callback, null);
        g0_2 jobHolder = this.jobState;
        G coroutineScope = this.scope;
        // Storing the new job lets the next invocation cancel it before starting its own.
        jobHolder.setValue(J_2.v(coroutineScope, null, null, block, 3));
        return Unit.INSTANCE;
    }
}
