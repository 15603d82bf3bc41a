/*
 * Bridges MediaPlayer's prepared event to an AudioPlayerImpl. Once preparation finishes, the
 * player's duration in milliseconds is passed to that object's onPlaybackStateChanged callback.
 */
package com.alsatra.wellsitenavigatorusa.core.media.audio;

import android.media.MediaPlayer;

/**
 * Forwards the prepared player's duration to the callback's onPlaybackStateChanged.
 */
public final class DurationPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayerImpl durationCallback;

    public DurationPreparedListener(AudioPlayerImpl durationCallback) {
        this.durationCallback = durationCallback;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The callback is fetched when the event fires, not at construction, so the callback
        // invoked is whichever one the player holds at that moment.
        durationCallback.getOnPlaybackStateChanged().invoke(mediaPlayer.getDuration());
    }
}
