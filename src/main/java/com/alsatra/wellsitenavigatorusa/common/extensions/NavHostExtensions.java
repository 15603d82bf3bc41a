/*
 * Returns the navigation host fragment stored under a tag, creating and adding one for the given
 * graph only when none exists, so each tag reuses a single host.
 */
package com.alsatra.wellsitenavigatorusa.common.extensions;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.alsatra.wellsitenavigatorusa.R;

import io.sentry.android.navigation.SentryNavigationListener;

public abstract class NavHostExtensions {
    public static final NavHostFragment getOrAddNavHostFragment(FragmentManager fragmentManager, String tag, int graphId) {
        NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (navHostFragment != null) {
            return navHostFragment;
        }
        NavHostFragment created = NavHostFragment.create(graphId);
        // commitNow attaches the fragment synchronously, which the next line needs because the
        // NavController is read right away.
        fragmentManager.beginTransaction().add(R.id.tab_nav_host_container, created, tag).commitNow();
        // Only hosts created here get the Sentry listener; a host found by tag is returned
        // untouched.
        created.getNavController().addOnDestinationChangedListener(new SentryNavigationListener());
        return created;
    }
}
