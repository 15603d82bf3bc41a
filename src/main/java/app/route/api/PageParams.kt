package app.route.api

// One page of a list: at most limit items, skipping offset.
data class PageParams(
    val limit: Int,
    val offset: Int
)
