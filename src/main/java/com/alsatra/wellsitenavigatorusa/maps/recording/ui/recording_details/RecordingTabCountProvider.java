package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components.DradeToDetailTab;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the tab count lazily, so it always matches the current size of DradeToDetailTab
 * entries.
 */
public final class RecordingTabCountProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Integer.valueOf(DradeToDetailTab.getEntries().size());
    }
}
