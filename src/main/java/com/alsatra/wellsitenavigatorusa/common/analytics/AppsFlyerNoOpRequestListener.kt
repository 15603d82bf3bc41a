package com.alsatra.wellsitenavigatorusa.common.analytics

import com.appsflyer.attribution.AppsFlyerRequestListener

/**
 * Request listener that ignores both success and error results.
 */
class AppsFlyerNoOpRequestListener : AppsFlyerRequestListener {
  /**
   * Success needs no handling here.
   */
  override fun onSuccess() {}

  /**
   * The error code and message are discarded, so failed requests leave no trace.
   */
  override fun onError(errorCode: Int, message: String) {}
}
