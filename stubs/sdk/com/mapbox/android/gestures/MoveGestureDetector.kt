// Stand-in for the Mapbox gestures library's move detector, because no registry serves the Mapbox Maps SDK: the map stand-in hands it to move listeners while the view is dragged; it only counts the pointers.
package com.mapbox.android.gestures

class MoveGestureDetector {
    var pointersCount: Int = 0
        internal set
}
