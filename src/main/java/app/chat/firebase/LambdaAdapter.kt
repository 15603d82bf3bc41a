package app.chat.firebase

import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.PermissionHandlerContext

/**
 * One-argument function that ignores its argument and runs [block].
 * [kind] selects the expected argument type; kinds 0 and 1 return Unit,
 * any other kind returns the result of [block].
 */
class LambdaAdapter(val block: () -> Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? = when (kind) {
        // The cast throws ClassCastException when the argument is not the expected type, so block
        // never runs on a mismatched call.
        0 -> { arg1 as com.google.firebase.firestore.i_2; block(); Unit }
        // As with kind 0, the argument is used only for its type check, and the result of block is
        // dropped.
        1 -> { arg1 as PermissionHandlerContext; block(); Unit }
        else -> block()
    }
}
