package com.alsatra.wellsitenavigatorusa.common.services

import androidx.room.RoomDatabase
import java.io.File

/**
 * Runs the SQL statements of [file] in one transaction; a statement ends with a ';' at the end of
 * a line and may span several lines.
 */
fun RoomDatabase.executeSqlFile(file: File) {
    val database = openHelper.writableDatabase
    database.beginTransaction()
    try {
        val statement = StringBuilder()
        file.forEachLine { line ->
            if (line.isNotBlank()) {
                statement.append(line).append('\n')
                if (line.trimEnd().endsWith(";")) {
                    database.execSQL(statement.toString())
                    statement.setLength(0)
                }
            }
        }
        if (statement.isNotBlank()) {
            database.execSQL(statement.toString())
        }
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
}
