package app.service;

import android.app.Service;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.V_2;
import kotlinx.coroutines.internal.d_2;

public abstract class ScopedService extends Service {
    /**
     * Scope lives as long as the service.
     */
    public final d_2 scope = H_2.a(V_2.a.plus(J_2.c()));

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // Cancelled after super.onDestroy, so coroutines may run until then.
        H_2.d(scope, null);
    }
}
