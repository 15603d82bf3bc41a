/*
 * Service base that owns a coroutine scope on the default dispatcher with a supervisor job, so one
 * failing child does not cancel its siblings. onDestroy cancels every coroutine in that scope, so
 * subclasses that override it must call super.
 */
package app.service;

import android.app.Service;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ScopedService extends Service {
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(scope, null);
    }
}
