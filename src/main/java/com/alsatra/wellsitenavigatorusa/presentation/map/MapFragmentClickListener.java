/*
 * Forwards a view click to one of two MapFragment handlers, chosen by which constructor built the
 * listener. The ResumeButtonType constructor sets action 0 and sends the click to
 * onResumeButtonClick with that type; the WellsiteFieldBinding constructor sets action 1 and
 * passes the binding to MapFragment.B0.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.view.View;

import app.databinding.WellsiteFieldBinding;

public final class MapFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MapFragment fragment;
    /**
     * Holds a ResumeButtonType when action is 0 and a WellsiteFieldBinding otherwise.
     */
    public final Object target;

    public MapFragmentClickListener(MapFragment mapFragment, ResumeButtonType resumeButtonType) {
        this.action = 0;
        this.target = resumeButtonType;
        this.fragment = mapFragment;
    }

    public MapFragmentClickListener(MapFragment mapFragment, WellsiteFieldBinding wellsiteFieldBinding) {
        this.action = 1;
        this.fragment = mapFragment;
        this.target = wellsiteFieldBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MapFragment$onViewCreated$3$1.onResumeButtonClick((ResumeButtonType) this.target, this.fragment, view);
                return;
            default:
                MapFragment.B0(this.fragment, (WellsiteFieldBinding) this.target, view);
                return;
        }
    }
}
