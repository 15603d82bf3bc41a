/*
 * Loads an image from a Coil Uri and shows it through AsyncImage. MediaDialogUrl reuses it with
 * cropping instead of the default Fit scaling.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.Uri
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
fun UrlImage(
    imageUrl: Uri,
    contentDescription:String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit

){
    val context = LocalContext.current
    // Network and memory caching are both enabled, and crossfade animates the change from empty to
    // the loaded image.
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUrl)
        .networkCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .crossfade(true)
        .build()
    // The built request is passed as the model, not the raw Uri, so the cache and crossfade
    // settings apply.
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * The image of a media item, cropped to the space the caller's modifier gives it.
 */
@Composable
fun MediaDialogUrl(
    mediaUri: Uri,
    contentDescription: String,
    modifier: Modifier,
) {
    UrlImage(mediaUri, contentDescription, modifier, ContentScale.Crop)
}
