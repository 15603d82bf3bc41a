/*
 * Navigation directions from the signup phone screen to the select-list sheet, packing the
 * callback, item list, previously selected item and custom title into a Bundle under fixed keys
 * each time arguments is read.
 */
package onboarding.signup.handlers

import android.os.Bundle
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.SelectListModalCallback
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionSignupPhoneFragmentToSelectListSheetModalFragment(
    val callback: SelectListModalCallback,
    val itemList: Array<String>,
    val previousSelected: String?,
    val customTitle: String?
) : NavDirections {
    // Navigation action resource id
    override val actionId: Int
        get() {
            return 2131427514
        }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check uses the declared class SelectListModalCallback, not the runtime instance.
            // Parcelable wins if implemented; otherwise Serializable is required, and reading
            // arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
                bundle.putParcelable("callback", this.callback as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
                    throw UnsupportedOperationException(
                        SelectListModalCallback::class.java
                            .name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("callback", this.callback as Serializable)
            }
            bundle.putStringArray("itemList", this.itemList)
            // A null previousSelected or customTitle is still written, so its key is present with
            // a null value.
            bundle.putString("previousSelected", this.previousSelected)
            bundle.putString("customTitle", this.customTitle)
            return bundle
        }
}
