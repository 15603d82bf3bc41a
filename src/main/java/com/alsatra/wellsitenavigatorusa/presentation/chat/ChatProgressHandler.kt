/*
 * Applies chat UI updates to the view binding. Selector 0 hides the navigation tab on true and
 * shows it on false. Any other selector animates the upload bar to the given progress.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.util.Log
import android.view.View
import app.databinding.ChatBinding

class ChatProgressHandler(
    val binding: ChatBinding,
    val selector: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                val tab = p1 as Boolean
                if (tab) {
                    binding.navigationTab.visibility =
                        View.GONE
                } else {
                    binding.navigationTab.visibility =
                        View.VISIBLE
                }
            }

            else -> {
                // A null progress is logged and then throws at the !!.
                val progress = p1 as Int?
                Log.d("chatFragment", "progress=[$progress]")

                binding.uploadProgressBar.setProgress(progress!!, true)
            }
        }
    }
}
