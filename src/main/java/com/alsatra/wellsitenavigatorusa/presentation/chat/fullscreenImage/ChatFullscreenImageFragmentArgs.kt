/*
 * Holds the fullscreen image screen's one argument, reading it from the navigation Bundle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat.fullscreenImage

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of chatFullscreenImageFragment (navigation_main): the image's URL under "mediaUrl".
 */
data class ChatFullscreenImageFragmentArgs(val imageUrl: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFullscreenImageFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel its contents with the app's
            // classes.
            bundle.classLoader = ChatFullscreenImageFragmentArgs::class.java.classLoader
            // The argument is read under "mediaUrl" but stored as imageUrl; a Bundle without that
            // key, or with a null value there, throws instead of yielding an empty screen.
            val mediaUrl = bundle.getString("mediaUrl")
                ?: throw IllegalArgumentException("Argument \"mediaUrl\" is missing and does not have an android:nullable=\"true\" attribute.")
            return ChatFullscreenImageFragmentArgs(mediaUrl)
        }
    }
}
