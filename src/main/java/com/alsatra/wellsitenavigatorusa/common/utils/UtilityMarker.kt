package com.alsatra.wellsitenavigatorusa.common.utils

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point for reaching singleton dependencies from code that is not injected
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface UtilityMarker
