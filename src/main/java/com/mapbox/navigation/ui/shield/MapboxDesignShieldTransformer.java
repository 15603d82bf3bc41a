/*
 * Wraps one ShieldResultCache conversion as an Expected.Transformer. It captures the cache,
 * design, shields, text and sprite, so invoke needs only the value being transformed. classId 0
 * treats the input as a byte array and calls fromDesignBytes. Any other value treats the input as
 * a String and calls fromDesignString.
 */
package com.mapbox.navigation.ui.shield;

import com.mapbox.api.directions.v5.models.ShieldSprite;
import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.shield.internal.model.RouteShieldToDownload;

import java.util.List;

public final class MapboxDesignShieldTransformer implements Expected.Transformer {
    // Selects which conversion invoke performs.
    public final int classId;
    public final RouteShieldToDownload.MapboxDesign design;
    public final List shields;
    public final ShieldResultCache cache;
    public final String text;
    public final ShieldSprite sprite;

    public MapboxDesignShieldTransformer(ShieldResultCache cache, RouteShieldToDownload.MapboxDesign design, List shields, String text, ShieldSprite sprite, int classId) {
        this.classId = classId;
        this.cache = cache;
        this.design = design;
        this.shields = shields;
        this.text = text;
        this.sprite = sprite;
    }

    @Override
    public final Object invoke(Object object) {
        // If the input's type does not match the branch chosen by classId, the cast throws a
        // ClassCastException.
        switch (this.classId) {
            case 0:
                byte[] bytes = (byte[]) object;
                return ShieldResultCache.fromDesignBytes(this.cache, this.design, this.shields, this.text, this.sprite, bytes);
            default:
                String string = (String) object;
                return ShieldResultCache.fromDesignString(this.cache, this.design, this.shields, this.text, this.sprite, string);
        }
    }
}
