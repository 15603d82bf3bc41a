package com.alsatra.wellsitenavigatorusa.common.application;

import androidx.work.impl.model.i_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * Provider whose serviceType selects the object returned; 0 gives a new instance on every call,
 * others give shared singletons.
 */
public final class ManagerProvider implements dagger.internal.c_2 {
    public final int serviceType;
    
    public ManagerProvider() {
        this.serviceType = 0;
    }
    
    /**
     * viewModelProvider is accepted but not stored.
     */
    public ManagerProvider(i_2 viewModelProvider, int serviceType) {
        this.serviceType = serviceType;
    }
    
    @Override
    public final Object get() {
        switch (this.serviceType) {
            case 0: {
                return new mb.h_2();
            }
            case 1: {
                com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.e();
                // Each returned instance is passed to the same check before being handed out.
                androidx.compose.foundation.draganddrop.a_2.m(configResolver);
                return configResolver;
            }
            case 2: {
                RemoteConfigManager configManager = RemoteConfigManager.getInstance();
                androidx.compose.foundation.draganddrop.a_2.m(configManager);
                return configManager;
            }
            // Any type other than 0 to 2 returns the SessionManager.
            default: {
                SessionManager sessionManager = SessionManager.getInstance();
                androidx.compose.foundation.draganddrop.a_2.m(sessionManager);
                return sessionManager;
            }
        }
    }
}
