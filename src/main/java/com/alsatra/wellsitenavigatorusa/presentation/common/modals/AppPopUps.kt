/*
 * Shows a modal confirmation dialog built from the popup layout, and each button dismisses it
 * before running a callback from the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.databinding.PopupConfirmationLayoutBinding

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

import androidx.core.graphics.drawable.toDrawable

class AppPopUps {

    companion object {
        fun showNavigatingPopup(
            context: Context,
            onConfirm: () -> Unit,
            onCancel: () -> Unit = {}
        ) {
            val popupConfirmationLayoutBinding = PopupConfirmationLayoutBinding.inflate(
                LayoutInflater.from(context)
            )
            val confirm = popupConfirmationLayoutBinding.confirmButton
            val cancel = popupConfirmationLayoutBinding.cancelButton
            val dialog = Dialog(context).apply {
                // requestFeature must come before setContentView, because the window throws once
                // content has been added.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                // A transparent window background lets the layout's own shape show without the
                // default dialog frame.
                window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                setContentView(popupConfirmationLayoutBinding.root)
                window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Back presses and outside taps do not close the dialog, so one of the two buttons
                // must be pressed. onCancel does nothing by default.
                setCancelable(false)
                show()
            }
            confirm.setOnClickListener {
                dialog.dismiss()
                onConfirm()
            }
            cancel.setOnClickListener {
                dialog.dismiss()
                onCancel()
            }
        }
    }
}
