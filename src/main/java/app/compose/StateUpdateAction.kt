package app.compose

import androidx.work.impl.model.y_2

// Copies the latest inputs into [holder]; when the value or key changed, its pending entry is
// released and the holder registers again.
class StateUpdateAction(
    val holder: StateHolder,
    val state: StateOwner,
    val value: StateValue,
    val key: String,
    val extra: Any?,
    val extras: Array<*>
) : () -> Unit {
    /**
     * Only a change of value by identity or of key by equality forces re-registration. State,
     * extra and extras are refreshed every time without any check.
     */
    override fun invoke() {
        var changed = false
        if (holder.value !== value) {
            holder.value = value
            changed = true
        }
        if (holder.key != key) {
            holder.key = key
            changed = true
        }
        holder.state = state
        holder.extra = extra
        holder.extras = extras
        val pending = holder.pending
        // A holder with nothing pending is just updated; the pending entry is released before
        // registering again.
        if (pending != null && changed) {
            (pending as y_2).U()
            holder.pending = null
            holder.register()
        }
    }
}
