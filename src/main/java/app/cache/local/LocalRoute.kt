/*
 * Holds a cached route: instructions and preview as text plus optional compressed bytes, with its
 * stops, notes and stop and connection strings. As a plain class it gets no generated members, so
 * equals, hashCode and toString are written by hand. Every field takes part in all three, and the
 * two ByteArray fields are handled by content.
 */
package app.cache.local

class LocalRoute(
	val name: String?,
	val description: String?,
	val travelTimeSeconds: Int?,
	val travelLengthMeters: Int?,
	val canNavigate: Boolean,
	val instruction: String,
	val compressedInstructions: ByteArray?,
	val notes: List<LocalRouteNote>,
	val preview: String?,
	val compressedPreview: ByteArray?,
	val stops: List<LocalRouteStop>,
	val stopArrayString: String,
	val connectionsArrayString: String,
	val hasRouteToFirstStop: Boolean,
	val updatedAt: Long
) {
	// Byte arrays are compared and hashed by content
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// A null other has a null javaClass, so comparing with null returns false here.
		if (javaClass != other?.javaClass) return false

		other as LocalRoute

		if (travelTimeSeconds != other.travelTimeSeconds) return false
		if (travelLengthMeters != other.travelLengthMeters) return false
		if (canNavigate != other.canNavigate) return false
		if (hasRouteToFirstStop != other.hasRouteToFirstStop) return false
		if (updatedAt != other.updatedAt) return false
		if (name != other.name) return false
		if (description != other.description) return false
		if (instruction != other.instruction) return false
		// Kotlin's nullable contentEquals treats two nulls as equal and null against an array as
		// unequal. Plain == would compare array references, so two routes with identical bytes
		// loaded separately would differ.
		if (!compressedInstructions.contentEquals(other.compressedInstructions)) return false
		if (notes != other.notes) return false
		if (preview != other.preview) return false
		if (!compressedPreview.contentEquals(other.compressedPreview)) return false
		if (stops != other.stops) return false
		if (stopArrayString != other.stopArrayString) return false
		if (connectionsArrayString != other.connectionsArrayString) return false

		return true
	}

	override fun hashCode(): Int {
		// Null numbers count as 0, and each later field multiplies by 31 first. For example,
		// travelTimeSeconds 10 and travelLengthMeters 5 give 31*10+5 = 315 before canNavigate is
		// added.
		var result = travelTimeSeconds ?: 0
		result = 31 * result + (travelLengthMeters ?: 0)
		result = 31 * result + canNavigate.hashCode()
		result = 31 * result + hasRouteToFirstStop.hashCode()
		result = 31 * result + updatedAt.hashCode()
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + instruction.hashCode()
		// contentHashCode matches the contentEquals test in equals, so equal routes hash alike in
		// hash-based sets and maps.
		result = 31 * result + (compressedInstructions?.contentHashCode() ?: 0)
		result = 31 * result + notes.hashCode()
		result = 31 * result + (preview?.hashCode() ?: 0)
		result = 31 * result + (compressedPreview?.contentHashCode() ?: 0)
		result = 31 * result + stops.hashCode()
		result = 31 * result + stopArrayString.hashCode()
		result = 31 * result + connectionsArrayString.hashCode()
		return result
	}

	override fun toString(): String {
		// contentToString prints the array elements, or "null" for a null array, instead of an
		// identity string.
		return "LocalRoute(name=$name, description=$description, travelTimeSeconds=$travelTimeSeconds, " +
			"travelLengthMeters=$travelLengthMeters, canNavigate=$canNavigate, instruction=$instruction, " +
			"compressedInstructions=${compressedInstructions.contentToString()}, notes=$notes, preview=$preview, " +
			"compressedPreview=${compressedPreview.contentToString()}, stops=$stops, stopArrayString=$stopArrayString, " +
			"connectionsArrayString=$connectionsArrayString, hasRouteToFirstStop=$hasRouteToFirstStop, updatedAt=$updatedAt)"
	}
}
