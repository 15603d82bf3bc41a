/*
 * Reads and writes the layers table of a Room database, running every statement synchronously
 * through performBlocking. Reads pass read-only and no transaction, while writes pass writable and
 * transactional, so a failing write rolls back as a whole. Bulk enable and disable build one
 * UPDATE with a placeholder per id and hand the SQL and ids to a batch invoker. Single-layer
 * lookups prepare, bind, step and close their own statement. getAllLayers alone is observable:
 * Room's invalidation tracker reruns its query after any write to layers, including those made
 * here.
 */
package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import com.alsatra.wellsitenavigatorusa.core.database.daos.StatementBatchInvoker
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.lifecycle.LiveData

class LayerDao(
    __db: RoomDatabase,
  ) {

    val database: RoomDatabase = __db

    /**
     * Insertion adapter used by insertAll.
     */
    val __dao = DaoInsertionAdapter(14)

    /**
     * Sets enabled = 0 on every listed layer; ids with no matching row change nothing.
     */
    fun disableLayers(ids: ArrayList<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE layers\n")
        _stringBuilder.append("                SET enabled = 0\n")
        _stringBuilder.append("                WHERE id IN (")
        val _inputSize: Int = ids.size
        // Appends one comma-separated ? per id, so three ids give "IN (?,?,?)" and the statement
        // expects exactly ids.size bound values.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("                ")
        val _sql: String = _stringBuilder.toString()
        // Writable, transactional call; the invoker receives the finished SQL together with the
        // ids to fill the placeholders.
        performBlocking(database, false, true, StatementBatchInvoker(_sql, ids, 2))
    }

    /**
     * Same as disableLayers but sets enabled = 1, and accepts any List.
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

    /** The enabled layers that have been downloaded, read again after each change to the table. */
    @Suppress("UNCHECKED_CAST")
    fun getAllLayers(): LiveData<List<LayerEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("layers"), false) { connection ->
            MarkersAdapter(5).invoke(connection) as List<LayerEntity>
        }

    /** Every stored layer, enabled or not. */
    @Suppress("UNCHECKED_CAST")
    fun getLayers(): List<LayerEntity> = performBlocking(database, true, false, MarkersAdapter(4)) as List<LayerEntity>

    /** The enabled layers, downloaded or not. */
    @Suppress("UNCHECKED_CAST")
    fun getLayerSummaries(): List<LayerEntity> = performBlocking(database, true, false, MarkersAdapter(7)) as List<LayerEntity>

    @Suppress("UNCHECKED_CAST")
    fun getSavedLayers(): List<LayerEntity> = performBlocking(database, true, false, MarkersAdapter(6)) as List<LayerEntity>

    /** The stored type of the layer; throws when the layer is not stored. */
    fun getLayerValue(layerId: String): String = getLayerType(layerId)
        ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")

    /** The stored type of the layer, null when the layer is not stored. */
    fun getLayerType(layerId: String): String? = performBlocking(database, true, false) { connection ->
        val statement = connection.prepare("SELECT type\n                FROM layers\n                WHERE id = ?\n                ")
        // finally closes the statement even when binding or stepping throws.
        try {
            statement.bindText(1, layerId)
            // step() returns false when no row matches, which becomes null; only the first row is
            // read.
            if (statement.step()) statement.getText(0) else null
        } finally {
            statement.close()
        }
    }

    /** Whether the layer is stored and downloaded (lastUpdated set). */
    fun hasLayer(layerId: String): Boolean = performBlocking(database, true, false) { connection ->
        val statement = connection.prepare("SELECT EXISTS (\n                SELECT 1 FROM layers\n                WHERE id = ?\n                AND lastUpdated\n                )")
        // The statement is closed in finally whether or not the query succeeds.
        try {
            statement.bindText(1, layerId)
            // EXISTS always yields exactly one row of 0 or 1; "AND lastUpdated" fails when the
            // column is NULL or 0, so a stored layer with lastUpdated 0 reports false.
            statement.step() && statement.getLong(0).toInt() != 0
        } finally {
            statement.close()
        }
    }

    /**
     * Runs inside one transaction, so if the insert throws, none of the list is kept.
     */
    fun insertAll(layers: List<LayerEntity>) {
        performBlocking(database, false, true) { connection -> __dao.insert(connection, layers) }
    }

    /**
     * The String constructor of LayerTask selects its UPDATE branch; an unknown layerId updates no
     * row.
     */
    fun updateVersion(layerId: String, version: Int, lastUpdated: Long) {
        performBlocking(database, false, true, LayerTask(version, layerId, lastUpdated))
    }
  }

