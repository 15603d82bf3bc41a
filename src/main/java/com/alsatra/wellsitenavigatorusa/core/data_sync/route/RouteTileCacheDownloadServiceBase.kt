/*
 * Lazily builds a Hilt service component for the route tile download service and injects that
 * service once from onCreate, before the scoped base class's own onCreate runs.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import com.alsatra.wellsitenavigatorusa.common.application.ServiceComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.service.ScopedService

abstract class RouteTileCacheDownloadServiceBase : ScopedService(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    public override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                // Checked again under the lock so that two threads racing past the unlocked check
                // create only one manager.
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate() {
        if (!injected) {
            // Set before injecting, so a repeated onCreate skips injection.
            injected = true
            (generatedComponent() as ServiceComponent).`injectRouteTileCacheDownloadService`(this as RouteTileCacheDownloadService)
        }

        super.onCreate()
    }
}
