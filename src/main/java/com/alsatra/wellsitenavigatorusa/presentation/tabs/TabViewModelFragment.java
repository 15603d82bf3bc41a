/*
 * Lets a tab fragment ask for data for its own tab, and receive it, through broadcasts inside this
 * app while it is resumed. On each resume it registers a receiver for the response action and then
 * broadcasts an ask action that carries its tab in the "tab_bundle" extra. On pause the receiver
 * is removed. A response reaches onTabBundle, which subclasses override, only when its
 * "tab_bundle" extra matches getTab().
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment;

public abstract class TabViewModelFragment extends BaseFragment {

    public abstract Tabs getTab();

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if (activity != null) {
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_tab_resp_bundle));
            // On API 33 and up, the not-exported flag limits the receiver to broadcasts from this
            // app. Older versions take no flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(tabBundleReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(tabBundleReceiver, filter);
            }
        }

        // The receiver is registered before this request goes out, so it is in place for the
        // reply.
        Intent intent = new Intent(getString(R.string.broadcast_tab_ask_bundle)).putExtra("tab_bundle", getTab());
        Activity sender = getActivity();
        if (sender != null) {
            // Setting the package keeps the ask broadcast within this app.
            intent.setPackage(sender.getPackageName());
            sender.sendBroadcast(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Activity activity = getActivity();
        if (activity != null) {
            // Pairs with the registration in onResume, so replies are handled only while the
            // fragment is resumed.
            activity.unregisterReceiver(tabBundleReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private final BroadcastReceiver tabBundleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (getString(R.string.broadcast_tab_resp_bundle).equals(action)) {
                handleTabBundle(intent);
            }
        }
    };

    // Called with the extras of a bundle response addressed to this fragment's tab.
    public void onTabBundle(Bundle extras) {
    }

    private void handleTabBundle(Intent intent) {
        Bundle extras = intent.getExtras();
        Object tab = extras != null ? extras.get("tab_bundle") : null;
        // The extra is compared with getTab() by reference. A value that is not a Tabs becomes
        // null, and responses for other tabs are dropped.
        if ((tab instanceof Tabs ? (Tabs) tab : null) == getTab()
                && intent.getExtras() != null) {
            onTabBundle(intent.getExtras());
        }
    }
}
