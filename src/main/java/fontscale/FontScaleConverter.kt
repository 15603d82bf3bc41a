package fontscale

import com.google.android.gms.measurement.internal.y_2

/**
 * Converter for translations between scale-independent pixels (sp) and device-independent pixels (dp).
 */
class FontScaleConverter(
    /** All sp sizes corresponding to the specified dp sizes. */
    val fromSpValues: FloatArray,
    /** All dp sizes corresponding to the specified sp sizes. */
    val toDpValues: FloatArray
) : AddFolderViewHolder {
    /**
     * Both tables are indexed in parallel, so each sp entry pairs with the dp entry at the same
     * index; an empty table leaves nothing to map from, so it is rejected here rather than at
     * conversion time.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /**
     * Converts a dp size to its corresponding sp size.
     */
    override fun convertDpToSp(dp: Float): Float = y_2.g(dp, toDpValues, fromSpValues)

    /** Converts an sp size to its corresponding dp size. */

    override fun convertSpToDp(sp: Float): Float = y_2.g(sp, fromSpValues, toDpValues)

    /**
     * Equality compares array contents, not array identity, so two converters built from separate
     * but equal tables count as the same converter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Built from the same content hashes that equals compares, so equal converters always produce
     * equal hash codes.
     */
    override fun hashCode(): Int = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + "}"
}
