package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout included by the map screen layouts; the including binding looks up none of
 * its child views, so it keeps only the root.
 */
public final class MapOverlayBinding implements ViewBinding {
    public final View rootView;

    private MapOverlayBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MapOverlayBinding bindControls(View rootView) {
        return new MapOverlayBinding(rootView);
    }

    public static MapOverlayBinding bindTopBar(View rootView) {
        return new MapOverlayBinding(rootView);
    }

    public static MapOverlayBinding bindSearchBar(View rootView) {
        return new MapOverlayBinding(rootView);
    }

    public static MapOverlayBinding bindLegend(View rootView) {
        return new MapOverlayBinding(rootView);
    }
}
