package com.alsatra.wellsitenavigatorusa.data.repositories

/**
 * The stored map layers (the layers table), as the screens and services name the repository.
 */
typealias LayerRepository = DbMyLayerRepository
