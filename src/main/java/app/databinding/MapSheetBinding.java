package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout included by the map screen layouts; the including binding looks up none of
 * its child views, so it keeps only the root.
 */
public final class MapSheetBinding implements ViewBinding {
    public final View rootView;

    private MapSheetBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MapSheetBinding bindDetails(View rootView) {
        return new MapSheetBinding(rootView);
    }
}
