package com.mapbox.maps.extension.compose.wsn.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager

/**
 * Point annotation displayed on the map.
 *
 * @param data Annotation options that define all data required to display the annotation.
 * @param onClick A callback that is invoked when a specific annotation is clicked.
 * @param content Content lambda is provided with the generated ID of added annotation.
 * It can be used to associate annotation with some other Compose nodes.
 */
@Composable
public fun PointAnnotation(
    data: PointAnnotationData,
    onClick: (Point) -> Unit,
    content: @Composable (String) -> Unit = {},
) {
    // The cast assumes this composable is only placed under a MapApplier; elsewhere it throws a
    // ClassCastException.
    val mapView = (currentComposer.applier as MapApplier).mapView

    // Request the ID of the feature which is added to the map.
    // Once this value is received we can recompose with it, so the content can be added.
    val id = remember { mutableStateOf<String?>(null) }

    // Keyed on mapView, data and onClick so a new node is built when any of them changes; the
    // click listener always calls the latest onClick.
    val currentOnClick = rememberUpdatedState(onClick)
    val factory = remember(mapView, data, onClick) { { createPointAnnotationNode(mapView, { currentOnClick.value(it) }, data, id) } }

    ComposeNode<PointAnnotationNode, MapApplier>(
        factory = factory,
        update = {
            // Set when any property changed, so the node is refreshed once after all updates.
            var needsUpdate = false
            update(data.point) {
                annotation.point = it
                needsUpdate = true
            }
            update(data.color) {
                annotation.iconColorString = it
                needsUpdate = true
            }
            update(data.drawable) { drawable ->
                with(PointAnnotationNode) { drawable.convertDrawableToBitmap() }?.let { bitmap ->
                    annotation.iconImageBitmap = bitmap
                    needsUpdate = true
                }
            }
            reconcile {
                // Only calls update when a property changed, so the map is refreshed once per
                // recomposition instead of once per property.
                if (needsUpdate) {
                    this.update()
                }
            }
        }
    )

    // Content is composed only after the annotation exists and its ID has been written into the
    // state.
    id.value?.let { content(it) }
}

private fun createPointAnnotationNode(
    mapView: MapView,
    onClick: (Point) -> Unit,
    data: PointAnnotationData,
    idState: MutableState<String?>
): PointAnnotationNode {
    val annotationApi = mapView.annotations
    // Each annotation gets its own manager, created inside the node factory.
    val pointAnnotationManager = annotationApi.createPointAnnotationManager()
    pointAnnotationManager.addClickListener(
        OnPointAnnotationClickListener {
            onClick(it.point)
            // Returning false leaves the click unconsumed, so other listeners still receive it.
            return@OnPointAnnotationClickListener false
        }
    )
    val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
        .withPoint(data.point)

    with(PointAnnotationNode) { data.drawable.convertDrawableToBitmap() }?.let { bitmap ->
        pointAnnotationOptions.withIconImage(bitmap)
    }

    pointAnnotationOptions.withIconColor(data.color)

    val pointAnnotation = pointAnnotationManager.create(pointAnnotationOptions)
    // Writing the state here triggers the recomposition that lets content run with the new ID.
    idState.value = pointAnnotation.featureIdentifier
    return PointAnnotationNode(pointAnnotationManager, pointAnnotation)
}
