package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import app.cache.local.LocalNavigationSession as NavigationSession
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState

@Dao
abstract class NavigationSessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSession(session: NavigationSession)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateSession(session: NavigationSession)

    /**
     * The query hard-codes 2; the sessionType argument is not used by it.
     */
    @Query("SELECT * FROM navigation_session WHERE session_type = 2 LIMIT 1")
    abstract suspend fun getSecondarySession(sessionType: Int = 2): NavigationSession?

    // Inserts a copy of the secondary session with the primary id, then deletes the secondary session.
    @Transaction
    open suspend fun promoteSecondarySessionToPrimary() {
        // Throws IllegalStateException when no secondary session exists, before anything is
        // written.
        val secondarySession =
            this.getSecondarySession()
                ?: error("Secondary navigation session is null. Cannot promote to primary.")

        // The copy takes the primary session's id (1), so the insert replaces the primary row
        // rather than the secondary one.
        val newPrimarySession =
            secondarySession.copy(
                id = 1,
            )

        this.insertSession(newPrimarySession)

        // Insert and delete run in one transaction, so a failure leaves the secondary session in
        // place.
        this.deleteSecondarySession()
    }

    /**
     * Stores what [change] makes of the session with the given id in one transaction, so that no
     * other write (such as its state's) comes between the read and the write; null when there is none.
     */
    @Transaction
    open suspend fun updateSession(id: Int, change: (NavigationSession) -> NavigationSession): NavigationSession? =
        getSecondarySession(id)?.let(change)?.also { updateSession(it) }

    @Transaction
    @Query("DELETE FROM navigation_session WHERE session_type = 2")
    abstract suspend fun deleteSecondarySession(sessionType: Int = 2)

    abstract suspend fun getSessionStateById(id: Int): LocalNavigationSessionState?

    /** The session with the given id, emitted again each time the table changes. */
    abstract fun observeSession(id: Int): Flow<NavigationSession?>

    /** Stores a new state for the session with the given id. */
    abstract suspend fun updateSession(updatedNavSessionState: LocalNavigationSessionState, navigationSessionType: Int)
}
