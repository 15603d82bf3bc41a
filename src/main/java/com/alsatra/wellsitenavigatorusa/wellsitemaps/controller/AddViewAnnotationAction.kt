package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

data class AddViewAnnotationAction(
    val viewAnnotations: List<ViewAnnotation>
): MapAction {
    /**
     * Logged name is plural, unlike the class name.
     */
    override fun toString(): String = "AddViewAnnotations(viewAnnotations=$viewAnnotations)"
}
