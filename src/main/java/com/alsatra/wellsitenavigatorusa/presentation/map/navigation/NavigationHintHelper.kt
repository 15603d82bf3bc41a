/*
 * Shows a navigation hint, either as a popup anchored to a view or as a full-width dialog, using
 * the host fragment's context. showHint writes a preference flag that isHintShown reads back, so
 * callers can check whether the hint has already appeared. The popup and dialog are kept in fields
 * so they can be dismissed later. context() needs the host fragment to be attached.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import databinding.RecordNamePopupBinding
import kotlin.reflect.KClass

class NavigationHintHelper(private val host: BaseFragment) {
    private val prefs: SharedPreferences
    private var popup: PopupWindow? = null
    private var dialog: Dialog? = null

    init {
        WellsiteApplication.instance
        // The preferences come from the application instance, so constructing the helper does not
        // need the host fragment to be attached.
        prefs = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    }

    fun context(): Context {
        return host.requireContext()
    }

    fun showHint(anchorView: View) {
        val layout = R.layout.record_name_popup

        val builder = PopupWindow(LayoutInflater.from(context()).inflate(layout, null),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.isOutsideTouchable = true
        builder.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context(), R.color.black_100)))
        // Each call replaces the stored popup, so close() dismisses only the most recent one.
        this.popup = builder
        // The popup drops down below the anchor, aligned to its end edge, with no offset.
        popup?.showAsDropDown(anchorView, 0, 0, Gravity.END)
        // The flag is set as soon as the popup is shown, so isHintShown returns true from then on.
        PreferenceHelper.put(prefs, Key.SHOWED_DIALOG_HINT_LOCK_LAST_STOP, true)
    }

    fun close() {
        popup?.dismiss()
    }

    fun showDialog(){
        // The dialog is built only once. The field is never cleared, so later calls do nothing,
        // even after the dialog has been dismissed.
        if (dialog == null) {
            val binding = RecordNamePopupBinding.inflate(LayoutInflater.from(context()))
            // The listener reads the dialog field at click time. By then the field has been set at
            // the end of this block.
            binding.btnCloseButton.setOnClickListener{
                dialog?.dismiss()
            }
            binding.txtTopMessage.text = context().getText(R.string.record_name_dialog_message)

            val mDialog = Dialog(context())

            // Window features have to be requested before content is added, so this runs before
            // setContentView.
            mDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDialog.setContentView(binding.root)


            // Replaces the plain transparent background with one inset by 8dp on every side. The
            // 8dp is converted to pixels with the system display metrics.
            mDialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()))
            mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Back presses and outside touches do not close the dialog, so the close button
            // dismisses it.
            mDialog.setCancelable(false);
            mDialog.show()
            dialog = mDialog
        }
    }

    val isHintShown: Boolean
        get() {
            val key = Key.SHOWED_DIALOG_HINT_LOCK_LAST_STOP
            // Read the stored value according to the requested type
            val type: KClass<*> = Boolean::class
            // The type is fixed to Boolean::class, so the Boolean branch runs. It reads the flag
            // with a default of false, so a flag that was never set yields false.
            val value: Boolean? = when (type) {
                String::class -> prefs.getString(key.key, null) as Boolean?
                Int::class -> PreferenceHelper.get<Int>(prefs, key, -1) as Boolean?
                Boolean::class -> PreferenceHelper.get<Boolean>(prefs, key, false)
                Float::class -> PreferenceHelper.get<Float>(prefs, key, -1.0f) as Boolean?
                Long::class -> PreferenceHelper.get<Long>(prefs, key, -1L) as Boolean?
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
            return value == true
        }
}
