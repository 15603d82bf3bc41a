/*
 * Implements the navigation session DAO on top of Room's connection helpers. Reads use
 * performSuspending as read-only without a transaction, and writes run inside a transaction.
 * Operations whose bodies are inherited from NavigationSessionDao run through super inside
 * performInTransactionSuspending, so their statements commit or roll back together. The companion
 * holds the enum and string converters, which EntityUpdateBinder also calls when writing full
 * rows.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState
import app.cache.local.LocalNavigationSession
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

public class NavigationSessionDaoImpl(
  __db: androidx.room.RoomDatabase,
) : NavigationSessionDao() {
  public val db: androidx.room.RoomDatabase

  public val insertAdapter: RouteEntityInsertionAdapter

  /**
   * Kind 0 selects the LocalNavigationSession UPDATE OR REPLACE statement in EntityUpdateBinder,
   * with this DAO as owner.
   */
  public val updateAdapter: EntityUpdateBinder

  init {
    this.db = __db
    this.insertAdapter = RouteEntityInsertionAdapter(this, 0)
    this.updateAdapter = EntityUpdateBinder(this, 0)
  }

  /**
   * The argument goes straight into GetSessionCallable kind 0, and the result is cast to a
   * nullable session, so a missing row yields null.
   */
  public override suspend fun getSecondarySession(i: Int): LocalNavigationSession? = 
      performSuspending(this.db, true, false, GetSessionCallable(i, this, 0)) as LocalNavigationSession?

  public override suspend fun promoteSecondarySessionToPrimary(): Unit {
    // The inherited body runs in one transaction, so its steps apply together or not at all.
    performInTransactionSuspending(this.db) {
      super@NavigationSessionDaoImpl.promoteSecondarySessionToPrimary()
    }
  }

  public override suspend fun updateSession(session: LocalNavigationSession): Unit {
    // NavigationSessionWriter kind 1 is used here, while insertSession uses kind 0.
    performSuspending(this.db, false, true, NavigationSessionWriter(this, session, 1))
  }

  /**
   * The inherited body, including any use of change, runs in a single transaction.
   */
  public override suspend fun updateSession(id: Int, change: (LocalNavigationSession) -> LocalNavigationSession): LocalNavigationSession? =
      performInTransactionSuspending(this.db) { super@NavigationSessionDaoImpl.updateSession(id, change) }

  public override suspend fun insertSession(session: LocalNavigationSession): Unit {
    performSuspending(this.db, false, true, NavigationSessionWriter(this, session, 0))
  }

  public override suspend fun getSessionStateById(id: Int): LocalNavigationSessionState? =
      performSuspending(this.db, true, false, GetSessionCallable(id, this, 2)) as LocalNavigationSessionState?

  public override fun observeSession(id: Int): Flow<LocalNavigationSession?> =
      createFlow(this.db, false, arrayOf("LocalNavigationSession")) { connection -> GetSessionCallable(id, this, 1).invoke(connection) as LocalNavigationSession? }

  /**
   * Only sessionState changes. navigationSessionType is bound as the row id, and an id with no row
   * updates nothing without error.
   */
  public override suspend fun updateSession(updatedNavSessionState: LocalNavigationSessionState, navigationSessionType: Int): Unit {
    performSuspending(this.db, false, true) { connection ->
      connection.prepare("UPDATE LocalNavigationSession SET sessionState = ? WHERE id = ?").use { statement ->
        statement.bindText(1, sessionStateToString(updatedNavSessionState))
        statement.bindLong(2, navigationSessionType.toLong())
        statement.step()
      }
    }
  }

  /**
   * sessionType is matched against the id column, and a missing id deletes nothing.
   */
  public override suspend fun deleteSecondarySession(sessionType: Int): Unit {
    performSuspending(this.db, false, true) { connection ->
      connection.prepare("DELETE FROM LocalNavigationSession WHERE id = ?").use { statement ->
        statement.bindLong(1, sessionType.toLong())
        statement.step()
      }
    }
  }

  public companion object {
    /**
     * Matching is exact and case-sensitive, so "dispatched" throws IllegalArgumentException.
     */
    @JvmStatic
    public fun stringToNavigationRouteType(s: String): LocalNavigationRouteType = when (s) {
        "DISPATCHED" -> LocalNavigationRouteType.DISPATCHED
      "DYNAMIC" -> LocalNavigationRouteType.DYNAMIC
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $s")
      }

    @JvmStatic
    public fun sessionStateToString(value: LocalNavigationSessionState): String = when (value) {
        LocalNavigationSessionState.OVERVIEW -> "OVERVIEW"
        LocalNavigationSessionState.NAVIGATING -> "NAVIGATING"
      LocalNavigationSessionState.NAVIGATION_ENDED -> "NAVIGATION_ENDED"
      }

    @JvmStatic
    public fun stringToSessionState(value: String): LocalNavigationSessionState = when (value) {
        "OVERVIEW" -> LocalNavigationSessionState.OVERVIEW
        "NAVIGATING" -> LocalNavigationSessionState.NAVIGATING
      "NAVIGATION_ENDED" -> LocalNavigationSessionState.NAVIGATION_ENDED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
      }
  }
}
