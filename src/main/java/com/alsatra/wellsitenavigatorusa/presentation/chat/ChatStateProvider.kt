package com.alsatra.wellsitenavigatorusa.presentation.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class ChatStateProvider(
    private val fragment: ChatFragment,
    private val action : Int
) : Function0<Any> {
    /**
     * Actions 0 and 1 run a side effect and return Unit; any other action builds a fresh
     * ChatScreenState.
     */
    override fun invoke(): Any = when (action) {
        0 -> {
            fragment.showToast()
            Unit
        }
        1 -> {
            NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(2131427393))
            Unit
        }
        // Another version's screen state (ChatScreenState with its action handlers and settings);
        // this chat screen asks for none.
        else -> Unit
    }
}
