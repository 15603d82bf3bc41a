/*
 * Starts the system ACTION_APPLICATION_DETAILS_SETTINGS screen for the calling Context's own
 * package, using a package: URI built from its packageName. The FunctionReferenceImpl arguments
 * describe a one-parameter launchSettings(Context) on PermissionHandlerContext, matching the
 * Function1<Context, Any?> this class implements.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference named launchSettings that opens the app's details page in the system settings. */
internal class LaunchSettingsFunction(receiver: PermissionHandlerContext) :
    FunctionReferenceImpl(
        1,
        receiver,
        PermissionHandlerContext::class.java,
        "launchSettings",
        "launchSettings(Landroid/content/Context;)V",
        0
    ),
    Function1<Context, Any?> {
    override fun invoke(p1: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${p1.packageName}")
        }
        p1.startActivity(intent)
    }
}
