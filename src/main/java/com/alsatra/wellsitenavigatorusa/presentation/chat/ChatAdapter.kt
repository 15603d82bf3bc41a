/*
 * Renders a chat history in a RecyclerView whose rows are chat messages, corrupted messages or
 * date headers. getItemViewType picks an enum ordinal from the item's class and from whether the
 * current user sent it. onCreateViewHolder turns that ordinal into a holder class and a layout,
 * and onBindViewHolder dispatches on the holder class and casts the item to the message type that
 * holder expects. The three steps must stay in step, because a holder given another item class
 * fails on the cast. Taps are passed on through ChatItemClickListener and ChatActionClickListener,
 * and image taps go to onImageClicked with the media name.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.synerel.chatframework.managers.ChatManagerState
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat

/**
 * The items are typed Any so that messages, corrupted messages and date headers can share one
 * list.
 */
class ChatAdapter(
    val onImageClicked: ChatFragmentCallback,
    val onPinClicked: ChatFragmentCallback,
    val onRouteClicked: ChatFragmentCallback,
    val onCustomRouteClicked: ChatFragmentCallback,
    val insightsListener: WellsiteInsights?
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(0)) {

    companion object {
        /**
         * Maps a stored color value to its pin drawable by comparing it with the eight
         * FavoriteColors values. Any string that matches none of them gets ic_marker_redo.
         */
        fun getColorDrawableRes(color: String): Int {
            return when (color) {
                FavoriteColors.WHITE.value -> R.drawable.ic_marker_white
                FavoriteColors.BLACK.value -> R.drawable.ic_marker_black
                FavoriteColors.BLUE.value -> R.drawable.ic_marker_blue
                FavoriteColors.GREEN.value -> R.drawable.ic_marker_green
                FavoriteColors.YELLOW.value -> R.drawable.ic_marker_yellow
                FavoriteColors.ORANGE.value -> R.drawable.ic_marker_orange
                FavoriteColors.RED.value -> R.drawable.ic_marker_red
                FavoriteColors.PINK.value -> R.drawable.ic_marker_pink
                else -> R.drawable.ic_marker_redo
            }
        }
    }

    /**
     * The view type ints are these entries' ordinals. Both getItemViewType and onCreateViewHolder
     * read .ordinal, so reordering the entries changes the numbers but keeps the two methods
     * agreeing. For example, ROUTE_INCOMING is 15 and DATE_HEADER is 0.
     */
    enum class ChatViewType() {
        DATE_HEADER,
        TEXT,
        TEXT_INCOMING,
        IMAGE,
        IMAGE_INCOMING,
        CUSTOM_MARKER,
        CUSTOM_MARKER_FOLDER,
        CUSTOM_MARKER_INCOMING,
        FAVORITE_MARKER,
        FAVORITE_MARKER_INCOMING,
        FAVORITE_FOLDER,
        CUSTOM_ROUTE_INCOMING,
        CUSTOM_MARKER_FOLDER_INCOMING,
        FAVORITE_FOLDER_INCOMING,
        ROUTE,
        ROUTE_INCOMING,
        CUSTOM_ROUTE,
        CORRUPTED_MESSAGE,
        CORRUPTED_MESSAGE_INCOMING
    }

    /**
     * Chat messages are split by isOwnMessage into own and incoming variants. A ChatMessage of
     * none of the listed subclasses, such as an ImageMessage, falls to IMAGE or IMAGE_INCOMING.
     * Corrupted messages use isMine instead, and any other item is treated as a date header. For
     * example, an incoming RouteMessage gives 15.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ChatMessage -> {
                if (item.isOwnMessage())
                    when (item) {
                        is TextMessage -> ChatViewType.TEXT.ordinal
                        is CustomMarkerMessage -> ChatViewType.CUSTOM_MARKER.ordinal
                        is CustomMarkerFolderMessage -> ChatViewType.CUSTOM_MARKER_FOLDER.ordinal
                        is FavoriteMarkerMessage -> ChatViewType.FAVORITE_MARKER.ordinal
                        is FavoriteFolderMessage -> ChatViewType.FAVORITE_FOLDER.ordinal
                        is RouteMessage -> ChatViewType.ROUTE.ordinal
                        is CustomRouteMessage -> ChatViewType.CUSTOM_ROUTE.ordinal
                        else -> ChatViewType.IMAGE.ordinal
                    }
                else
                    when (item) {
                        is TextMessage -> ChatViewType.TEXT_INCOMING.ordinal
                        is CustomMarkerMessage -> ChatViewType.CUSTOM_MARKER_INCOMING.ordinal
                        is CustomMarkerFolderMessage -> ChatViewType.CUSTOM_MARKER_FOLDER_INCOMING.ordinal
                        is FavoriteMarkerMessage -> ChatViewType.FAVORITE_MARKER_INCOMING.ordinal
                        is FavoriteFolderMessage -> ChatViewType.FAVORITE_FOLDER_INCOMING.ordinal
                        is RouteMessage -> ChatViewType.ROUTE_INCOMING.ordinal
                        is CustomRouteMessage -> ChatViewType.CUSTOM_ROUTE_INCOMING.ordinal
                        else -> ChatViewType.IMAGE_INCOMING.ordinal
                    }
            }

            is CorruptedMessage -> {
                if (item.isMine) ChatViewType.CORRUPTED_MESSAGE.ordinal else ChatViewType.CORRUPTED_MESSAGE_INCOMING.ordinal
            }

            else -> ChatViewType.DATE_HEADER.ordinal
        }
    }

    /**
     * Own and incoming variants of a kind share a holder class and differ only in layout, which is
     * how the sender's side is drawn. An unknown view type falls back to the own-text layout with
     * MessageViewHolder2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == ChatViewType.DATE_HEADER.ordinal -> ChatDividerHolder(
                inflater.inflate(
                    R.layout.chat_divider_layout, parent, false
                )
            )

            viewType == ChatViewType.TEXT.ordinal -> MessageViewHolder2(
                this, inflater.inflate(
                    R.layout.chat_text_message, parent, false
                )
            )

            viewType == ChatViewType.TEXT_INCOMING.ordinal -> MessageViewHolder2(
                this, inflater.inflate(
                    R.layout.chat_text_message_incoming, parent, false
                )
            )

            viewType == ChatViewType.IMAGE.ordinal -> MessageViewHolder2(
                this, inflater.inflate(
                    R.layout.chat_image_message, parent, false
                )
            )

            viewType == ChatViewType.IMAGE_INCOMING.ordinal -> MessageViewHolder2(
                this, inflater.inflate(
                    R.layout.chat_image_message_incoming, parent, false
                )
            )


            // Custom markers and favorite markers inflate the same chat_marker_item layouts but
            // get different holder classes. onBindViewHolder relies on that difference to tell the
            // two apart.
            viewType == ChatViewType.CUSTOM_MARKER.ordinal -> CompactMessageViewHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_item, parent, false
                )
            )

            viewType == ChatViewType.CUSTOM_MARKER_INCOMING.ordinal -> CompactMessageViewHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_item_incoming, parent, false
                )
            )

            viewType == ChatViewType.CUSTOM_MARKER_FOLDER.ordinal -> MessageViewHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_folder_item, parent, false
                )
            )

            viewType == ChatViewType.CUSTOM_MARKER_FOLDER_INCOMING.ordinal -> MessageViewHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_folder_item_incoming, parent, false
                )
            )

            viewType == ChatViewType.FAVORITE_MARKER.ordinal -> MediaMessageHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_item, parent, false
                )
            )

            viewType == ChatViewType.FAVORITE_MARKER_INCOMING.ordinal -> MediaMessageHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_item_incoming, parent, false
                )
            )

            // The favorite folder reuses the custom folder layouts. Only the holder class,
            // ImageMessageHolder here, decides how the row is bound.
            viewType == ChatViewType.FAVORITE_FOLDER.ordinal -> ImageMessageHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_folder_item, parent, false
                )
            )

            viewType == ChatViewType.FAVORITE_FOLDER_INCOMING.ordinal -> ImageMessageHolder(
                this, inflater.inflate(
                    R.layout.chat_marker_folder_item_incoming, parent, false
                )
            )

            viewType == ChatViewType.ROUTE.ordinal -> ChatItemViewHolder(
                this, inflater.inflate(
                    R.layout.chat_item_route, parent, false
                )
            )

            viewType == ChatViewType.ROUTE_INCOMING.ordinal -> ChatItemViewHolder(
                this, inflater.inflate(
                    R.layout.chat_item_route_incoming, parent, false
                )
            )

            viewType == ChatViewType.CUSTOM_ROUTE_INCOMING.ordinal -> ChatStatusHolder(
                this, inflater.inflate(
                    R.layout.chat_item_route_status_incoming, parent, false
                )
            )

            viewType == ChatViewType.CUSTOM_ROUTE.ordinal -> ChatStatusHolder(
                this, inflater.inflate(
                    R.layout.chat_item_route_status, parent, false
                )
            )

            viewType == ChatViewType.CORRUPTED_MESSAGE.ordinal -> TextViewHolder(
                inflater.inflate(
                    R.layout.chat_corrupted_message, parent, false
                )
            )

            viewType == ChatViewType.CORRUPTED_MESSAGE_INCOMING.ordinal -> TextViewHolder(
                inflater.inflate(
                    R.layout.chat_corrupted_message_incoming, parent, false
                )
            )

            else -> MessageViewHolder2(
                this, inflater.inflate(
                    R.layout.chat_text_message, parent, false
                )
            )
        }
    }

    /**
     * Branches on the holder's class rather than on the view type. Each branch casts the item to
     * the message class its holder was created for, so a change to the pairing in
     * onCreateViewHolder must be matched here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MessageViewHolder2 -> {
                // This holder serves both text and image rows, so the item is cast only to
                // ChatMessage and then split by subclass. The read indicator is green when the
                // message is read and appLight otherwise, and it is skipped when the layout has no
                // chat_parity_icon.
                val message = item as ChatMessage
                //Update message read parity indicator
                holder.itemView.findViewById<ImageView>(R.id.chat_parity_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (message.isMessageRead()) R.color.primary_dark_green else R.color.appLight
                    )
                )
                if (message is TextMessage) {
                    //Update message content
                    holder.msgContent1?.text = message.content
                    // A long press opens the copy dialog with the message text, and returning true
                    // consumes the press.
                    holder.itemView.setOnLongClickListener {
                        holder.launchCopyDialog(message.content)
                        true
                    }
                    //Update message timestamp
                    message.getTimestamp()?.let {
                        holder.messageTime?.text = SimpleDateFormat("HH:mm a").format(it)
                    } ?: run {
                        // The time is cleared explicitly because holders are recycled and would
                        // otherwise keep the previous row's time.
                        holder.messageTime?.text = ""

                    }
                } else if (message is ImageMessage) {
                    // The image is hidden first and shown only when a media name exists, so a
                    // recycled holder never shows the previous row's picture for a message without
                    // one.
                    holder.messageImg!!.visibility = View.INVISIBLE

                    // This long-press listener consumes the press without doing anything, which
                    // replaces a copy listener left over from a text row bound earlier to this
                    // holder.
                    holder.itemView.setOnLongClickListener {
                        true
                    }

                    //Fill source
                    message.mediaName?.let { filePath ->

                        // The stored media name is the image's address (ChatManager.uploadImage);
                        // Glide loads it into this holder and drops the load when it is recycled.
                        holder.messageImg!!.visibility = View.VISIBLE
                        Glide.with(holder.itemView).load(filePath).into(holder.messageImg!!)
                        holder.itemView.setOnClickListener { holder.adapter.onImageClicked(filePath) }
                    }
                }
            }

            is ChatDividerHolder -> {
                // Shows "Today" for a timestamp on the current day, and otherwise a short weekday,
                // month and day. A header with a null timestamp leaves the text as it is.
                val header = item as ChatDateHeader
                header.timestamp?.let { chatDate ->
                    val displayDate = if (DateUtils.isToday(chatDate.time)) {
                        "Today"
                    } else {
                        SimpleDateFormat("EEE, MMM d").format(chatDate)
                    }
                    holder.dividerDate?.text = displayDate
                }
            }

            is CompactMessageViewHolder -> {
                // A custom marker row shows the marker name and time, a pin in the marker's color,
                // and the read indicator. A tap passes on a MarkerData built from the marker's id,
                // coordinates, name and color, with the code 3.
                val markerMessage = item as CustomMarkerMessage
                val markerItem = markerMessage.content

                //Update title
                holder.title?.text = markerItem.name

                //Update date
                markerMessage.timestamp?.let {
                    holder.subTitle?.text = SimpleDateFormat("hh:mm a").format(it)
                }

                val adapter = holder.adapter

                //Update color
                holder.markerColor?.setBackgroundResource(getColorDrawableRes(markerItem.color))
                //Hook item Click Event
                holder.itemView.setOnClickListener(
                    ChatItemClickListener(adapter, MarkerData(markerItem.id, markerItem.lat, markerItem.lng, markerItem.name, color = markerItem.color), 3)
                )
                holder.itemView.findViewById<ImageView>(R.id.chat_parity_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (markerMessage.isMessageRead()) R.color.primary_dark_green else R.color.appLight
                    )
                )
            }

            is MessageViewHolder -> {
                // The custom folder content is a raw key-value map, so every field is read by key.
                // The title is fixed, and the description and badge are the toString of "name" and
                // "number_of_markers", which is null when a key is absent.
                val folderMessage = item as CustomMarkerFolderMessage
                val folderItem = folderMessage.content
                //Update title
                holder.folderName?.text = "Pins folder"

                //Update description
                holder.folderDesc?.text = folderItem["name"]?.toString()

                //Update number of items
                holder.chatBadge?.text = folderItem["number_of_markers"]?.toString()

                //Update date
                folderMessage.getTimestamp()?.let {
                    holder.messageTime?.text = SimpleDateFormat("hh:mm a").format(it)
                }

                //Update color
                holder.msgIcon?.setBackgroundResource(R.drawable.ic_pins_folder)
                //Hook item Click Event
                holder.itemView.setOnClickListener(
                    ChatItemClickListener(holder.listener,
                        CustomMarkerFolderData(
                            (folderItem["id"] as? Number)?.toLong() ?: 0L,
                            folderItem["name"]?.toString() ?: "",
                            (folderItem["number_of_markers"] as? Number)?.toInt(),
                            ArrayList((folderItem["markers"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map {
                                // Markers that are not maps are dropped. A missing lat or lng
                                // becomes 0.0, and a color matching no FavoriteColors value
                                // becomes null. id and name use toString on the raw value, so a
                                // missing key gives the text "null". The folder's own id falls
                                // back to 0L, and its count to null, when they are not numbers.
                                CustomMarkerNormalData(
                                    it["id"].toString(), it["name"].toString(), (it["lat"] as? Number)?.toDouble() ?: 0.0,
                                    (it["lng"] as? Number)?.toDouble() ?: 0.0, FavoriteColors.entries.firstOrNull { c -> c.value == it["color"] }
                                )
                            })
                        ), 0
                    )
                )

                //Update parity indicator
                holder.itemView.findViewById<ImageView>(R.id.chat_parity_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (folderMessage.isMessageRead()) R.color.primary_dark_green else R.color.appLight
                    )
                )
            }

            is MediaMessageHolder -> {
                // The favorite's own title, favoriteName, heads the row, and the underlying marker
                // name is the subtitle. The tap hands over a FavoriteNormalData that carries that
                // title, with the code 3.
                val favoriteMessage = item as FavoriteMarkerMessage
                val markerItem = favoriteMessage.content
                val title = markerItem.favoriteName

                //Update title
                holder.title?.text = title

                //Update description
                holder.subTitle?.text = markerItem.name

                //Update date
                favoriteMessage.timestamp?.let {
                    holder.messageTime?.text = SimpleDateFormat("hh:mm a").format(it)
                }


                //Update color
                holder.chatIcon?.setBackgroundResource(getColorDrawableRes(markerItem.color))

                val adapter = holder.adapter
                val marker = markerItem


                //Hook item Click Event
                @Suppress("UNCHECKED_CAST")
                holder.itemView.setOnClickListener(ChatItemClickListener(adapter,
                    FavoriteNormalData(marker.id, title, marker.layerId, marker.gates as ArrayList<GateData>?, marker.favoriteColor), 3
                ))
                holder.itemView.findViewById<ImageView>(R.id.chat_parity_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (favoriteMessage.isMessageRead()) R.color.primary_dark_green else R.color.appLight
                    )
                )
            }

            is ImageMessageHolder -> {
                // The title shows the folder's name and the subtitle its layer id.
                val folderMessage = item as FavoriteFolderMessage
                // Unlike the custom folder, this content is a typed object, so no key lookups or
                // fallbacks are needed.
                val folderItem = folderMessage.content

                //Update title
                holder.title?.text = folderItem.name

                //Update description
                holder.subTitle?.text = folderItem.layerId

                //Update number of items
                holder.chatBadge?.text = folderItem.numberOfMarkers

                //Update date
                folderMessage.timestamp?.let {
                    holder.messageTime?.text = SimpleDateFormat("hh:mm a").format(it)
                }

                //Update color
                holder.chatIcon?.setBackgroundResource(R.drawable.ic_marker_folder)
                //Hook item Click Event
                // The favorite folder click passes the folder itself, unlike the single favorite,
                // which passes its title.
                holder.itemView.setOnClickListener(ChatItemClickListener(holder.adapter, folderItem.folder, 3))

                // Same read indicator as the other rows: green once the message is read, appLight
                // otherwise.
                holder.itemView.findViewById<ImageView>(R.id.chat_parity_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (folderMessage.isMessageRead()) R.color.primary_dark_green else R.color.appLight
                    )
                )
            }

            is ChatItemViewHolder -> {
                // A route row rebuilds a RouteLink from the message content at every bind and
                // lists its stops in a nested adapter.
                val routeItem = item as RouteMessage

                //Update routes
                val entry = routeItem.content
                // Prefer the numeric route id, fall back to the string id
                val routeId = entry.routeId?.toString() ?: routeItem.content.id
                // The layer and the creator are left out, and a missing draws list becomes empty,
                // so RouteLink always gets non-null lists.
                @Suppress("UNCHECKED_CAST")
                val link = RouteLink(
                    routeId,
                    entry.name,
                    entry.description,
                    "",
                    entry.stops as List<RouteData>,
                    (entry.draws as List<NavigationCustomData>?) ?: emptyList(),
                    entry.hazmatProfileLink,
                    entry.items as List<ItemData>?,
                    null,
                    routeItem.messageType
                )
                // The stops list gets a new RouteStopsAdapter at each bind, and only when the
                // layout has that list.
                val adapter = holder.adapter
                holder.stopsList?.let {
                    it.adapter = RouteStopsAdapter(adapter, link)
                }


                //Update date
                routeItem.getTimestamp()?.let { holder.messageTime?.text = SimpleDateFormat("hh:mm a").format(it) }

                //Hook item Click Event
                // The click hands over the original message, the derived link and the raw
                // entry, so the receiver can use any of the three.
                holder.itemView.setOnClickListener(ChatActionClickListener(0, routeItem, adapter, link, entry))

                holder.itemView.findViewById<ImageView>(R.id.chat_parity_icon)?.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        if (routeItem.isMessageRead()) R.color.primary_dark_green else R.color.appLight
                    )
                )
            }

            is ChatStatusHolder -> {
                // A custom route row shows three counts through plural resources instead of a
                // stops list. Each size is passed twice, once to pick the plural form and once as
                // the number shown. For example, 1 stop picks the singular form and 3 stops the
                // plural form with 3. The visited count is the number of notes and the waypoint
                // count is the number of markers.
                val routeItem = item as CustomRouteMessage
                val entry = routeItem.content

                //Update date
                routeItem.getTimestamp()?.let {
                    val timestring = SimpleDateFormat("hh:mm a").format(it)
                    if (timestring != null) {
                        holder.messageTime?.text = timestring
                    }
                } ?: run {
                    // Cleared for the same recycling reason as the text rows.
                    holder.messageTime?.text = ""
                }

                // all stops

                val stops = holder.itemView.findViewById<TextView>(R.id.chat_stop_status_count)
                stops?.let {
                    it.text = holder.itemView.context.resources.getQuantityString(
                        R.plurals.chat_stop_status,
                        entry.stops.size,
                        entry.stops.size
                    )
                }


                val visited = holder.itemView.findViewById<TextView>(R.id.chat_visited_status_count)
                visited?.let {
                    it.text =
                        holder.itemView.context.resources.getQuantityString(
                            R.plurals.chat_visited_status,
                            entry.notes.size,
                            entry.notes.size
                        )
                }

                val waypoints = holder.itemView.findViewById<TextView>(R.id.chat_waypoint_status_count)
                waypoints?.let {
                    it.text =
                        holder.itemView.context.resources.getQuantityString(
                            R.plurals.chat_waypoint_status,
                            entry.markers.size,
                            entry.markers.size
                        )
                }

                val clickableRoot = holder.itemView.findViewById<ViewGroup>(R.id.chat_status_root)
                // The tap is hooked on chat_status_root rather than on the whole row, with the
                // code 2, and this branch sets no read indicator.
                clickableRoot?.setOnClickListener(ChatItemClickListener(holder.adapter, routeItem, 2))
            }

            is TextViewHolder -> {
                // Only the time view of a corrupted message is filled, and it shows a day like the
                // date headers, "Today" or weekday, month and day, instead of a time of day.
                val corruptedMessage = item as CorruptedMessage

                //Update date
                corruptedMessage.timestamp?.let { timestamp ->
                    holder.chatTime?.let {
                        val displayDate = if (DateUtils.isToday(timestamp.time)) {
                            "Today"
                        } else {
                            SimpleDateFormat("EEE, MMM d").format(timestamp)
                        }
                        it.text = displayDate
                    }
                }
            }
        }
    }
}
