/*
 * Adapts AudioPlayer.load for one fixed path into a suspend (CoroutineScope) -> Unit block, and it
 * ignores the scope argument.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

import kotlinx.coroutines.CoroutineScope

private class AudioPlayerLoad(
    private val playerController: AudioPlayer,
    private val path: MediaPath
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        playerController.load(path)
    }

}
