/*
 * Forwards the note's current and original image paths to the controller's noteMediaCleaner,
 * unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

internal suspend fun WellsiteMapsController.deleteImageIfChanged(currentImage: String, originalImage: String) {
    noteMediaCleaner.deleteFileIfChanged(currentImage, originalImage)
}
