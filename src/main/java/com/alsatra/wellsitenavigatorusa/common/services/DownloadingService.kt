/*
 * Runs layer downloads as a foreground service: each start intent enqueues a DownloadManager
 * request for a zipped layer and stores its DownloadBundle in DownloadHelper.activeDownloads under
 * the returned id. processZipFile then unzips the archive that DownloadHelper holds and either
 * installs a prepackaged SQLite file through Room (createDbNoSet) or runs an SQL script against
 * the layer database (updateDatabaseInstance). Both install paths end the same way: store the
 * layer version, broadcast dismiss and finish intents to the app's own package, clear the
 * installing-popup preference and delete the zip. Failures go to showNoSpaceError or
 * showInstallError, which also dismiss the popup, delete the files and show a toast. Installing
 * the WELLS layer from a file also imports favorites from a legacy UserDetails.db.
 */
package com.alsatra.wellsitenavigatorusa.common.services

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.room.Room
import androidx.room.RoomDatabase

import com.google.gson.Gson
import logging.ExceptionLogger
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadBundle
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.common.utils.StoragePaths
import com.alsatra.wellsitenavigatorusa.common.utils.ZipUtils.unzip
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesBody
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2 as DbFavoritesRepository

import java.io.File
import java.io.IOException
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Plain launch calls in this class run on the main thread, because coroutineContext is
 * Dispatchers.Main plus the service's SupervisorJob. onDestroy cancels that job, which stops those
 * coroutines, while the GlobalScope work in the favorites import keeps running.
 */
@Suppress("TooManyFunctions")
class DownloadingService : Service(), CoroutineScope {
    /**
     * Read-only Room database for the layer being installed from a file. createDbNoSet sets it,
     * and closeDatabase and importOldAppFavorites read it, so on the SQL-script path it is never
     * assigned.
     */
    private var layerDatabase: WellsiteDatabaseReadOnly? = null

    /**
     * Fetched when the service is constructed, so WellsiteApplication.instance must already be
     * set. Holds the access token, the user's states and the installing-popup flag.
     */
    private val preferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Parent job of every coroutine launched on this service; as a SupervisorJob, one failing
     * child does not cancel its siblings.
     */
    private val scope = SupervisorJob()

    /**
     * Used with the stored access token for the server favorites calls in the import.
     */
    private val favoritesRepository = FavoriteRepository

    /**
     * Each start enqueues one download and puts the service in the foreground. A null intent, as
     * on a sticky restart, does nothing except return START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val title = intent.getStringExtra("extra_title") ?: ""
            val url = intent.getStringExtra("extra_url") ?: ""
            val version = intent.getIntExtra("extra_version", 0)
            val type = intent.getStringExtra("extra_type") ?: ""
            // Any type other than DB's fileType, including a missing extra, is treated as SQL.
            val downloadType = if(type == DownloadType.DB.fileType) DownloadType.DB else DownloadType.SQL

            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            val uri = url.toUri()
            // The name ends in .db.zip whatever the type, e.g. title WELLS gives WELLS.db.zip.
            val fileName = "$title.db.zip"

            // downloadLayer only launches a coroutine on the main dispatcher, so the enqueue runs
            // after this method returns, and so after startForeground below.
            downloadLayer(uri, title, fileName, downloadManager, version, downloadType)

            val startTempMainActivity =
                Intent(this, MainActivity::class.java)

            val pendingIntent =
                PendingIntent.getActivity(
                    this, 0, startTempMainActivity,
                    PendingIntent.FLAG_IMMUTABLE
                )

            // One channel per title, e.g. WELLS_downloading_service; IMPORTANCE_NONE means
            // notifications on this channel are not shown.
            val CHANNEL_ID = title + "_downloading_service"
            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    "Wellsite Navigator Downloader",
                    NotificationManager.IMPORTANCE_NONE
                )
            channel.lightColor = Color.BLUE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            val manager =
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            manager.createNotificationChannel(channel)

            val notificationBuilder =
                NotificationCompat.Builder(this@DownloadingService, CHANNEL_ID)

            val notification =
                notificationBuilder.setOngoing(true)
                    .setContentTitle("Wellsite Navigator")
                    .setContentText("$title $version downloading...")
                    .setContentIntent(pendingIntent)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build()

            // The id is fixed, so concurrent downloads share one foreground notification, and each
            // start replaces it.
            startForeground(1338, notification)

            return START_STICKY
        }
        return START_STICKY
    }

    /**
     * Deletes any earlier file of the same name, then enqueues the request. It stores the bundle
     * under the id that DownloadManager returns, which lets the completion handling look up the
     * title, version and type.
     */
    private fun downloadLayer(
        uri: Uri,
        title: String,
        fileName: String,
        downloadManager: DownloadManager,
        version: Int,
        type: DownloadType
    ) {
        launch(Dispatchers.Main) {
            //Remove earlier downloads
            withContext(Dispatchers.IO) {
                try {
                    // The !! throws when external storage is unavailable. That error and any
                    // delete failure are only printed, and the enqueue still runs.
                    val file = File(
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!,
                        fileName
                    )
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val request =
                DownloadManager.Request(uri)
                    .setTitle(title)
                    .setDescription("Downloading...")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setDestinationInExternalFilesDir(
                        this@DownloadingService,
                        Environment.DIRECTORY_DOWNLOADS, fileName
                    )

            val downloadId = downloadManager.enqueue(request)
            val bundle = DownloadBundle(title, version, type)
            // Written on the main thread only after enqueue has returned the id.
            DownloadHelper.activeDownloads[downloadId] = bundle
        }
    }

    private val layersDownloadBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (downloadId != null && downloadId != -1L) {
                val bundle = DownloadHelper.activeDownloads[downloadId]
                bundle?.let { downloadedBundle ->
                    showInstallingPopUp(DownloadHelper.activeDownloads.size > 1)
                    processZipFile(downloadedBundle.type)

                    launch {
                        delay(500)
                        DownloadHelper.markFinished(downloadId)
                    }
                }
            }
        }
    }

