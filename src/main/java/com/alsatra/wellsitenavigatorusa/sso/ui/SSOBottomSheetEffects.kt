package com.alsatra.wellsitenavigatorusa.sso.ui

import com.alsatra.wellsitenavigatorusa.sso.ui.web.CustomTabsLauncher

// Forwards each effect of the view model to the custom tabs launcher
suspend fun collectSSOBottomSheetEffects(viewModel: SSOViewModel, customTabsLauncher: CustomTabsLauncher) {
    // Suspends until the calling scope is cancelled; each effect is launched in the order it is
    // emitted.
    viewModel.effectFlow.collect { effect ->
        customTabsLauncher.launch(effect)
    }
}
