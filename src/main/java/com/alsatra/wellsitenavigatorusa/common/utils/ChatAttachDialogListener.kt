/*
 * Drives a two-step choice dialog for chat attachments. A listener made with the fragment-first
 * constructor opens an AlertDialog with two options when clicked. The click handler of that dialog
 * is a second listener made with the activity-first constructor. That second listener either opens
 * this app's system settings page or shows a not-available toast. Which public constructor was
 * used sets mode, and mode picks the step.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ChatAttachSheetModalFragment

class ChatAttachDialogListener private constructor(
    private val mode: Int,
    private val fragment: ChatAttachSheetModalFragment,
    private val activity: FragmentActivity
) : DialogInterface.OnClickListener {

    // Shows the list of options
    constructor(fragment: ChatAttachSheetModalFragment, activity: FragmentActivity) : this(0, fragment, activity)

    // Handles the option picked from that list
    constructor(activity: FragmentActivity, fragment: ChatAttachSheetModalFragment) : this(1, fragment, activity)

    /**
     * In the second step, witch is the index of the tapped item; the first step ignores it.
     */
    override fun onClick(dialog: DialogInterface?, witch: Int) {
        when (mode) {
            0 -> {
                val firstOption = fragment.getString(2132083940)
                val secondOption = fragment.getString(2132083498)
                val options = arrayOf<CharSequence>(firstOption, secondOption)
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(fragment.getString(2132083628))
                builder.setItems(options, ChatAttachDialogListener(activity, fragment))
                builder.show()
            }
            else -> {
                // Index 0 is the first option in the array built above; any other index (here only
                // 1) shows the toast.
                if (witch == 0) {
                    val intent = Intent()
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package URI carrying the app's own package name makes the settings screen
                    // open this app's details page.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(activity, fragment.getString(R.string.text_no_feature), Toast.LENGTH_LONG).show()
                    dialog?.dismiss()
                }
            }
        }
    }
}
