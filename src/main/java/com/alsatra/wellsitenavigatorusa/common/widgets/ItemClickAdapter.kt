package com.alsatra.wellsitenavigatorusa.common.widgets

// An adapter whose rows report their position when clicked (SwitchingClickListener kind 3).
interface ItemClickAdapter {
    val onItemClick: (Int) -> Unit
}
