/*
 * Pairs a threads JSONArray with a top-of-stack string in read-only properties.
 */
package app.gesture

import org.json.JSONArray

data class JsonParsedThread(val threads: JSONArray, val topOfStack: String)
