package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.gson.reflect.TypeToken

// Define a type token for `List<String>`
class UserFeaturesTypeToken : TypeToken<List<String>>() {}
