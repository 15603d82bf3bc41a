/*
 * Wraps the app that may have been purchased; equality compares app, and a null app hashes to 0.
 */
package app.graphql

data class Purchased(
    val app: App?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Purchased) return false
        if (app != other.app) return false
        return true
    }

    override fun hashCode(): Int = app?.hashCode() ?: 0
}
