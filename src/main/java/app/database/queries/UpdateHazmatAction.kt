/*
 * Overwrites every editable column of one hazmat row, chosen by id, when invoked with a
 * SQLiteConnection. The constructor captures the new values, and invoke prepares the UPDATE, binds
 * them in the order of the SET list and runs it once. Null properties are written as SQL NULL, so
 * a null clears that column instead of leaving it unchanged.
 */
package app.database.queries

import androidx.sqlite.SQLiteConnection

class UpdateHazmatAction(
    val profileName: String,
    val shippedHazardousGoods: String?,
    val transportMode: String?,
    val height: Double?,
    val grossWeight: Double?,
    val weightPerAxle: Double?,
    val weightPerAxleGroup: String?,
    val width: Double?,
    val length: Double?,
    val tunnelCategory: String?,
    val axleCount: Int?,
    val trailerAxleCount: Int?,
    val tiresCount: Int?,
    val category: String?,
    val trailerCount: Int?,
    val hovOccupancy: Int?,
    val licensePlate: String?,
    val speedCap: Int?,
    val type: String?,
    val id: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // Placeholders are 1-based and follow the SET order, with the WHERE id taking the last
        // one, 20; adding or reordering a column means renumbering every bind after it.
        val stmt = connection.prepare("UPDATE hazmat\n                SET profileName = ?,\n                shippedHazardousGoods = ?,\n                transportMode = ?,\n                height = ?,\n                grossWeight = ?,\n                weightPerAxle = ?,\n                weightPerAxleGroup = ?,\n                width = ?,\n                length = ?,\n                tunnelCategory = ?,\n                axleCount = ?,\n                trailerAxleCount = ?,\n                tiresCount = ?,\n                category = ?,\n                trailerCount = ?,\n                hovOccupancy = ?,\n                licensePlate = ?,\n                speedCap = ?,\n                type = ?\n                WHERE id = ?\n        ")
        try {
            // profileName is non-nullable and is always bound as text; every other column except
            // id may be null.
            stmt.bindText(1, profileName)
            // Each nullable value binds either NULL or its typed value: strings as text, the
            // Double measurements with bindDouble and the Int counts with bindInt.
            if (shippedHazardousGoods == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindText(2, shippedHazardousGoods)
            }
            if (transportMode == null) {
                stmt.bindNull(3)
            } else {
                stmt.bindText(3, transportMode)
            }
            if (height == null) {
                stmt.bindNull(4)
            } else {
                stmt.bindDouble(4, height)
            }
            if (grossWeight == null) {
                stmt.bindNull(5)
            } else {
                stmt.bindDouble(5, grossWeight)
            }
            if (weightPerAxle == null) {
                stmt.bindNull(6)
            } else {
                stmt.bindDouble(6, weightPerAxle)
            }
            if (weightPerAxleGroup == null) {
                stmt.bindNull(7)
            } else {
                stmt.bindText(7, weightPerAxleGroup)
            }
            if (width == null) {
                stmt.bindNull(8)
            } else {
                stmt.bindDouble(8, width)
            }
            if (length == null) {
                stmt.bindNull(9)
            } else {
                stmt.bindDouble(9, length)
            }
            if (tunnelCategory == null) {
                stmt.bindNull(10)
            } else {
                stmt.bindText(10, tunnelCategory)
            }
            if (axleCount == null) {
                stmt.bindNull(11)
            } else {
                stmt.bindInt(11, axleCount)
            }
            if (trailerAxleCount == null) {
                stmt.bindNull(12)
            } else {
                stmt.bindInt(12, trailerAxleCount)
            }
            if (tiresCount == null) {
                stmt.bindNull(13)
            } else {
                stmt.bindInt(13, tiresCount)
            }
            if (category == null) {
                stmt.bindNull(14)
            } else {
                stmt.bindText(14, category)
            }
            if (trailerCount == null) {
                stmt.bindNull(15)
            } else {
                stmt.bindInt(15, trailerCount)
            }
            if (hovOccupancy == null) {
                stmt.bindNull(16)
            } else {
                stmt.bindInt(16, hovOccupancy)
            }
            if (licensePlate == null) {
                stmt.bindNull(17)
            } else {
                stmt.bindText(17, licensePlate)
            }
            if (speedCap == null) {
                stmt.bindNull(18)
            } else {
                stmt.bindInt(18, speedCap)
            }
            if (type == null) {
                stmt.bindNull(19)
            } else {
                stmt.bindText(19, type)
            }
            // If no row has this id, the UPDATE changes nothing and raises no error.
            stmt.bindInt(20, id)
            // A single step runs the UPDATE; it yields no rows, so the return value is not read.
            stmt.step()
        } finally {
            // The statement is closed even when a bind or the step throws, and the exception still
            // reaches the caller.
            stmt.close()
        }
    }
}
