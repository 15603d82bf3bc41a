/*
 * Executes one SQLite statement per call, as a function object that takes the connection as its
 * only argument. The constructor fixes the SQL, the values to bind and a case number. invoke uses
 * that number to choose how each value is bound (as a full long, as an int widened to long, or as
 * text) and whether to step once or read every row. Cases 4 and 10 return the first column of each
 * row as a list, and the other cases return Unit.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.sqlite.SQLiteConnection

/**
 * Runs one DAO statement, chosen by [caseIndex], against the connection passed in.
 * Each element of [params] is bound in order, starting at index 1.
 */
class StatementBatchInvoker(
    val sql: String,
    val params: List<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * An argument that is not a SQLiteConnection fails the cast before anything is prepared. use
     * closes the statement whether binding and stepping finish or throw.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toLong()) }
                // The single step result is discarded, so no rows are read. An empty params list
                // binds nothing and runs the SQL as written.
                statement.step()
            }
            Unit
        }
        1 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                statement.step()
            }
            Unit
        }
        2 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindText(i + 1, v as String) }
                statement.step()
            }
            Unit
        }
        3 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindText(i + 1, v as String) }
                statement.step()
            }
            Unit
        }
        4 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindText(i + 1, v as String) }
                val field = mutableListOf<String?>()
                // step returns false after the last row, which ends the loop, so a query with no
                // rows yields an empty list.
                while (statement.step()) field.add(
                    statement.getText(0)
                )
                field
            }
        }
        5 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                statement.step()
            }
            Unit
        }
        6 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                statement.step()
            }
            Unit
        }
        7 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindText(i + 1, v as String) }
                statement.step()
            }
            Unit
        }
        8 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindText(i + 1, v as String) }
                statement.step()
            }
            Unit
        }
        9 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                statement.step()
            }
            Unit
        }
        10 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                val field = mutableListOf<Int>()
                while (statement.step()) field.add(
                    statement.getLong(0).toInt()
                )
                field
            }
        }
        11 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                statement.step()
            }
            Unit
        }
        12 -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindLong(i + 1, (v as Number).toInt().toLong()) }
                statement.step()
            }
            Unit
        }
        else -> {
            p1 as SQLiteConnection
            (p1.prepare(sql)).use { statement ->
                params.forEachIndexed { i, v -> statement.bindText(i + 1, v as String) }
                statement.step()
            }
            Unit
        }
    }
}
