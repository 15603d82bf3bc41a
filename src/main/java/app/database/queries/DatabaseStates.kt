/*
 * Holds one states row together with its selection flag.
 */
package app.database.queries

data class DatabaseStates(
    val id: String,
    val name: String,
    val selected: Boolean
)
