package com.alsatra.wellsitenavigatorusa.common.application

import android.content.Context

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * The audio player view model's factory is the holder that the view model's SwitchingProvider
 * builds for id 1 and hands in for id 0; it gives the players the application context and the
 * dispatchers.
 */
typealias AudioPlayerFactory = ProviderHolderK

val AudioPlayerFactory.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(provider.component.appModule)

fun AudioPlayerFactory.dispatcherProvider(): DefaultDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
