/*
 * Handles the chat screen's callbacks through a single function object. The selector, fixed at
 * construction, picks what invoke does with its one untyped argument. Each case casts that
 * argument to the type it expects, so a caller must pass the type its selector implies or the cast
 * throws. Cases share state through the fragment: case 1 stores the clicked favorite folder or
 * custom marker folder, and cases 13 and 5 later read that folder with !! to import it. Case 13
 * passes a new instance with selector 14 as the import callback, so a finished import ends in a
 * toast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import appcontext.AppContextProvider
import android.content.Intent
import android.util.Log
import android.view.View
import com.synerel.chatframework.managers.ChatManagerState
import com.synerel.chatframework.model.chat.ChatMessageResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AppPopUps
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.OnNavigationType
import android.widget.Toast
import androidx.core.os.bundleOf
import com.alsatra.wellsitenavigatorusa.R
import com.synerel.chatframework.model.chat.ChatThread
import com.synerel.chatframework.model.chat.ImageMessage as ThreadImageMessage
import com.synerel.chatframework.model.chat.TextMessage as ThreadTextMessage
import com.synerel.chatframework.model.chat.FavoriteMarkerMessage as ThreadFavoriteMarkerMessage
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType.NONE
import androidx.navigation.fragment.NavHostFragment as Navigation
import androidx.navigation.NavDirections
import app.chat.firebase.ReadReceipts

@OptIn(ExperimentalStdlibApi::class)
class ChatFragmentCallback(
    val fragment: ChatFragment,
    val selector: Int,
) : (Any?) -> Unit {
    /**
     * Cases 0, 6 and 14 ignore the argument; every other case reads it.
     */
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                // Each favorite is sent as its own message.
                fragment.viewModel.favoriteList.forEach { favoriteNormalData ->
                    HashMap<String, Any?>().apply {
                        // Each map carries the keys id, layerId, name, color and gates. A null
                        // layerId or null gates is replaced, so every key is always present, and
                        // case 4 reads these same keys back.
                        put("id", favoriteNormalData.id.toInt())
                        put("layerId", favoriteNormalData.layerId ?: "")
                        put("name", favoriteNormalData.name)
                        put("color", favoriteNormalData.color.toString())
                        put("gates", favoriteNormalData.gates ?: ArrayList<GateData>())
                        fragment.viewModel.sendMessage(this)
                    }
                }
            }

            // The clicked item's type decides which screen opens; any other type is ignored.
            1 -> {
                // favorite, marker or folder clicked
                when (val data = p1) {
                    is FavoriteNormalData -> {
                        Navigation.findNavController(fragment).navigate(
                            ActionChatFragmentToChatFavoriteClicked(
                                data,
                            ),
                        )
                    }

                    is MarkerData -> {
                        // markers without a position are looked up as custom markers
                        if (data.lat == 0.0) {
                            // The test is an exact 0.0 latitude; a marker at any other latitude,
                            // however small, opens the marker screen instead.
                            fragment.viewModel.navigateToCustomMarker(data.id, data.name)
                        } else {
                            Navigation.findNavController(fragment).navigate(
                                ActionChatFragmentToChatMarkerClicked(
                                    data,
                                ),
                            )
                        }
                    }

                    is FavoriteFolderData -> {
                        // Stored on the fragment because case 13 reads it with !! when the import
                        // is confirmed.
                        fragment.favoriteFolder = data

                        Navigation.findNavController(fragment).navigate(
                            ActionChatFragmentToChatFolderAttachFragment(
                                data,
                                null,
                            ),
                        )
                    }

                    is CustomMarkerFolderData -> {
                        // Stored for case 5, which reads it with !! and so needs this click to
                        // have happened first.
                        fragment.customMarkerFolder = data

                        Navigation.findNavController(fragment).navigate(
                            ActionChatFragmentToChatFolderAttachFragment(
                                null,
                                data,
                            ),
                        )
                    }

                    else -> {
                    }
                }
            }

            2 -> {
                // The argument must be a non-null NavDirections. A null passes this nullable cast
                // but throws at the !! below, after the back stack has already been popped.
                val navDirections = p1 as NavDirections?
                val navController = Navigation.findNavController(fragment)
                // Pops right before navigating, so the destination replaces the top entry instead
                // of stacking.
                navController.popBackStack()
                navController.navigate(navDirections!!)
            }

            3 -> {
                val navDirections = p1 as NavDirections?
                val navigationController = AppContextProvider.findNavController(fragment.requireActivity())
                navigationController.navigate(navDirections!!)
            }

            4 -> {
                with(fragment) {
                    // A null anywhere along the way, in the thread or its messages, leaves
                    // messages null, and the check below treats that like an empty list.
                    val thread = p1 as ChatThread?
                    val activeUserId = ChatManagerState.currentUser?.id
                    // The thread's messages as the list's rows; a kind the list has no row for
                    // shows as a corrupted message.
                    val messages = thread?.messages?.map { message ->
                        val author = MessageAuthor(message.author.id, message.author.name)
                        // With no signed-in user the active id is null, so a message counts as
                        // mine only if its author id is null too.
                        val isMine = message.author.id == activeUserId
                        when (message) {
                            is ThreadTextMessage -> TextMessage(message.id, NONE, author, isMine, false, message.timestamp, message.content)
                            is ThreadImageMessage -> ImageMessage(message.id, NONE, author, isMine, false, message.timestamp, message.mediaUrl?.toString())
                            // The favorite's map as ChatFragmentCallback 0 sent it: its name is the title and the place alike.
                            is ThreadFavoriteMarkerMessage -> message.content.let { c ->
                                val color = c["color"].toString()
                                // The color text picks the FavoriteColors entry with that value.
                                // Text that matches no entry falls back to DEFAULT; a missing
                                // color, for example, is read as the string "null" and gets
                                // DEFAULT. A non-String layerId or a non-ArrayList gates becomes
                                // null.
                                FavoriteMarkerMessage(message.id, NONE, author, isMine, false, message.timestamp, FavoriteMarkerMessageContent(
                                    c["id"].toString(), c["name"].toString(), c["name"].toString(), c["layerId"] as? String, color,
                                    FavoriteColors.entries.firstOrNull { it.value == color } ?: FavoriteColors.DEFAULT, c["gates"] as? ArrayList<*>))
                            }
                            else -> CorruptedMessage(message.id, message.timestamp, isMine)
                        }
                    }
                    // An empty or missing message list leaves the adapter's current rows in place
                    // and marks nothing read.
                    if (messages.isNullOrEmpty().not()) {
                        // submitList replaces the whole row list with this thread's rows.
                        adapter.submitList(messages)

                        viewModel.run {
                            // The read receipt uses the manager's current thread and user, not the
                            // thread passed in, and is skipped when either of them is null.
                            val activeThread = ChatManagerState.currentThread
                            val activeUser = ChatManagerState.currentUser
                            if (activeThread != null && activeUser != null) {
                                activeThread.readReceipt.let {
                                    ReadReceipts.markThreadRead(activeThread, activeUser.id, it)
                                }
                            }
                        }
                    }
                }
            }

            // import the shared custom marker folder
            5 -> {
                fragment.run {
                    // The argument must be a non-null Boolean. False builds and imports the stored
                    // custom marker folder; true only shows a toast.
                    if (p1 as Boolean == false) {
                        val markerList =
                            ArrayList<ShareCustomMarker>().apply {
                                // Each marker is copied with its color as text. customMarkerFolder
                                // must have been set by case 1, or the !! throws.
                                customMarkerFolder!!.markers.forEach { marker ->
                                    add(
                                        ShareCustomMarker(
                                            marker.id,
                                            marker.name,
                                            marker.lat,
                                            marker.lng,
                                            marker.color.toString(),
                                        ),
                                    )
                                }
                            }

                        // The folder's name is passed twice: once as the import name and once
                        // inside the shared folder.
                        val shareCustomFolder =
                            ShareCustomFolder(
                                customMarkerFolder!!.name,
                                markerList,
                            )

                        fragment.customFolderViewModel.importFolder(
                            shareCustomFolder.name,
                            shareCustomFolder,
                            { ChatStateProvider(fragment, 0).invoke() },
                        )
                    } else {
                        fragment.showToast()
                    }

                    fragment.favoriteFolder = null
                }
            }

            6 -> {
                // Each favorite folder goes out as its own message. Its markers are fresh copies,
                // with a null layerId replaced as in case 0.
                fragment.viewModel.favoriteFolderList.forEach { folderData ->
                    HashMap<String, Any?>().apply {
                        val markers =
                            ArrayList<FavoriteNormalData>().apply {
                                folderData.markers.forEach { favoriteNormalData ->
                                    this.add(
                                        FavoriteNormalData(
                                            favoriteNormalData.id,
                                            favoriteNormalData.name,
                                            favoriteNormalData.layerId ?: "",
                                            favoriteNormalData.gates,
                                            favoriteNormalData.color,
                                        ),
                                    )
                                }
                            }

                        put("id", folderData.id)
                        put("layerId", folderData.layerId)
                        put("name", folderData.name)
                        // A folder whose number_of_markers is null throws here and ends the loop.
                        // Folders already sent stay sent, and the later ones are not sent.
                        put("number_of_markers", folderData.number_of_markers!!)
                        put("markers", markers)

                        fragment.viewModel.sendMessage(this)
                    }
                }
            }

            7 -> {
                // A null argument is logged and then throws at the !! below.
                val loading = p1 as Boolean?
                Log.d("chatFragment", "loading=[$loading]")
                loading!!
                fragment.loading2?.let {
                    // True shows the controls with a spinning bar and an upload label; false hides
                    // them. When loading2 is null, nothing changes.
                    if (loading) {
                        it.progressControls.visibility = View.VISIBLE
                        it.progressBar.isIndeterminate = true
                        it.attachDescription.text = "Uploading image..."
                    } else {
                        it.progressControls.visibility = View.GONE
                    }
                }
            }

            8 -> {
                // The argument is only logged, and the controls are hidden whatever its value. A
                // non-Boolean argument fails the cast first.
                Log.d("chatFragment", "dismissModal=[${p1 as Boolean?}]")
                fragment.loading2?.let {
                    it.progressControls.visibility = View.GONE
                }
            }

            9 -> {
                val errorMessage = p1 as String?
                Log.d("chatFragment", "errorToast=[$errorMessage]")
                errorMessage!!

                fragment.loading2?.let {
                    // A blank message leaves the controls as they are. Otherwise they show the
                    // message with a determinate bar, which stops the spinning that case 7
                    // started.
                    if (errorMessage.isNotBlank()) {
                        it.progressControls.visibility = View.VISIBLE
                        it.attachDescription.text = errorMessage
                        it.progressBar.isIndeterminate = false
                    }
                }
            }

            10 -> {
                // Opens the same screen as a MarkerData click in case 1, but without the
                // zero-latitude check.
                Navigation.findNavController(fragment).navigate(
                    ActionChatFragmentToChatMarkerClicked(
                        p1 as MarkerData,
                    ),
                )
            }

            11 -> {
                val point = p1 as Pair<*, *>
                val savedRouteId = (point.first as Number).toLong()
                val noteType = point.second as String
                // Another version opened the route's note ($savedRouteId, $noteType) here; this
                // chat screen has no route-note destination and sends nothing to this case.
            }

            12 -> {
                val samplePair = p1 as Pair<*, *>
                // The argument is Pair(flag, Pair(any, gates)). The gates are inserted only when
                // the flag is false; a true flag does nothing.
                if (!(samplePair.first as Boolean)) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.viewModel.insertEntrance(
                        (samplePair.second as Pair<*, *>).second as ArrayList<GateData>,
                    )
                }
            }

            13 -> {
                fragment.run {
                    // False imports the stored favorite folder; true only shows a toast.
                    // favoriteFolder is cleared in both branches, so a later call with false and
                    // no new folder click throws at the !!.
                    if (p1 as Boolean == false) {
                        val markerList =
                            ArrayList<ShareFavorite>().apply {
                                favoriteFolder!!.markers.forEach { marker ->
                                    viewModel.checkIfEntranceExist(marker.id, marker.gates)
                                    add(
                                        ShareFavorite(
                                            marker.id,
                                            marker.name,
                                            marker.color.toString(),
                                            null,
                                        ),
                                    )
                                }
                            }

                        val shareFolder =
                            ShareFolder(
                                favoriteFolder!!.name,
                                markerList,
                                favoriteFolder!!.layerId,
                            )

                        // Selector 14 is the completion callback, so a finished import shows the
                        // toast.
                        folderViewModel.importFolder(
                            shareFolder.name,
                            shareFolder,
                            ChatFragmentCallback(this, 14),
                        )
                    } else {
                        fragment.showToast()
                    }
                    favoriteFolder = null
                }
            }

            14 -> {
                fragment.showToast()
            }

            15 -> {
                // The argument is the image URL text, handed to the fullscreen image screen under
                // the mediaUrl key.
                Navigation.findNavController(fragment).navigate(R.id.action_global_fullscreen_image_fragment, bundleOf("mediaUrl" to p1 as String))
            }

            16 -> {
                val routeLink = p1 as RouteLink
                val routeId = routeLink.id
                // The checks are tried in order: a non-blank route id, then a negative vehicle
                // profile id, then the first draw, then the stops. For example, an id of "12"
                // opens route 12, while "abc" passes null because toIntOrNull fails.
                when {
                    // check if we have id
                    routeId.isNullOrBlank().not() ->
                        fragment.openNavigationRoute(
                            routeId!!.toIntOrNull(),
                            null,
                            routeLink.navigationRouteType,
                        )
                    // check if we have a vehicle profile with a negative id
                    routeLink.vehicleProfile?.id.let { it != null && it < 0 } -> {
                        // The negative id is flipped to positive and used as the route id, so a
                        // vehicle profile id of -7 opens route 7.
                        fragment.openNavigationRoute(
                            routeLink.vehicleProfile!!.id!! * -1,
                            null,
                            routeLink.navigationRouteType,
                        )
                    }

                    else -> {
                        if (routeLink.draws.isNotEmpty()) {
                            // Only the first draw is opened; any further draws are ignored.
                            fragment.openCustomRoute(null, routeLink.draws.first())
                        } else {
                            try {
                                val notNullStops =
                                    fragment.viewModel.toStopList(routeLink.stops)
                                if (notNullStops.isNotEmpty()) {
                                    fragment.openNavigationRoute(
                                        null,
                                        notNullStops,
                                        NavigationRouteType.AUTOMATED,
                                    )
                                    // Returns so the toast below shows only when stops are empty
                                    // or toStopList throws IllegalStateException.
                                    return
                                }
                            } catch (e: IllegalStateException) {
                                // fall back to the toast below
                            }
                            fragment.showToast()
                        }
                    }
                }
            }

            17 -> {
                val message = p1 as CustomRouteMessage
                // While any navigation runs, a popup asks first; confirming opens the route.
                if (MapFragment.navigationOnGoing != OnNavigationType.NONE) {
                    val context = fragment.requireContext()
                    AppPopUps.showNavigatingPopup(
                        context =
                            context,
                        onConfirm =
                            { fragment.openCustomRoute(message) },
                    )
                } else {
                    fragment.openCustomRoute(message)
                }
            }

            else -> {
                // The argument is an Intent broadcast through the hosting activity. A detached
                // fragment sends nothing, and a null Intent throws only when the activity is
                // present.
                val result = p1 as Intent?
                fragment.activity?.let {
                    it.sendBroadcast(result!!)
                }
            }
        }
    }
}
