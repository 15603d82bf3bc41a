/*
 * Binds the custom tabs service for a CustomTabsLauncher that has no client yet. It picks a
 * browser package: the first installed Chrome channel from a fixed list, or else the first
 * web-capable app that also exposes a custom tabs service. Binding goes through a
 * CustomTabsServiceConnection, which stores the client on the launcher later.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui.web

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient

internal suspend fun bindChromeCustomTabs(customTabsLauncher: CustomTabsLauncher) {
    // The client is set only from the connection callback, so this check still sees null until
    // that callback has run.
    if (customTabsLauncher.customTabsClient == null) {
        val context = customTabsLauncher.context
        val packageManager = context.packageManager

        // A VIEW intent for a plain http URL makes the query list installed apps that can open web
        // pages; these become the fallback candidates.
        val activityIntent: Intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 65536)
        val packagesSupportingCustomTabs = listOf(
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev",
            "com.chrome.canary"
        )

        // Prefer an installed Chrome build, otherwise any browser that offers a custom tabs service
        val packageNameToUse: String? = run {
            val popularChromePackage = packagesSupportingCustomTabs.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    try {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, and the catch moves on to the next name, so list order sets
                        // the preference.
                        context.packageManager.getPackageInfo(candidate, 0)
                    } catch (exc: PackageManager.NameNotFoundException) {
                        continue
                    }
                    return@let candidate
                }
                null
            }
            if (popularChromePackage != null) {
                popularChromePackage
            } else {
                var defaultCandidate: String? = null
                val iterator = resolvedActivityList.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    val serviceIntent = Intent()
                    serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
                    serviceIntent.setPackage(info.activityInfo.packageName)
                    // A browser qualifies only if it resolves the custom tabs service action; the
                    // first match in query order wins.
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        defaultCandidate = info.activityInfo.packageName
                        break
                    }
                }

                defaultCandidate
            }
        }

        // If no package qualifies, nothing is bound and customTabsClient stays null, so launches
        // run without a session.
        if (packageNameToUse != null) {
            CustomTabsClient.bindCustomTabsService(context, packageNameToUse, CustomTabsServiceConnection(customTabsLauncher))
        }
    }
}
