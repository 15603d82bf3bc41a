/*
 * Captures the generic type List<String> as a Gson TypeToken subclass.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import com.google.gson.reflect.TypeToken

private class StateListTypeToken : TypeToken<List<String>>() {
}
