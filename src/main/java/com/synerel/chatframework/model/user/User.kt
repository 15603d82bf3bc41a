/*
 * Holds a user's id and name, which fromData builds from a map read with the Keys strings.
 */
package com.synerel.chatframework.model.user

data class User(
    val id : String,
    val name : String
) {

    companion object {

        fun fromData(data : Map<String, Any>) : User? {

            // The result is null if either value is missing or is not a String.
            val id = data[Keys.ID.key] as? String ?: return null
            val name = data[Keys.NAME.key] as? String ?: return null

            return User(id, name)
        }
    }

    enum class Keys(val key: String) {

        ID("id"), NAME("name");
    }
}
