/*
 * Wraps a RoomDatabase in a single read-only property and nothing more.
 */
package app.database.queries

import androidx.room.RoomDatabase

public class DatabaseHolder(
    public val `__db`: RoomDatabase,
)
