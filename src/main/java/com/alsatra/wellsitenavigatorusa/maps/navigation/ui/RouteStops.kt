/*
 * Shows the route's stops in a dialog, driven by a MutableState the caller owns and by the view
 * model's state flow. The caller sets the flag to open the dialog; both ways of closing it only
 * reset that flag. The next recomposition then returns early.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

/**
 * The route's stops while showStops is set: each stop's name, the upcoming one in bold with its
 * remaining time and distance. Closing it clears showStops.
 */
@Composable
fun RouteStops(showStops: MutableState<Boolean>, model: RouteNavigationViewModel) {
    // The return comes before collectAsState, so nothing subscribes to the state flow while the
    // dialog is hidden.
    if (!showStops.value) return
    // Each emission of stateFlow recomposes the dialog, so times, distances and the emphasised
    // stop stay current while it is open.
    val uiState by model.stateFlow.collectAsState()
    // A tap outside the dialog, back, and the Close button all do the same thing, which is to
    // clear the flag.
    AlertDialog(
        onDismissRequest = { showStops.value = false },
        confirmButton = {
            TextButton(onClick = { showStops.value = false }) { Text(text = stringResource(R.string.action_close)) }
        },
        title = { Text(text = stringResource(R.string.action_my_stops)) },
        text = {
            LazyColumn {
                // Stops are drawn in the order of stopsList; an empty list leaves the dialog with
                // only its title and button.
                items(uiState.stopsList) { stop ->
                    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                        Text(
                            text = stop.title.asString(),
                            fontWeight = if (stop.isEmphasised) FontWeight.Bold else FontWeight.Normal,
                        )
                        // The second line appears only when at least one of the two values exists.
                        if (stop.duration != null || stop.distance != null) {
                            // listOfNotNull drops a missing value, so a stop with only a distance
                            // shows that alone, with no stray separator. With both present, the
                            // two values are joined by two spaces.
                            Text(text = listOfNotNull(stop.duration, stop.distance).joinToString("  "))
                        }
                    }
                }
            }
        },
    )
}
