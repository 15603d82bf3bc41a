package com.alsatra.wellsitenavigatorusa.core.ui.audio.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath;

/**
 * Controls playback of one loaded media path; playback state is read from composition.
 */
public interface AudioPlayer {
    void dismiss();

    void load(MediaPath mediaPath);

    void pause();

    void play();

    g0_2 playbackState(Composer composer);

    void setVolume(float volume);
}
