/*
 * Click handler bound to MainActivity whose construction-time type picks the action: open this
 * app's settings page, finish the database install with or without a move to search, or open the
 * device location settings.
 */
package com.alsatra.wellsitenavigatorusa.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int fragmentType;
    public final MainActivity activity;
    
    public MainActivityClickListener(MainActivity activity, int fragmentType) {
        this.fragmentType = fragmentType;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        MainActivity context = this.activity;
        // Type 0 and any value other than 1 to 3 open the app details page; types 1 and 2 share
        // the install steps, and 3 opens location settings.
        switch (fragmentType) {
            case 0: {
                boolean flag = MainActivity.permissionRequestPending;
                // The package: scheme with this app's own package name makes the settings screen
                // show this app's details.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(268435456);
                context.startActivity(intent);
                break;
            }
            case 1: {
                boolean flag = MainActivity.permissionRequestPending;
                // The installing dialog is dismissed and the downloaded database applied before
                // navigateToSearch, so the move to search comes last.
                context.dismissInstallingDialog();
                context.setDbAfterDownload();
                context.navigateToSearch();
                break;
            }
            case 2: {
                boolean flag = MainActivity.permissionRequestPending;
                context.dismissInstallingDialog();
                context.setDbAfterDownload();
                break;
            }
            case 3: {
                boolean flag = MainActivity.permissionRequestPending;
                // Unlike the app details intent, this one carries no data URI, and no category or
                // flags are added.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                context.startActivity(intent);
                break;
            }
            default: {
                boolean flag = MainActivity.permissionRequestPending;
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(268435456);
                context.startActivity(intent);
                break;
            }
        }
    }
}
