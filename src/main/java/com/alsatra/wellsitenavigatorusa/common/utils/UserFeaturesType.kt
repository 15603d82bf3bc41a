/*
 * Gson type token capturing List<String> so JSON arrays deserialize as string lists.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import com.google.gson.reflect.TypeToken

class UserFeaturesType : TypeToken<List<String>>()
