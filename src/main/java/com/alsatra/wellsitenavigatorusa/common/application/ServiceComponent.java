/*
 * Hilt service component that keeps the application component and adds the route download observer
 * and recording repository interfaces; it declares no methods of its own.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteDownloadObserver;
import com.alsatra.wellsitenavigatorusa.core.recording.RecordingRepository;

public final class ServiceComponent implements RouteDownloadObserver, RecordingRepository, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ServiceComponent {
    public final ApplicationComponentImpl appModule;
    
    public ServiceComponent(ApplicationComponentImpl appModule) {
        this.appModule = appModule;
    }
}
