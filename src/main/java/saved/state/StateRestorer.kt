/*
 * Ties saved-state restoring to a lifecycle owner. attach() may succeed only once, and only while
 * the owner's lifecycle is still INITIALIZED. It then runs the onAttach callback and registers a
 * lifecycle observer built from this restorer.
 */
package saved.state

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.internal.e_2
import com.google.android.gms.measurement.internal.w_2
import com.alsatra.wellsitenavigatorusa.core.ui.list.ListLambda
import registry.StateOwner
import java.util.LinkedHashMap

class StateRestorer(val owner: StateOwner, val onAttach: ListLambda) {
    val controllers = w_2(25)
    val providers: LinkedHashMap<String, Any> = LinkedHashMap()
    var attached = false
    var savedState: Bundle? = null
    var restored = false
    var enabled = true

    /**
     * Both checks run before onAttach, so a late or repeated call throws IllegalStateException
     * without running the callback or adding a second observer. attached is set only after
     * registration.
     */
    fun attach() {
        val currentState = owner.lifecycle.currentState
        if (currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }
        onAttach()
        owner.lifecycle.addObserver(e_2(this, 6))
        attached = true
    }
}