    /** Handles the download manager's completion broadcasts for this service's downloads. */
    private val downloadCompleteReceiver = DownloadCompleteReceiver(this)

    /**
     * installing lives on the companion, so every instance shares it; both error paths reset it to
     * false.
     */
    companion object {
        var retryCount = 0
        var installing = false

        /**
         * Starts the service in the foreground to download the layer [title] from [url] and
         * install it as [version]; [fileType] is the archive's "db" or "sql" content.
         */
        fun startDownloading(context: Context, title: String, url: String, version: Int, fileType: String) {
            val intent = Intent(context, DownloadingService::class.java)
                .putExtra("extra_title", title)
                .putExtra("extra_url", url)
                .putExtra("extra_version", version)
                .putExtra("extra_type", fileType)
            // startForegroundService requires the service to call startForeground soon after
            // starting, and onStartCommand does that for every non-null intent.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    /**
     * Reads the zip file, layer name and version from DownloadHelper, not from the bundle, and
     * does nothing if any of them is null. Unzipping and installing run on IO, where an
     * IOException is reported as lack of space and anything else as an install error. The outer
     * catches only see failures raised before the launch.
     */
    internal fun processZipFile(type: DownloadType) {
        try {
            val zipfile = DownloadHelper.downloadFile

            val name = DownloadHelper.downloadId
            val version = DownloadHelper.downloadCode

            if (zipfile != null && name != null && version != null) {

                launch(Dispatchers.IO) {
                    try {
                        // Unzips into the zip's own directory. The result is kept as pendingFile
                        // so that deleteZip can remove it later.
                        val file = unzip(zipfile.parent!!, zipfile.name)
                        DownloadHelper.pendingFile = file
                        // DB copies a prepackaged database file in; SQL runs a script against the
                        // existing layer database.
                        if (type == DownloadType.DB) {
                            createDbNoSet(name, version)
                        } else {
                            updateDatabaseInstance(name, version)
                        }
                    } catch (e: IOException) {
                        showNoSpaceError()
                    } catch (e: Exception) {
                        showInstallError()
                    }
                }
            }
        } catch (e: IOException) {
            showNoSpaceError()
        } catch (e: Exception) {
            showInstallError()
        }
    }

    /**
     * The extra tells receivers whether more than one download is active; the preference records
     * that the popup is showing.
     */
    internal fun showInstallingPopUp(showInstallingMany: Boolean) {
        val intent = Intent("BROADCAST_SHOW_INSTALLING_POP_UP")
        intent.putExtra("BROADCAST_SHOW_INSTALLING_MANY_LAYERS", showInstallingMany)
        this.sendBroadcast(intent.setPackage(packageName))
        PreferenceHelper.put(preferences, Key.SHOW_INSTALLING_POP_UP, true)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    /**
     * Clears installing, tells the app's own receivers to dismiss the popup, clears the popup flag
     * and deletes the zip and extracted file. It then shows a toast on the main thread.
     */
    internal fun showInstallError() {
        installing = false

        this.sendBroadcast(Intent("BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR").setPackage(packageName))

        PreferenceHelper.put(preferences, Key.SHOW_INSTALLING_POP_UP, false)

        //Remove earlier downloads
        deleteZip()

        val message = "An error occurred installing your layer. Please try again later"
        // Context.getMainExecutor exists only from API 28; older releases post the toast through a
        // main-dispatcher coroutine instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applicationContext.mainExecutor.execute {
                Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
            }
        } else {
            launch(Dispatchers.Main) { Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Runs on IO in the service scope. Null files are skipped, a missing file just makes delete
     * return false, and exceptions are only printed.
     */
    private fun deleteZip() {
        launch(Dispatchers.IO) {
            try {
                DownloadHelper.pendingFile?.delete()
                DownloadHelper.downloadFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same steps as showInstallError, but sent under its own dismiss action and showing the
     * no-space string resource.
     */
    internal fun showNoSpaceError() {
        installing = false

        this.sendBroadcast(Intent("BROADCAST_DISMISS_INSTALLING_POP_UP_ON_ERROR_ERROR_NO_SPACE_AVAILABLE").setPackage(packageName))
        PreferenceHelper.put(preferences, Key.SHOW_INSTALLING_POP_UP, false)

        //Remove earlier downloads
        deleteZip()

        val error = getString(R.string.error_no_space)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applicationContext.mainExecutor.execute {
                Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
            }
        } else {
            launch(Dispatchers.Main) { Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Sent after a layer installs, carrying the layer name as DOWNLOAD_EXTRA_ID when it is
     * non-null. The foreground notification is removed only if activeDownloads is empty at that
     * moment; otherwise the service stays in the foreground.
     */
    private fun broadcastDownloadFinish(id: String?) {
        val broadcast = Intent("action_download_finish")
        if(id != null) broadcast.putExtra("DOWNLOAD_EXTRA_ID", id)
        this.sendBroadcast(broadcast.setPackage(packageName))

        if(DownloadHelper.activeDownloads.isEmpty()) stopForeground(true)
        deleteZip()
    }

    /**
     * Installs name.db from the extracted file in layersPath. It clears any existing database of
     * that name, lets Room copy the file in with createFromFile, and records the new version.
     * SQLiteFullException and IOException are reported as no space and other failures as an
     * install error; the source file is deleted in every case.
     */
    private suspend fun createDbNoSet(
        name: String,
        version: Int
    ) {
        val sqliteDatabasePath = File(StoragePaths.layersPath, "$name.db")

        try {
            // Room copies a prepackaged file only when no database of that name exists yet, so the
            // old files must be removed first.
            deleteDatabaseFiles(name)

            layerDatabase = Room.databaseBuilder(
                applicationContext,
                WellsiteDatabaseReadOnly::class.java,
                "$name.db"
            ).createFromFile(sqliteDatabasePath).build()

            val wellsiteDatabase = WellsiteDatabase.getInstance(applicationContext)
            // Kept in the field that updateVersionAndBroadcastDownload reads.
            layerRepository = LayerRepository(wellsiteDatabase)

            // The checkpoint writes the WAL contents into the main database file. Failures are
            // logged and rethrown.
            closeDatabase()

            // closeDatabase's checkpoint is the first query on layerDatabase, and Room opens the
            // database and copies the file in at that point. Only after that does the favorites
            // import read the installed layer.
            importOldAppFavorites(name)
            updateVersionAndBroadcastDownload(name, version)

        } catch (sfe: SQLiteFullException) {
            ExceptionLogger.log("Database", sfe)
            showNoSpaceError()
        } catch (e: IOException) {
            ExceptionLogger.log("Database", e)
            showNoSpaceError()
        } catch (e: Exception) {
            ExceptionLogger.log("Database", e)
            showInstallError()
        } finally {
            // Removes the extracted source file whether or not the copy succeeded.
            sqliteDatabasePath.delete()
        }
    }

    /**
     * Runs only for the WELLS layer. Rows of userdetails are read from the app-private
     * UserDetails.db and passed to importFavoritesFromList in GlobalScope, so the import is
     * neither awaited by createDbNoSet nor cancelled with the service scope. A missing access
     * token makes the !! throw; the outer catch logs it and nothing is imported.
     */
    private fun importOldAppFavorites(name: String){
        //Import old app favorites
        if (name == "WELLS") {
            val database = layerDatabase
            try {
                val favoritesDB = openOrCreateDatabase("UserDetails.db", MODE_PRIVATE, null)
                //import api numbers
                val accessToken = preferences.getString(Key.ACCESS_TOKEN.key, null)!!
                val markers =
                    favoritesDB.rawQuery("select * from userdetails", null)
                val oldFavoritesList: MutableList<MissingFavorite> = mutableListOf()
                while (markers.moveToNext()) {
                    // Column 0 holds the name together with the API number, and columns 2 and 3
                    // the latitude and longitude; rows with a null column 0 are skipped.
                    val nameAndApiNum = markers.getString(0)
                    val latitude = markers.getDouble(2)
                    val longitude = markers.getDouble(3)
                    nameAndApiNum?.let {
                        oldFavoritesList.add(MissingFavorite(nameAndApiNum, latitude, longitude))
                    }
                }
                markers.close()

                try {
                    // Without the layer database no well can be matched, so the whole list is
                    // reported to the server as missing instead.
                    if (database == null) {
                        try {
                            val message =
                                "Importing after wells downloaded, Wells layer not found: favorites -> $oldFavoritesList"
                            val missingFavoritesBody = MissingFavoritesBody(message)
                            GlobalScope.launch(Dispatchers.IO) {
                                favoritesRepository.syncMissingFavorites(
                                    accessToken,
                                    missingFavoritesBody
                                )
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.log("Missing Favorites", e)
                        }
                        return
                    }

                    val favoriteWellIds = mutableListOf<Int>()
                    val missingFavorites = mutableListOf<String>()

                    val mapMarkerRepository = MapMarkerRepository(database)
                    val dbFavoritesRepository = DbFavoritesRepository(
                        WellsiteDatabase.getInstance(this), null
                    )

                    GlobalScope.launch(Dispatchers.IO) {
                        importFavoritesFromList(
                            oldFavoritesList,
                            dbFavoritesRepository,
                            favoriteWellIds,
                            accessToken,
                            missingFavorites,
                            mapMarkerRepository
                        )
                    }
                } catch (e: Exception) {
                    ExceptionLogger.log("FavoriteApi", e)
                }
            } catch (e: Exception) {
                ExceptionLogger.log("FavoriteApi", e)
            }
        }
    }

    /**
     * Matches each legacy favorite to well markers by the first space-separated token, read as an
     * API number, within the user's states. For example, 4212345678 Ranch 7 searches 4212345678,
     * while Ranch 7 gives Ranch, which is not numeric and goes straight to missingFavorites as
     * JSON. Matched ids are saved locally, then posted to the server unless it already lists them.
     */
    private suspend fun importFavoritesFromList(
        oldFavoritesList: List<MissingFavorite>,
        dbFavoritesRepository: DbFavoritesRepository,
        favoriteWellIds: MutableList<Int>,
        accessToken: String,
        missingFavorites: MutableList<String>,
        mapMarkerRepository: MapMarkerRepository
    ) {
        // The old favorites are looked up in the user's states, as the search by API number does.
        val userStates = gson.fromJson(preferences.getString(Key.USER_STATES.key, null), Array<String>::class.java)?.toList() ?: emptyList()
        oldFavoritesList.forEach { missingFavorite ->
            val apiNumber = missingFavorite.nameAndApiNum.split(" ")[0]
            if (apiNumber.toLongOrNull() != null) {
                // Every matching marker adds its id, so one favorite can contribute several wells;
                // no match sends the favorite to missingFavorites.
                val markerIds = mapMarkerRepository.searchMarkersByApiNum(apiNumber, null, userStates).map { it.id.toInt() }
                if (markerIds.isNotEmpty())
                    favoriteWellIds.addAll(markerIds)
                else
                    missingFavorites.add(gson.toJson(missingFavorite))
            } else {
                missingFavorites.add(gson.toJson(missingFavorite))
            }
        }

        // All matched ids are stored locally first, whatever happens with the server calls below.
        dbFavoritesRepository.addLocalFavorites(favoriteWellIds)
        val markers = favoritesRepository.getFavorites(accessToken)
        // Only push favorites to the server when its current list could be fetched
        if (markers.isSuccessful) {
            // If the body or its data is null, markersIds is null and every matched well is
            // posted.
            val markersIds = markers.body()?.data?.map { it.id }?.toMutableList()

            for (wellId in favoriteWellIds) {
                if (markersIds == null || !markersIds.contains(wellId)) {
                    try {
                        // Each post is tried on its own: a failure is logged and the loop
                        // continues, and a well is marked completed locally only when its post
                        // succeeds.
                        val response = favoritesRepository.addFavorite(
                            accessToken,
                            FavoriteBody(wellId, "", FavoriteColors.DEFAULT.value, listOf(), true)
                        )

                        if (response.isSuccessful) {
                            dbFavoritesRepository.markFavoriteCompleted(wellId.toString())
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.log("GetFavorites", e)
                    }
                }
            }
        }

        // Missing favorites are reported even when the server list could not be fetched.
        if (missingFavorites.isEmpty()) return

        val message =
            "Importing after wells downloaded, favorites not found in db -> $missingFavorites"
        val missingFavoritesBody = MissingFavoritesBody(message)
        try {
            favoritesRepository.syncMissingFavorites(accessToken, missingFavoritesBody)
        } catch (e: Exception) {
            ExceptionLogger.log("MissingFavorite", e)
        }
    }

    /**
     * Applies the extracted name.sql script to the name.db database through Room, then stores the
     * version with the current time and finishes the same way as the file install. Any
     * SQLiteException, not only a full disk, is reported as no space, and the script file is
     * deleted whether or not it ran. The outer catches only cover building the database, before
     * the launch.
     */
    private fun updateDatabaseInstance(name: String, version: Int) {
        val dest = File(StoragePaths.layersPath, "$name.sql")
        try {
            val database =
                Room.databaseBuilder(
                    applicationContext.applicationContext,
                    WellsiteDatabaseReadOnly::class.java, "$name.db"
                )
                    .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                    .allowMainThreadQueries()
                    .build()

            val wellsiteDatabase = WellsiteDatabase.getInstance(applicationContext)
            val databaseRepository = LayerRepository(wellsiteDatabase)


            launch(Dispatchers.IO) {
                try {
                    database?.executeSqlFile(dest)

                    val timestamp = Date().time
                    // Reached only when the script ran without throwing, so a failed script leaves
                    // the stored version unchanged.
                    databaseRepository.updateLayerVersion(name, version, timestamp)

                    this@DownloadingService.sendBroadcast(Intent("BROADCAST_DISMISS_INSTALLING_POP_UP").setPackage(packageName))
                    PreferenceHelper.put(preferences, Key.SHOW_INSTALLING_POP_UP, false)

                    broadcastDownloadFinish(name)
                } catch (e: SQLiteException) {
                    ExceptionLogger.log("Database", e)
                    showNoSpaceError()
                } catch (e: IOException) {
                    ExceptionLogger.log("Database", e)
                    showNoSpaceError()
                } catch (e: Exception) {
                    ExceptionLogger.log("Database", e)
                    showInstallError()
                } finally {
                    dest.delete()
                }
            }

        } catch (e: IOException) {
            ExceptionLogger.log("UpdateDatabase", e)
            showNoSpaceError()
        } catch (e: Exception) {
            ExceptionLogger.log("UpdateDatabase", e)
            showInstallError()
        }
    }


    /**
     * When layerRepository is null, the version update is skipped without error and the finish
     * broadcasts still go out.
     */
    private suspend fun updateVersionAndBroadcastDownload(name: String, version: Int) {
        layerRepository?.updateLayerVersion(name, version, Date().time)
        this.sendBroadcast(Intent("BROADCAST_DISMISS_INSTALLING_POP_UP").setPackage(packageName))
        PreferenceHelper.put(preferences, Key.SHOW_INSTALLING_POP_UP, false)
        broadcastDownloadFinish(name)
    }

    /**
     * Removes name.db together with its WAL sidecars (-shm and -wal) from databasesPath; a file
     * that is not there just makes delete return false.
     */
    private fun deleteDatabaseFiles(name: String) {
        Room.databaseBuilder(
            applicationContext,
            WellsiteDatabaseReadOnly::class.java, "$name.db"
        )
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .allowMainThreadQueries()
            .build()

        val path = StoragePaths.databasesPath
        File(path, "$name.db").delete()
        File(path, "$name.db-shm").delete()
        File(path, "$name.db-wal").delete()
    }

    /**
     * Rethrowing lets createDbNoSet's catches choose the message, e.g. a SQLiteFullException leads
     * to the no-space error. Does nothing when layerDatabase is null.
     */
    private fun closeDatabase() {
        try {
            this.layerDatabase?.markerDao()?.checkpoint()
        } catch (e: Exception) {
            ExceptionLogger.log("Database", e)
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Set by createDbNoSet and read by updateVersionAndBroadcastDownload.
     */
    var layerRepository: LayerRepository? = null

    /**
     * Started-only service; returning null refuses binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered as exported because the download-complete broadcast comes from the system's
        // download manager, not from this app.
        ContextCompat.registerReceiver(this, downloadCompleteReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched on this service, including pending deletes and toasts;
        // the GlobalScope favorites work is unaffected.
        scope.cancel()
        unregisterReceiver(downloadCompleteReceiver)
    }
}
