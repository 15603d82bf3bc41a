package com.alsatra.wellsitenavigatorusa.common.application;

import app.recording.navigation.DradeToDetails;

import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.RecordingDetailsViewModelFactory;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.RecordingDetailsViewModelFactoryKt;

/**
 * Holds a single SwitchingProvider, set once at construction. It is DradeToDetailsViewModel's
 * assisted factory: the curried recordingDetailsViewModelFactory builds the view model from this
 * holder.
 */
public final class ProviderHolderO implements RecordingDetailsViewModelFactory {
  public final SwitchingProvider provider;
  
  public ProviderHolderO(SwitchingProvider provider) {
    this.provider = provider;
  }

  @Override
  public DradeToDetailsViewModel create(DradeToDetails args) {
    return RecordingDetailsViewModelFactoryKt.getRecordingDetailsViewModelFactory().invoke(args).invoke(this);
  }
}
