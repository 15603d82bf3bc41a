package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.MediaPlaybackControls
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

    // Keyed on path, so a new path reloads the player while recompositions with the same path do
    // not.
    LaunchedEffect(path) {
        player.load(path)
    }

    MediaPlaybackControls(
        isPlaying = state.isPlaying,
        isMuted = state.isMuted,
        currentPosition = state.currentMillis,
        totalDuration = state.durationMillis,
        modifier = modifier,
        isEnabled = !state.isLoading,
        isCompleted = false,
        onVolumeToggle = player::setVolume,
        onCancel = {},
        onPlayPause = { if (state.isPlaying) player.pause() else player.play() },
    )
}

@Composable
fun rememberAudioPlayerActions(): AudioPlayer {
    // Inspection mode has no Hilt graph, so previews get a controller that needs no view model.
    if (LocalInspectionMode.current) return PreviewPlayerController()

    val viewModel: AudioPlayerViewModel = hiltViewModel()

    // Pauses when this composable leaves composition; the view model and its player outlive it.
    DisposableEffect(Unit) { onDispose { viewModel.player?.pause() } }

    // Keyed on the view model so the controller is rebuilt only when a different view model is
    // returned.
    return remember(viewModel) { ViewModelPlayerController(viewModel) }
}

@Composable
fun AudioPlayerPreview() {
    AppTheme(false) {

    }
}
