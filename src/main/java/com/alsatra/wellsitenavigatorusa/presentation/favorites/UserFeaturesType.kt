/*
 * Gson TypeToken that captures List<String> for deserializing string lists.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.google.gson.reflect.TypeToken

class UserFeaturesType : TypeToken<List<String>>()
