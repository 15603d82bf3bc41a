/*
 * Builds one chat dependency on demand, chosen by index, and builds it anew on every invoke.
 * Indexes 0 to 4 cast the result of b2.a_2.y for the application context to ChatViewModelListener.
 * From it they take the repository, a route cache scheduler, a route cache manager, the
 * preferences datastore or the insights. Any other index changes view model state and returns
 * Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.core.domain.route.RouteCacheScheduler
import com.alsatra.wellsitenavigatorusa.core.sync.routes.ChatRouteCacheManager
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.preferences.RawPreferencesDatastore

class ChatLazyProvider(val viewModel:ChatViewModel,val index:Int):()->Any? {
    override fun invoke(): Any? {
        return when (index){
            0-> {
                (b2.a_2.y(viewModel.application.applicationContext,ChatViewModel.ChatViewModelListener::class.java) as ChatViewModel.ChatViewModelListener).chatRepository()
            }
            1->{
                // Indexes 1 and 2 each construct their own ChatRouteCacheManager, so this
                // scheduler never shares the manager handed out for index 2.
                val routeManager = ChatRouteCacheManager((b2.a_2.y(viewModel.application.applicationContext,ChatViewModel.ChatViewModelListener::class.java) as ChatViewModel.ChatViewModelListener).chatRouteStorage())
                RouteCacheScheduler(routeManager)
            }
            2->{
                ChatRouteCacheManager((b2.a_2.y(viewModel.application.applicationContext,ChatViewModel.ChatViewModelListener::class.java) as ChatViewModel.ChatViewModelListener).chatRouteStorage())
            }
            3->{
                (b2.a_2.y(viewModel.application.applicationContext,ChatViewModel.ChatViewModelListener::class.java) as ChatViewModel.ChatViewModelListener).rawPreferencesDatastore() as RawPreferencesDatastore
            }
            4->{
                (b2.a_2.y(viewModel.application.applicationContext,ChatViewModel.ChatViewModelListener::class.java) as ChatViewModel.ChatViewModelListener).wellsiteInsights() as WellsiteInsights
            }
            else->{
                // In the fallback, l is called with false on uploadingEvent and with true on
                // locationState, and Unit comes back instead of a dependency.
                viewModel.uploadingEvent.l(false)
                viewModel.locationState.l(true)
                Unit
            }
        }
    }
}
