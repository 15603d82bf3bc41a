package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import com.alsatra.wellsitenavigatorusa.core.database.daos.StatementBatchInvoker
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class LayerDao(
    __db: RoomDatabase,
  ) {

    val database: RoomDatabase = __db

    val __dao = DaoInsertionAdapter(14)

    fun disableLayers(ids: ArrayList<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE layers\n")
        _stringBuilder.append("                SET enabled = 0\n")
        _stringBuilder.append("                WHERE id IN (")
        // One placeholder is generated per id, so the bound count always matches the list size.
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("                ")
        val _sql: String = _stringBuilder.toString()
        // The SQL is built on each call because the placeholder count depends on how many ids are
        // passed.
        performBlocking(database, false, true, StatementBatchInvoker(_sql, ids, 2))
    }

    /**
     * Mirrors disableLayers but sets enabled to 1.
     */
    fun enableLayers(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE layers\n")
        _stringBuilder.append("                SET enabled = 1\n")
        _stringBuilder.append("                WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("                ")
        val _sql: String = _stringBuilder.toString()
        performBlocking(database, false, true, StatementBatchInvoker(_sql, ids, 13))
    }
  }
