package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout included by the map screen layouts; the including binding looks up none of
 * its child views, so it keeps only the root.
 */
public final class MapCardBinding implements ViewBinding {
    public final View rootView;

    private MapCardBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MapCardBinding bindActions(View rootView) {
        return new MapCardBinding(rootView);
    }

    public static MapCardBinding bindInfo(View rootView) {
        return new MapCardBinding(rootView);
    }
}
