/*
 * Reports upload events to the view model, chosen by index: index 0 posts an Int progress value,
 * and any other index posts a stopped upload and an error text.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.util.Log

class ChatUploadCallback(val viewModel: ChatViewModel,val index:Int):(Any?)->Any? {
    override fun invoke(value: Any?): Any? {
        return when(index){
             0->{
                 // The cast throws if value is not an Int, so index 0 must only receive progress
                 // numbers.
                 val progress = value as Int
                 Log.d("chatViewModel","progress=[${progress}]")
                 viewModel.uploadProgress.postValue(progress)
                 Unit
             }
            else->{
                // The cast throws unless value is an Exception.
                val exception = value as Exception
                viewModel.uploadingEvent.postValue(false)
                viewModel.messageState.postValue("Failed to upload Image")
                Unit
            }
        }

    }
}
