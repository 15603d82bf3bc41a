/*
 * Gives Gson the full List<String> type for reading JSON string arrays.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import com.google.gson.reflect.TypeToken

class ShgListType : TypeToken<List<String>>()
