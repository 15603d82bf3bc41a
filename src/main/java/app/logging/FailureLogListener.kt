/*
 * Logs a failed Google Play services task through one of three paths chosen by the integer kind: 0
 * logs an error, 1 logs a debug line, and any other value goes through AppLogger.
 */
package app.logging

import android.util.Log
import app.cache.RemoteConfigReader
import com.google.android.gms.tasks.OnFailureListener
import logging.AppLog as AppLogger

class FailureLogListener(val kind:Int):OnFailureListener {

    /**
     * This constructor always sets kind to 2, so its failures take the AppLogger branch.
     */
    constructor(reader: RemoteConfigReader) : this(2)

    override fun onFailure(e: java.lang.Exception)
    {
        if(kind == 0)
        {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
        }
        else if(kind == 1)
        {
            Log.d("chatManagerImpl", "openThread query onFailure", e)
        }
        else{
            AppLogger.logDebug("FirebaseRemoteConfigProvider", "setDefaultsAsync failed: exception: $e")
        }

    }
}
