/*
 * Click handler that pairs a purchase package with its view holder and, on click, passes that
 * package to the holder's click callbacks. Both branches of the mode switch make the same call, so
 * mode does not change the result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions;

import android.view.View;

public final class PackageClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionViewHolder owner;
    public final com.revenuecat.purchases.Package purchasePackage;

    public PackageClickListener(SubscriptionViewHolder owner, com.revenuecat.purchases.Package purchasePackage, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.purchasePackage = purchasePackage;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.getClickCallbacks().invoke(this.purchasePackage);
                return;
            default:
                this.owner.getClickCallbacks().invoke(this.purchasePackage);
                return;
        }
    }
}
