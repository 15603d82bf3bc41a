package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.content.Context
import app.cache.RemoteConfigProvider
import logging.AppLog

/**
 * The logger defaults to AppLog, so callers only need to supply a context and remote config.
 */
class LocalNotificationRepositoryImpl(
    private val context: Context,
    private val logger: AppLog = AppLog,
    private val remoteConfigProvider: RemoteConfigProvider
) : RecordingSync
