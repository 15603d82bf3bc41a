/*
 * Inflates or wraps the settings sheet layout and keeps its ConstraintLayout root, two
 * SwitchCompat switches and two text views as final fields. Both inflate overloads end in bind.
 * bind looks the four views up in a fixed order and builds the instance only when all of them are
 * found; otherwise it stops at the first gap and throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatra.wellsitenavigatorusa.R;

/**
 * View binding of layout map_settings_sheet_modal_fragment: the map settings sheet.
 */
public final class MapSettingsSheetModalFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat switchShowNearby;

    public final SwitchCompat switchShowNearbyPins;

    public final TextView tvMyPinnedWells;

    public final TextView tvClearPinnedWells;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private MapSettingsSheetModalFragmentBinding(ConstraintLayout rootView, SwitchCompat switchShowNearby, SwitchCompat switchShowNearbyPins, TextView tvMyPinnedWells, TextView tvClearPinnedWells) {
        this.rootView = rootView;
        this.switchShowNearby = switchShowNearby;
        this.switchShowNearbyPins = switchShowNearbyPins;
        this.tvMyPinnedWells = tvMyPinnedWells;
        this.tvClearPinnedWells = tvClearPinnedWells;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MapSettingsSheetModalFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater even when attaching is off, so the root gets layout params
     * suited to that parent; attaching is then done by hand with addView. attachToParent true with
     * a null parent fails at addView.
     */
    public static MapSettingsSheetModalFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_settings_sheet_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A required view that is absent throws NullPointerException naming the first missing id.
     */
    public static MapSettingsSheetModalFragmentBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it naming the absent
        // view. For example, if only switch_show_nearby_pins is missing, the first lookup passes,
        // id is reassigned, the second lookup returns null and the break carries that id out.
        missingId: {
            id = R.id.switch_show_nearby;
            SwitchCompat switchShowNearby = ViewBindings.findChildViewById(rootView, id);
            if (switchShowNearby == null) {
                break missingId;
            }

            id = R.id.switch_show_nearby_pins;
            SwitchCompat switchShowNearbyPins = ViewBindings.findChildViewById(rootView, id);
            if (switchShowNearbyPins == null) {
                break missingId;
            }

            id = R.id.tv_my_pinned_wells;
            TextView tvMyPinnedWells = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPinnedWells == null) {
                break missingId;
            }

            id = R.id.tv_clear_pinned_wells;
            TextView tvClearPinnedWells = ViewBindings.findChildViewById(rootView, id);
            if (tvClearPinnedWells == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new MapSettingsSheetModalFragmentBinding((ConstraintLayout) rootView, switchShowNearby, switchShowNearbyPins, tvMyPinnedWells, tvClearPinnedWells);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
