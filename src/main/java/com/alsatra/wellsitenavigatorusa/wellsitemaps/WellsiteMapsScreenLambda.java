/*
 * Captures the full argument set of one WellsiteMaps call, meaning the state objects, fifteen
 * callbacks and the changed bits, so the same call can be replayed later against whatever n_2 is
 * handed to invoke. invoke ignores its integer argument. It forwards the stored values in
 * constructor order, followed by the composer and the adjusted bits.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps;

import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;

import app.qualetec.MapsRenderingState;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WellsiteMapsScreenLambda implements Function2 {

    public final m_2 modifier;

    public final q0_2 paddingValues;

    public final WellsiteMapsState state;

    public final MapsRenderingState renderingState;

    public final Function0 onBackClick;

    public final Function1 onSearchQueryChange;

    public final Function0 onRecenterClick;

    public final Function0 onZoomInClick;

    public final Function0 onZoomOutClick;

    public final Function1 onMapClick;

    public final Function1 onWellsiteClick;

    public final Function3 onCameraChange;

    public final Function1 onLayerToggle;

    public final Function1 onVoiceCommandChange;

    public final Function1 onRouteSelect;

    public final Function1 onStopSelect;

    public final Function1 onDownloadTiles;

    public final Function1 onNavigationStart;

    public final Function1 onMapStyleChange;

    /**
     * These are the bit flags from the original call. invoke sets the lowest bit and runs the
     * result through z_2.G before forwarding; for example, a stored 4 becomes 5 before G.
     */
    public final int changed;

    /**
     * Each argument is stored as given with no checks, so a null callback or state passes straight
     * through to WellsiteMaps.
     */
    public WellsiteMapsScreenLambda(m_2 modifier, q0_2 paddingValues, WellsiteMapsState state, MapsRenderingState renderingState, Function0 onBackClick, Function1 onSearchQueryChange, Function0 onRecenterClick, Function0 onZoomInClick, Function0 onZoomOutClick, Function1 onMapClick, Function1 onWellsiteClick, Function3 onCameraChange, Function1 onLayerToggle, Function1 onVoiceCommandChange, Function1 onRouteSelect, Function1 onStopSelect, Function1 onDownloadTiles, Function1 onNavigationStart, Function1 onMapStyleChange, int changed) {
        this.modifier = modifier;
        this.paddingValues = paddingValues;
        this.state = state;
        this.renderingState = renderingState;
        this.onBackClick = onBackClick;
        this.onSearchQueryChange = onSearchQueryChange;
        this.onRecenterClick = onRecenterClick;
        this.onZoomInClick = onZoomInClick;
        this.onZoomOutClick = onZoomOutClick;
        this.onMapClick = onMapClick;
        this.onWellsiteClick = onWellsiteClick;
        this.onCameraChange = onCameraChange;
        this.onLayerToggle = onLayerToggle;
        this.onVoiceCommandChange = onVoiceCommandChange;
        this.onRouteSelect = onRouteSelect;
        this.onStopSelect = onStopSelect;
        this.onDownloadTiles = onDownloadTiles;
        this.onNavigationStart = onNavigationStart;
        this.onMapStyleChange = onMapStyleChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Number) obj2).intValue();
        // The incoming Integer, read and discarded on the line above, plays no part. The forwarded
        // bits come only from the stored changed value, with bit 1 forced on.
        int updatedChanged = z_2.G(this.changed | 1);
        Function1 onNavigationStart = this.onNavigationStart;
        Function1 onMapStyleChange = this.onMapStyleChange;
        // The argument order must stay in step with the constructor and with WellsiteMaps'
        // parameter list. Every value is positional and many share the Function1 type, so a swap
        // would still compile.
        WellsiteMapsKt.WellsiteMaps(this.modifier, this.paddingValues, this.state, this.renderingState, this.onBackClick, this.onSearchQueryChange, this.onRecenterClick, this.onZoomInClick, this.onZoomOutClick, this.onMapClick, this.onWellsiteClick, this.onCameraChange, this.onLayerToggle, this.onVoiceCommandChange, this.onRouteSelect, this.onStopSelect, this.onDownloadTiles, onNavigationStart, onMapStyleChange, composer, updatedChanged);
        return Unit.a;
    }
}
