/*
 * Lists which resume button applies: navigation, recording, or none.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

enum class ResumeButtonType {
    Navigation,
    Recording,
    None,
}
