package com.alsatra.wellsitenavigatorusa.data.entities.navigation
