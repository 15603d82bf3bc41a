package com.alsatra.wellsitenavigatorusa.presentation.chat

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
            p3.b_2.A(fragment).g(l1.a_2(2131427393))
            Unit
        }
        else -> ChatScreenState(
            isLoading = ChatActionHandler(fragment, 15),
            isLiveMode = ChatActionHandler(fragment, 1),
            message = ChatActionHandler(fragment, 16),
            reaction = ChatActionHandler(fragment, 17),
            settings = fragment.viewModel.settingsLazy.value
        )
    }
}
