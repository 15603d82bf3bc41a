/*
 * Cursor factory whose flag chooses how the query gets its arguments before an SQLiteCursor is
 * built. Flags 0 and 1 bind from the target into the query. Any other flag passes the whole call
 * to the target.
 */
package app.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.room.P_2

import sqlbinding.BindableQuery

class CursorFactoryDispatcher(
    @JvmField val target: Any,
    @JvmField val flag: Int,
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        return when (flag) {
            0 -> {
                val querySql = query
                // Target must be an Array<Any>; otherwise the cast throws ClassCastException.
                SqlBindings.bindArgs(querySql, target as Array<Any>)
                SQLiteCursor(driver, editTable, querySql)
            }
            1 -> {
                // Here a null query throws NullPointerException, while flag 0 passes null on.
                val querySql = query!!
                val program = P_2(querySql)
                (target as BindableQuery).bindTo(program)
                SQLiteCursor(driver, editTable, querySql)
            }
            else -> (target as androidx.sqlite.db.framework.a_2).invoke(database, driver, editTable, query) as Cursor
        }
    }
}
