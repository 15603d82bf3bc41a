/*
 * Packs two unrelated jobs behind one function type, with the constructor used deciding kind and
 * invoke casting its input and target to match. A String target makes invoke run the layers UPDATE
 * on an SQLiteConnection and return Unit. A CircleSize target makes it draw on a CacheDrawScope,
 * reusing version as the triangle's diameter and lastUpdated as its packed colour.
 */
package app.database.queries

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.toPath
import androidx.sqlite.SQLiteConnection
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize

/**
 * Depending on [kind], either updates a layer's version and timestamp,
 * or builds the triangle drawing for a cached draw scope.
 */
class LayerTask : (Any?) -> Any {

  /**
   * 0 selects the database update; invoke treats every other value, including 1, as drawing.
   */
  val kind: Int
  val version: Int
  val target: Any
  val lastUpdated: Long

  constructor(
    version: Int,
    target: CircleSize,
    lastUpdated: Long,
  ) {
    kind = 1
    this.version = version
    this.target = target
    this.lastUpdated = lastUpdated
  }

  constructor(
    version: Int,
    target: String,
    lastUpdated: Long,
  ) {
    kind = 0
    this.version = version
    this.lastUpdated = lastUpdated
    this.target = target
  }

  override fun invoke(input: Any?): Any {
    when (kind) {
      0 -> {
        val layerId = target as String
        val connection = input as SQLiteConnection
        val build = connection.prepare("UPDATE layers\n                SET version = ?,\n                lastUpdated = ?\n                WHERE id = ?\n        ")

        try {
          build.bindLong(1, version.toLong())
          build.bindLong(2, lastUpdated)
          build.bindText(3, layerId)
          // One step() executes the UPDATE; it returns no rows.
          build.step()
        } finally {
          build.close()
        }
        return Unit
      }
      else -> {
        val scope = input as CacheDrawScope
        // version / 2 is integer division before scaling, so a version of 9 gives a radius of 4
        // times density.
        val radius = scope.density * (version / 2)
        val circleSize = target as CircleSize
        val centerX = scope.density * (circleSize.width * 6 / 13)
        val centerY = scope.density * (circleSize.width / 12)
        // Triangle with its corners on a circle of the given radius
        val path = RoundedPolygon(
          numVertices = 3,
          radius = radius,
          centerX = centerX,
          centerY = centerY,
        ).toPath().asComposePath()
        return scope.onDrawBehind {
          // lastUpdated's bits are read as a packed Compose colour value.
          drawPath(path, color = Color(lastUpdated.toULong()))
        }
      }
    }
  }
}
