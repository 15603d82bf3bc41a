/*
 * Loads a signed-in user's data into the local database in the background, in two stages.
 * loadUserDataInBackground launches a coroutine on the injected scope, runs the critical stage,
 * and runs the non-critical stage only if the critical stage succeeds. The critical stage fetches
 * and stores layers first, then fetches five datasets concurrently, waits for all of them, and
 * writes them only if none failed. The non-critical stage fetches three datasets concurrently and
 * logs failures instead of returning them.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.GetCustomFolder
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.entrance.GetEntrance
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.GetFavorites
import com.alsatra.wellsitenavigatorusa.domain.entities.folder.GetFolders
import com.alsatra.wellsitenavigatorusa.domain.entities.hazmat.GetHazmat
import com.alsatra.wellsitenavigatorusa.domain.entities.state.StatesResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user_layers.LayerLatestVersion
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginType
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Work runs on applicationScope, not on the caller's scope, so its lifetime is that of whoever
 * owns that scope; loginUseCase supplies every fetch and store step used below.
 */
class PostLoginDataLoader(
    private val applicationScope: CoroutineScope,
    private val loginUseCase: LoginUseCase
) {

    /**
     * Returns the first Failure it meets unchanged, or Success(Unit), which carries no data and
     * only signals that every store step ran.
     */
    private suspend fun loadCriticalDataParallel(): AppResult<*> {
        // coroutineScope makes each async a child: if one throws, its siblings are cancelled and
        // the exception reaches the catch in loadUserDataInBackground.
        return coroutineScope {
            // Layers are fetched and stored first, before the other critical data
            when (val layersResult = loginUseCase.fetchUserLayerUseCase()) {
                is AppResult.Failure -> return@coroutineScope layersResult
                is AppResult.Success -> {
                    // The cast trusts the fetch's success type; a mismatch throws
                    // ClassCastException. If the layer fetch fails, none of the five later fetches
                    // start.
                    loginUseCase.updateUserLayerInDBUseCase(layersResult.value as LayerLatestVersion)
                }
            }

            // Custom folders, markers, system folders are independent — parallel
            val foldersDeferred = async { loginUseCase.fetchCustomFolderUseCase.invoke() }
            val markersDeferred = async { loginUseCase.fetchCustomMarkerUseCase.invoke() }
            val systemFoldersDeferred = async { loginUseCase.fetchFolderUseCase() }

            // Hazmat and states are independent — parallel
            val hazmatDeferred = async { loginUseCase.fetchHazmatUseCase() }
            val statesDeferred = async { loginUseCase.fetchStateUseCase.invoke() }

            // Wait for every fetch before storing anything
            val foldersResult = foldersDeferred.await()
            // Awaiting in sequence does not serialize the work, because all five fetches are
            // already running; total wait is roughly the slowest fetch.
            val markersResult = markersDeferred.await()
            val systemFoldersResult = systemFoldersDeferred.await()
            val hazmatResult = hazmatDeferred.await()
            val statesResult = statesDeferred.await()

            // Any failure aborts before the database is touched
            if (foldersResult is AppResult.Failure) return@coroutineScope foldersResult
            if (markersResult is AppResult.Failure) return@coroutineScope markersResult
            if (systemFoldersResult is AppResult.Failure) return@coroutineScope systemFoldersResult
            if (hazmatResult is AppResult.Failure) return@coroutineScope hazmatResult
            if (statesResult is AppResult.Failure) return@coroutineScope statesResult

            // Store folders
            if (foldersResult is AppResult.Success) {
                loginUseCase.updateCustomFolderInDBUseCase.invoke(foldersResult.value as GetCustomFolder)
            }

            // Store markers
            if (markersResult is AppResult.Success) {
                loginUseCase.updateCustomMarkerInDBUseCase.invoke(markersResult.value as CustomMarkerResponse)
            }

            // Store system folders
            if (systemFoldersResult is AppResult.Success) {
                loginUseCase.updateFolderInDBUseCase(systemFoldersResult.value as GetFolders)
            }

            // Store hazmat
            if (hazmatResult is AppResult.Success) {
                loginUseCase.updateHazmatInDBUseCase(hazmatResult.value as GetHazmat)
            }

            // Store states
            if (statesResult is AppResult.Success) {
                loginUseCase.updateStateInDBUseCase.invoke(statesResult.value as StatesResponse)
            }

            AppResult.Success(Unit)
        }
    }

    /**
     * Returns only after all three launched children finish; AppResult failures are logged, but an
     * exception thrown in one child cancels the other two.
     */
    private suspend fun loadNonCriticalDataParallel() {
        coroutineScope {
            launch {
                when (val result = loginUseCase.fetchEntranceUseCase()) {
                    is AppResult.Success -> loginUseCase.updateEntranceInDBUseCase(result.value as GetEntrance)
                    is AppResult.Failure -> AppLog.logDebug("PostLoginDataLoader", "Entrance fetch failed (non-critical): ${result.error}")
                }
            }
            launch {
                when (val result = loginUseCase.fetchFavoriteUseCase()) {
                    is AppResult.Success -> loginUseCase.updateFavoriteInDBUseCase(result.value as GetFavorites)
                    is AppResult.Failure -> AppLog.logDebug("PostLoginDataLoader", "Favorites fetch failed (non-critical): ${result.error}")
                }
            }
            launch {
                // Subscription status is saved with setUserSubscriptionUseCase rather than a DB
                // update use case.
                when (val result = loginUseCase.subscriptionStatusUseCase()) {
                    is AppResult.Success -> loginUseCase.setUserSubscriptionUseCase(result.value as UserSubscriptionStatusResponse)
                    is AppResult.Failure -> AppLog.logDebug("PostLoginDataLoader", "Subscription status fetch failed (non-critical): ${result.error}")
                }
            }
        }
    }

    /**
     * Returns at once without waiting; the outcome shows up only as database writes or debug log
     * lines.
     */
    fun loadUserDataInBackground(userId: Int, loginType: LoginType) {
        applicationScope.launch {
            try {
                when (val criticalResult = loadCriticalDataParallel()) {
                    is AppResult.Failure -> {
                        AppLog.logDebug("PostLoginDataLoader", "Critical data load failed: ${criticalResult.error}")
                        // Skips the non-critical stage, so entrances, favorites and subscription
                        // status are not loaded after a critical failure.
                        return@launch
                    }
                    is AppResult.Success -> { /* Continue */ }
                }

                loadNonCriticalDataParallel()

            } catch (e: Exception) {
                // Any exception from either stage, including failed casts, ends the load here and
                // is only logged.
                AppLog.logDebug("PostLoginDataLoader", "Exception during background data load: $e")
            }
        }
    }
}
