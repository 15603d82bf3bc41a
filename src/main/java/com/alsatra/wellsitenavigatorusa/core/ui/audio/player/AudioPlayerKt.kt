/*
 * Binds a media path to a player controller and draws the shared playback controls from that
 * controller's state. The composable loads the path and reads the playback state. It sends seek,
 * mute and play/pause taps back to the controller. rememberAudioPlayerActions supplies a
 * controller backed by a Hilt ViewModel and pauses it when it leaves composition.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.MediaPlayerControls
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.core.designsystem.theme.AlsaTraWellSiteNavigatorUSATheme as AppTheme

@Composable
fun AudioPlayer(
    path: MediaPath,
    modifier: Modifier = Modifier,
    player: AudioPlayer = rememberAudioPlayerActions(),
) {
    // Previews show a placeholder instead of a real player
    if (LocalInspectionMode.current) {
        AudioPlayerPreview()
        return
    }

    val state by player.playbackState()

    // Keyed on path, so the load runs again only when the path changes, not on every
    // recomposition.
    LaunchedEffect(path) {
        player.load(path)
    }

    // Controls stay disabled while loading. Mute switches the volume between 1f and 0f, and
    // play/pause picks its action from the last collected state.
    MediaPlayerControls(
        playing = state.isPlaying,
        muted = state.isMuted,
        positionMillis = state.currentMillis,
        durationMillis = state.durationMillis,
        modifier = modifier,
        enabled = !state.isLoading,
        showLabels = true,
        onSeekToPercentage = player::seekToPercentage,
        onMuteUnMutePressed = { player.setVolume(if (state.isMuted) 1f else 0f) },
        onPlayPauseClicked = { if (state.isPlaying) player.pause() else player.play() },
    )
}

@Composable
fun rememberAudioPlayerActions(): AudioPlayer {
    if (LocalInspectionMode.current) return PreviewPlayerController()

    val viewModel: AudioPlayerViewModel = hiltViewModel()

    // Remembered per ViewModel, so recomposition reuses one controller. Leaving composition only
    // pauses it.
    val controller = remember(viewModel) { ViewModelPlayerController(viewModel) }
    DisposableEffect(Unit) { onDispose { controller.pause() } }
    return controller
}

@Composable
fun AudioPlayerPreview() {
    AppTheme(false) {

    }
}
