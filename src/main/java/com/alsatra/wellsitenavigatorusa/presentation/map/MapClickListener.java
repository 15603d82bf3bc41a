/*
 * Dispatches clicks from the map screen's buttons to static handlers on MapFragment. Each instance
 * keeps the fragment and a type code fixed at construction, so one class serves every button: the
 * code chosen when the listener is attached decides which handler receives the clicked view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.view.View;

public final class MapClickListener implements View.OnClickListener {
    public final int type;
    public final MapFragment fragment;

    public MapClickListener(final MapFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Codes 0 to 12 each select one handler: 0 menu, 1 search, 2 my location, 3 layers, 4 zoom
        // in, 5 zoom out, 6 favorites, 7 add marker, 8 compass, 9 settings, 10 close, 11 share, 12
        // navigate. Any other value, such as 13 or -1, reaches onUpgradeClick, so a wrong code
        // moves a button to another action without any error.
        switch (this.type) {
            default: {
                MapFragment.onUpgradeClick(this.fragment, view);
                break;
            }
            case 12: {
                MapFragment.onNavigateClick(this.fragment, view);
                break;
            }
            case 11: {
                MapFragment.onShareClick(this.fragment, view);
                break;
            }
            case 10: {
                MapFragment.onCloseClick(this.fragment, view);
                break;
            }
            case 9: {
                MapFragment.onSettingsClick(this.fragment, view);
                break;
            }
            case 8: {
                MapFragment.onCompassClick(this.fragment, view);
                break;
            }
            case 7: {
                MapFragment.onAddMarkerClick(this.fragment, view);
                break;
            }
            case 6: {
                MapFragment.onFavoritesClick(this.fragment, view);
                break;
            }
            case 5: {
                MapFragment.onZoomOutClick(this.fragment, view);
                break;
            }
            case 4: {
                MapFragment.onZoomInClick(this.fragment, view);
                break;
            }
            case 3: {
                MapFragment.onLayersClick(this.fragment, view);
                break;
            }
            case 2: {
                MapFragment.onMyLocationClick(this.fragment, view);
                break;
            }
            case 1: {
                MapFragment.onSearchClick(this.fragment, view);
                break;
            }
            case 0: {
                MapFragment.onMenuClick(this.fragment, view);
                break;
            }
        }
    }
}
