/*
 * Observes a LiveData of layers and hands each new list to the onLayersLoaded method of one of
 * three layer-selection fragments, together with a stored binding, fragment and LayersAdapter.
 * Mode 0 targets SelectLayerSheetModalFragment and mode 1 targets
 * SelectOnlineLayerSheetModalFragment, both expecting a ListFragmentBinding. Any other mode
 * targets SelectOrBuyLayerSheetModalFragment with a
 * SelectLayerOrMapStyleSheetModalFragmentBinding. Because the fields are typed loosely and cast on
 * every change, the creator must pair the mode with matching binding and fragment types.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.LayersAdapter;

import java.util.List;

import binding.BindingRoot;
import app.databinding.ListFragmentBinding;
import app.databinding.SelectLayerOrMapStyleSheetModalFragmentBinding;

public final class LayerListObserver implements androidx.lifecycle.Observer {
    // Selects which fragment handler this instance forwards to; the owner's and fragment's types depend on it.
    public final int mode;
    /**
     * Held as BindingRoot and downcast in onChanged to the binding type the mode requires.
     */
    public final BindingRoot owner;
    public final BottomSheetModalFragment fragment;
    /**
     * Passed unchanged to every branch, so one adapter serves whichever fragment is targeted.
     */
    public final LayersAdapter adapter;

    public LayerListObserver(BindingRoot bindingRoot, BottomSheetModalFragment bottomSheetModalFragment, LayersAdapter layersAdapter, int mode) {
        this.mode = mode;
        this.owner = bindingRoot;
        this.fragment = bottomSheetModalFragment;
        this.adapter = layersAdapter;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.mode) {
            case 0:
                {
                    LayersAdapter adapter = this.adapter;
                    List list = (List) p0;
                    SelectLayerSheetModalFragment.onLayersLoaded((ListFragmentBinding) this.owner, (SelectLayerSheetModalFragment) this.fragment, adapter, list);
                    return;
                }
            case 1:
                {
                    LayersAdapter adapter = this.adapter;
                    List list = (List) p0;
                    SelectOnlineLayerSheetModalFragment.onLayersLoaded((ListFragmentBinding) this.owner, (SelectOnlineLayerSheetModalFragment) this.fragment, adapter, list);
                    return;
                }
            default:
                {
                    LayersAdapter adapter = this.adapter;
                    List list = (List) p0;
                    SelectOrBuyLayerSheetModalFragment.onLayersLoaded((SelectLayerOrMapStyleSheetModalFragmentBinding) this.owner, (SelectOrBuyLayerSheetModalFragment) this.fragment, adapter, list);
                    return;
                }
        }
    }
}
