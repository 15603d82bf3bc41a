/*
 * Carries the one required url argument and converts it to and from a Bundle or a SavedStateHandle
 * under the key "url". Both readers throw IllegalArgumentException for a missing key or a null
 * value, so an instance built from them always holds a url.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WebViewFragmentArgs(
    val url: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            val __url : String
            // containsKey separates an absent key from a key stored with null, and each case gets
            // its own message.
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                // A key present with a null value passes contains and is caught by the null check
                // below.
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url)
        }
    }
}
