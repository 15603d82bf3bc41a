/*
 * Ties one layer row's name, position and type to its download button; a click forwards exactly
 * those stored values to the holder's LayerClickCallback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions;

import android.view.View;

import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType;

public final class LayerDownloadClickListener implements View.OnClickListener {
    public final LayerViewHolder holder;
    public final String layerName;
    public final int position;
    public final MyLayerType layerType;

    public LayerDownloadClickListener(LayerViewHolder holder, String layerName, int position, MyLayerType layerType) {
        this.holder = holder;
        this.layerName = layerName;
        this.position = position;
        this.layerType = layerType;
    }

    @Override
    public final void onClick(View view) {
        // The holder's listener is final, so this is always the callback given to that holder's
        // constructor.
        LayerClickCallback layerClickCallback = holder.listener;
        Integer position = this.position;
        layerClickCallback.invoke(layerName, position,layerType);
    }
}
