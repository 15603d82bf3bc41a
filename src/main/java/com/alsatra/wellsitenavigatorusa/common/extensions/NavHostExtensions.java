package com.alsatra.wellsitenavigatorusa.common.extensions;

import androidx.fragment.app.k0_2;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.measurement.internal.u_2;

import io.sentry.android.navigation.SentryNavigationListener;

public abstract class NavHostExtensions {
    /**
     * A host already registered under the tag is returned as is, so repeated calls never add a
     * second host.
     */
    public static final NavHostFragment getOrAddNavHostFragment(k0_2 fragmentManager, String tag, int graphId) {
        NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.E(tag);
        if (navHostFragment != null) {
            return navHostFragment;
        }
        NavHostFragment created = u_2.c(graphId);
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // The new host goes into a fixed container view under the given tag, so the lookup above
        // finds it next time.
        transaction.d(2131429235, created, tag, 1);
        transaction.i();
        // Only a freshly created host gets the navigation listener. A host found by tag is left
        // untouched.
        created.i().a(new SentryNavigationListener(15, false, false));
        return created;
    }
}
