package onboarding.signup.handlers

import android.widget.Toast
import android.os.Build
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupStatesFragment
import helpers.FragmentHelper

// kind: 0 state list, 1 select or deselect all, 2 dialog visibility, otherwise a message
class StatesObserver(
    val fragment: SignupStatesFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                // A null list is ignored, leaving the adapter's current contents in place.
                val stateList = data as List<State>?
                if (stateList != null) {
                    // A leading null entry is added ahead of the states, so a list of 3 states is
                    // submitted as 4 items.
                    val mutableList = arrayListOf<State?>(null)
                    mutableList.addAll(stateList)
                    fragment.adapter.submitList(mutableList)
                }
            }
            1 -> {
                // The cast throws if a null or non-Boolean value reaches this kind.
                if (data as Boolean) {
                    fragment.adapter.selectAll()
                } else {
                    fragment.adapter.deselectAll()
                }
            }
            2 -> {
                if (data as Boolean) {
                    fragment.dialog = FragmentHelper.showLoadingDialog(fragment)
                } else {
                    // The dialog reference is not cleared after dismissing, so a later false
                    // dismisses the same dialog again.
                    fragment.dialog?.dismiss()
                }
            }
            else -> {
                val str = data as String
                val context = fragment.requireContext()
                // On API 28 and above the message is posted through the context's main executor;
                // older devices show it directly, as the observer already runs on the main thread.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, str, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, str, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
