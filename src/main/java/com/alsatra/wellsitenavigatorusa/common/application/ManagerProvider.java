package com.alsatra.wellsitenavigatorusa.common.application;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Provider whose serviceType selects the object returned; 0 gives a new retained lifecycle on every
 * call, and no other type is served.
 */
public final class ManagerProvider implements dagger.internal.Provider {
    public final int serviceType;
    
    public ManagerProvider() {
        this.serviceType = 0;
    }
    
    /**
     * viewModelProvider is accepted but not stored.
     */
    public ManagerProvider(Object viewModelProvider, int serviceType) {
        this.serviceType = serviceType;
    }
    
    @Override
    public final Object get() {
        switch (this.serviceType) {
            case 0: {
                return new RetainedLifecycleImpl();
            }
            // Types 1 to 3 served another library's configuration and session managers, which this
            // build does not hold; nothing asks for them.
            default: {
                throw new AssertionError(this.serviceType);
            }
        }
    }
}
