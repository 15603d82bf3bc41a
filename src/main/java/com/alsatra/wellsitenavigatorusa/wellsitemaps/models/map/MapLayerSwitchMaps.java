/*
 * Builds three static lookup tables that turn route-line cap types, route-line join types and view
 * annotation anchors into switch case numbers. Each array is indexed by the enum constant's
 * ordinal. Every table is sized from its enum's values(), so any constant, listed or not, indexes
 * in range, and unlisted ones read the default 0. Each assignment sits in its own try, so a
 * constant absent at run time leaves only its own slot at 0. Class initialization and the
 * remaining entries still complete.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map;

public abstract class MapLayerSwitchMaps {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$RouteLineState$LineCapType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$RouteLineState$LineJoinType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapViewAnnotationAnchor;

    static {
        // Cap numbers are assigned by listing position, independent of ordinal: ROUND 1, SQUARE 2,
        // BUTT 3.
        int[] capTypeMap = new int[RouteLineState.LineCapType.values().length];
        try {
            capTypeMap[RouteLineState.LineCapType.ROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            capTypeMap[RouteLineState.LineCapType.SQUARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            capTypeMap[RouteLineState.LineCapType.BUTT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$RouteLineState$LineCapType = capTypeMap;
        // Here ROUND is 2 but it is 1 in the cap table, so the two tables are not interchangeable
        // even for same-named constants.
        int[] joinTypeMap = new int[RouteLineState.LineJoinType.values().length];
        try {
            joinTypeMap[RouteLineState.LineJoinType.BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            joinTypeMap[RouteLineState.LineJoinType.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            joinTypeMap[RouteLineState.LineJoinType.MITER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$RouteLineState$LineJoinType = joinTypeMap;
        // The nine listed anchors get numbers 1 to 9 in listing order. The four edges come first,
        // then the four corners, then CENTER, e.g. TOP_LEFT is 5 and CENTER is 9.
        int[] anchorMap = new int[MapViewAnnotationAnchor.values().length];
        try {
            anchorMap[MapViewAnnotationAnchor.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.TOP_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.BOTTOM_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.TOP_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.BOTTOM_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            anchorMap[MapViewAnnotationAnchor.CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapViewAnnotationAnchor = anchorMap;
    }
}
