/*
 * Produces, for a base view model, either a label or a saved-state flow, depending on kind. A kind
 * of 0 yields "ViewModelState:" plus the class's simple name, and 1 yields "ViewModelEffect:" plus
 * that name. Any other value yields a flow from the view model's saved state handle.
 */
package app.viewmodel.flow

import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel

class ViewModelInfoSupplier(
    val viewModel: BaseViewModel<*>,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // simpleName is null for anonymous classes, which makes the label end in "null".
                val vmName = viewModel::class.simpleName
                "ViewModelState:$vmName"
            }
            1 -> {
                val vmName = viewModel::class.simpleName
                "ViewModelEffect:$vmName"
            }
            else -> {
                val key = viewModel.stateKeyLazy.value
                val currentValue = viewModel.currentState()
                val handle = viewModel.savedStateHandle
                // Read-only flow of the saved state, seeded with the current state when the key is new
                handle.getStateFlow(key, currentValue)
            }
        }
    }
}
