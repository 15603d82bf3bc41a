/*
 * Process-wide coroutine scope singleton that runs on the default dispatcher under one shared
 * supervisor job.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppCoroutineScope implements CoroutineScope {
    public static final AppCoroutineScope INSTANCE = new AppCoroutineScope();
    
    /**
     * Created once and added to every context returned, so a failing child doesn't cancel its
     * siblings, while cancelling this job stops all of them.
     */
    public static final CompletableJob exceptionHandler = SupervisorKt.SupervisorJob(null);
    
    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CoroutineContext context = Dispatchers.getDefault().plus(exceptionHandler);
        return context;
    }
}
