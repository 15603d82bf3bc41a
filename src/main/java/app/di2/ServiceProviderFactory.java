/*
 * Factory that assembles a new AppComponentHolder on each get call from four injected holders: two
 * time sources, a store config and an executor. The constructor only stores the holders, and their
 * values are read at get time, so each call uses whatever value a holder carries at that moment.
 */
package app.di2;

import app.clock.TimeSource;
import app.factory.Factory;
import app.store.StoreConfig;

import java.util.concurrent.Executor;

public final class ServiceProviderFactory implements Factory {
    public final AddViewAnnotationAction firstProvider;
    public final AddViewAnnotationAction secondProvider;
    public final AddViewAnnotationAction thirdProvider;
    public final AddViewAnnotationAction fourthProvider;

    public ServiceProviderFactory(AddViewAnnotationAction son, AddViewAnnotationAction dataViewHolder, AddViewAnnotationAction repositoryViewHolder, AddViewAnnotationAction fall) {
        this.firstProvider = son;
        this.secondProvider = dataViewHolder;
        this.thirdProvider = repositoryViewHolder;
        this.fourthProvider = fall;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a holder carries a different type.
        TimeSource firstClock = (TimeSource) this.firstProvider.value;
        TimeSource secondClock = (TimeSource) this.secondProvider.value;
        StoreConfig config = (StoreConfig) this.thirdProvider.value;
        Executor executor = (Executor) this.fourthProvider.value;
        return new AppComponentHolder(firstClock, secondClock, config, executor);
    }
}
