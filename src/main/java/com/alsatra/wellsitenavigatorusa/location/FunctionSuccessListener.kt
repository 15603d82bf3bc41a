/*
 * Adapts a Kotlin function to a task success listener, passing the untyped result straight
 * through.
 */
package com.alsatra.wellsitenavigatorusa.location

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(private val function: Function1<Any?, Unit>) : OnSuccessListener<Any?> {
    override fun onSuccess(taskResult: Any?) {
        function.invoke(taskResult)
    }
}
