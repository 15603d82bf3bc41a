/*
 * Keeps the full generic type List<Entrance> available at runtime, so Gson can deserialize JSON
 * arrays into entrance lists.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance

internal class EntrancesListTypeToken : TypeToken<List<Entrance>>()
