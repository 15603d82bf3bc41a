/*
 * Subclasses Gson's TypeToken so the List<String> type argument survives erasure, letting Gson
 * parse a JSON array into strings.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.google.gson.reflect.TypeToken

class UserFeaturesType: TypeToken<List<String>>() {

}
