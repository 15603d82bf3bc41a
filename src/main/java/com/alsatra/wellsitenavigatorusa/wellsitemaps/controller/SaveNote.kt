/*
 * Passes the original and current audio paths, then the image paths, to the controller's
 * deleteFileIfChangedUseCase.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

internal class SaveNote(
    private val controller: WellsiteMapsController,
    private val originalAudio: String?,
    private val currentAudio: String?,
    private val originalImage: String?,
    private val currentImage: String?) {
    suspend operator fun invoke() {
        // Audio is handled before image, each pair is passed as original then current, and nulls
        // go through as they are.
        controller.deleteFileIfChangedUseCase.invoke(originalAudio, currentAudio)
        controller.deleteFileIfChangedUseCase.invoke(originalImage, currentImage)
    }
}
