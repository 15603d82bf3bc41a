/*
 * Serializable callback interface receiving a non-null entrance id string.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.well_card

import java.io.Serializable

interface AddEntrance : Serializable {

	fun goToAddEntrance(entranceId: String)

}
