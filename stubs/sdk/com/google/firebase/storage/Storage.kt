// Stand-in for Cloud Storage's Kotlin helper, because no registry serves Firebase: storageMetadata builds file metadata from a block.
package com.google.firebase.storage

fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata =
    StorageMetadata.Builder().apply(init).build()
