/*
 * Builds the localized success text from the downloaded route's name and shows it as a top banner
 * through the given controller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import android.content.Context
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.banner.TopBannerController
import com.alsatra.wellsitenavigatorusa.core.ui.banner.WSNTopBanner
import app.util.sentinel.RouteListAction
import download.ShowRouteDownloadSuccess

// Shows the banner confirming a finished route download
internal suspend fun handleShowRouteDownloadSuccessBanner(
    screenBannerController: TopBannerController,
    context: Context,
    effect: RouteListAction
) {
    // The caller must pass a ShowRouteDownloadSuccess; any other RouteListAction makes this cast
    // throw ClassCastException.
    val bannerText = context.getString(
        R.string.route_downloaded_success_banner,
        (effect as ShowRouteDownloadSuccess).routeName
    )
    screenBannerController.showBanner(
        WSNTopBanner(
            title = bannerText
        )
    )
}
