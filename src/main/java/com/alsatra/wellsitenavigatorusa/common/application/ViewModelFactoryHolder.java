package com.alsatra.wellsitenavigatorusa.common.application;

import androidx.lifecycle.SavedStateHandle;

/**
 * Per-view-model holder of SwitchingProviders, each identified by its index 0 to 16.
 */
public final class ViewModelFactoryHolder implements dagger.hilt.internal.GeneratedComponent {
    public final dagger.internal.Provider factoryProvider;
    public final SavedStateHandle savedStateHandle;
    public final ApplicationComponentImpl appModule;
    public final SwitchingProvider provider0;
    public final dagger.internal.Provider provider12;
    public final SwitchingProvider provider2;
    public final SwitchingProvider provider3;
    public final SwitchingProvider provider4;
    public final SwitchingProvider provider5;
    public final SwitchingProvider provider6;
    public final SwitchingProvider provider7;
    public final SwitchingProvider provider8;
    public final SwitchingProvider provider9;
    public final SwitchingProvider provider10;
    public final SwitchingProvider provider11;
    public final dagger.internal.Provider provider13;
    public final dagger.internal.Provider provider14;
    public final dagger.internal.Provider provider15;
    public final dagger.internal.Provider provider16;
    
    /**
     * componentDataHolder is accepted but not kept.
     */
    public ViewModelFactoryHolder(ApplicationComponentImpl appModule, ActivityComponent componentDataHolder, SavedStateHandle savedStateHandle) {
        this.appModule = appModule;
        this.savedStateHandle = savedStateHandle;
        // Index 1 is built first and wrapped; indexes 12 to 16 are wrapped the same way, while 0
        // and 2 to 11 stay plain.
        this.factoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 1));
        // Plain providers are used directly without the wrapper.
        this.provider0 = new SwitchingProvider(appModule, this, 0);
        this.provider2 = new SwitchingProvider(appModule, this, 2);
        this.provider3 = new SwitchingProvider(appModule, this, 3);
        this.provider4 = new SwitchingProvider(appModule, this, 4);
        this.provider5 = new SwitchingProvider(appModule, this, 5);
        this.provider6 = new SwitchingProvider(appModule, this, 6);
        this.provider7 = new SwitchingProvider(appModule, this, 7);
        this.provider8 = new SwitchingProvider(appModule, this, 8);
        this.provider9 = new SwitchingProvider(appModule, this, 9);
        this.provider10 = new SwitchingProvider(appModule, this, 10);
        this.provider11 = new SwitchingProvider(appModule, this, 11);
        // Each index must stay paired with its field, since the index alone selects what the
        // provider builds.
        this.provider12 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 12));
        this.provider13 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 13));
        this.provider14 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 14));
        this.provider15 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 15));
        this.provider16 = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appModule, this, 16));
    }
}
