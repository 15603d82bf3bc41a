// Stand-in for Remote Config's Kotlin helper, because no registry serves Firebase: remoteConfigSettings builds the settings from a block.
package com.google.firebase.remoteconfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
