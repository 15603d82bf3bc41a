/*
 * Builds five fixed Compose vector icons as ImageVector values held by one object, each created
 * once and then shared by every reader. Each icon is put together with ImageVector.Builder, either
 * from PathNode values listed directly or from a PathBuilder whose nodes are passed on. Every path
 * goes through the private path extension, which turns integer cap and join codes into StrokeCap
 * and StrokeJoin and forwards fill, stroke, width and miter to addPath. Each viewport has as many
 * units as the icon has dp, so one unit draws as one dp.
 */
package icons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Kotlin runs all five property initializers in declaration order when the object is first
 * accessed, so reading any one icon builds every icon once.
 */
object IconLibrary {

    // ── Warning Icon (triangle with ! exclamation) ────────────────────────────

    val warningIcon: ImageVector = run {
        // Each icon is built at most once per cache slot; a value already stored in the shared
        // field is returned as is, and the result is written back after building.
        // The viewport is 16 by 16 units, so every coordinate below lies roughly within 0 to 16,
        // with small overshoots for the rounded triangle corners.
        ImageVector.Builder("WarningIcon", 16.0.dp, 16.0.dp, 16.0f, 16.0f).apply {
            // PathNode.Close is a single shared object, so one reference closes both the triangle
            // and the dot. The triangle's apex sits near 8,0, and its base runs along y 15.29 from
            // x 0.51 to 15.49.
            val close = PathNode.Close
            // Triangle background
            path(
                arrayListOf(
                    PathNode.MoveTo(7.5f, 0.290527f),
                    PathNode.CurveTo(7.69583f, -0.0973515f, 8.30417f, -0.0969852f, 8.5f, 0.290894f),
                    PathNode.LineTo(15.9311f, 14.418f),
                    PathNode.CurveTo(16.1269f, 14.8058f, 15.8821f, 15.2907f, 15.4905f, 15.2907f),
                    PathNode.HorizontalTo(0.509538f),
                    PathNode.CurveTo(0.11788f, 15.2907f, -0.126907f, 14.8058f, 0.0689224f, 14.418f),
                    PathNode.LineTo(7.5f, 0.290527f),
                    close
                ),
                SolidColor(Color(0xFFFEC357)), null, 0.0f, 0, 0, 4.0f
            )
            // "!" stem
            val stem = PathBuilder().apply {
                // The stem is a filled, tapered outline between x 7.0 and 8.85 and from about y
                // 5.2 to 10.68. It has no stroke, so its edges come only from these curves.
                moveTo(8.85f, 5.98235f)
                curveTo(8.81525f, 6.48323f, 8.78537f, 6.90335f, 8.75748f, 7.32371f)
                curveTo(8.73247f, 7.69967f, 8.70944f, 8.07587f, 8.6851f, 8.45183f)
                curveTo(8.65942f, 8.84805f, 8.63396f, 9.24426f, 8.6074f, 9.64047f)
                curveTo(8.59877f, 9.76977f, 8.58991f, 9.89908f, 8.57641f, 10.0276f)
                curveTo(8.53435f, 10.4307f, 8.27294f, 10.6771f, 7.90306f, 10.6654f)
                curveTo(7.58586f, 10.6554f, 7.32776f, 10.3534f, 7.30363f, 9.98203f)
                curveTo(7.27419f, 9.52556f, 7.2328f, 9.06982f, 7.19849f, 8.61359f)
                curveTo(7.15887f, 8.08466f, 7.12212f, 7.55548f, 7.08228f, 7.02655f)
                curveTo(7.05837f, 6.70768f, 7.03491f, 6.38881f, 7.00303f, 6.07091f)
                curveTo(6.98289f, 5.8689f, 7.06479f, 5.71789f, 7.19782f, 5.60907f)
                curveTo(7.49643f, 5.36486f, 7.82558f, 5.20164f, 8.2041f, 5.3429f)
                curveTo(8.36723f, 5.40389f, 8.5224f, 5.50636f, 8.66407f, 5.61639f)
                curveTo(8.79511f, 5.71813f, 8.8655f, 5.8733f, 8.84978f, 5.98211f)
                lineTo(8.85f, 5.98235f)
                close()
            }
            // The stem draws over the yellow triangle because paths render in the order they are
            // added. The dot that follows is two large-arc half turns of radius 1, from 9,12.2241
            // to 7,12.2241 and back. Together they make a full circle centred at 8,12.2241 that
            // covers y 11.22 to 13.22, just below the stem's lowest point near 10.68.
            path(stem.nodes, SolidColor(Color(0xFF455173)), null, 0.0f, 0, 0, 4.0f)
            // "!" dot
            path(
                arrayListOf(
                    PathNode.MoveTo(9.0f, 12.2241f),
                    PathNode.RelativeArcTo(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f),
                    PathNode.RelativeArcTo(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f),
                    close
                ),
                SolidColor(Color(0xFF455173)), null, 0.0f, 0, 0, 4.0f
            )
        }.build()
    }

    // ── Download Icon ─────────────────────────────────────────────────────────
    // Circle + downward arrow

    val downloadIcon: ImageVector = run {
        // Shares the same build-once cache pattern as the other icons, using its own field.
        // A 14 by 14 viewport, so the ring of radius 6.5 centred at 7,7 leaves a 0.5 margin on
        // every side.
        ImageVector.Builder("DownloadIcon", 14.0.dp, 14.0.dp, 14.0f, 14.0f).apply {
            // Circle ring
            path(
                arrayListOf(
                    PathNode.MoveTo(7.0f, 0.5f),
                    PathNode.ArcTo(6.5f, 6.5f, 0.0f, true, true, 7.0f, 13.5f),
                    PathNode.ArcTo(6.5f, 6.5f, 0.0f, true, true, 7.0f, 0.5f),
                    PathNode.Close
                ),
                SolidColor(Color(0xFFFEC357)), SolidColor(Color(0xFFFEC357)), 1.0f, 0, 0, 4.0f
            )
            // ↓ Arrow
            path(
                arrayListOf(
                    PathNode.MoveTo(3.9375f, 7.5828f),
                    PathNode.LineTo(6.8542f, 10.4994f),
                    PathNode.LineTo(9.7708f, 7.5828f),
                    PathNode.MoveTo(6.8564f, 10.5f),
                    PathNode.LineTo(6.8565f, 3.5f)
                ),
                null, SolidColor(Color(0xFF455173)), 1.3f, 1, 1, 4.0f
            )
        }.build()
    }

    // ── Success Icon ──────────────────────────────────────────────────────────
    // Green circle + checkmark

    val successIcon: ImageVector = run {
        // Cached in its own field, so a later read returns the first built vector instead of
        // rebuilding it.
        // The circle starts at x 1.5 and spans 13 units with relative arcs, giving radius 6.5
        // centred at 8,8 in the 16 unit viewport.
        ImageVector.Builder("SuccessIcon", 16.0.dp, 16.0.dp, 16.0f, 16.0f).apply {
            // The circle is both filled and stroked in the same green with width 1. The stroke
            // straddles the radius 6.5 outline, so the visible disc reaches radius 7, from x 1 to
            // 15, in the same way as the download ring. The two relative arcs each move 13 units,
            // so the path returns to its start without a Close node.
            path(
                arrayListOf(
                    PathNode.MoveTo(1.5f, 8.0f),
                    PathNode.RelativeArcTo(6.5f, 6.5f, 0.0f, true, true, 13.0f, 0.0f),
                    PathNode.RelativeArcTo(6.5f, 6.5f, 0.0f, true, true, -13.0f, 0.0f)
                ),
                SolidColor(Color(0xFF76AF1A)), SolidColor(Color(0xFF76AF1A)), 1.0f, 0, 0, 4.0f
            )
            // Fill is null, so this open three-point polyline draws only as a white stroke of
            // width 1 with round caps and joins (codes 1, 1). It bends at 6.929,10.
            path(
                arrayListOf(
                    PathNode.MoveTo(5.0f, 8.593f),
                    PathNode.LineTo(6.929f, 10.0f),
                    PathNode.LineTo(11.0f, 6.0f)
                ),
                null, SolidColor(Color(0xFFFFFFFF)), 1.0f, 1, 1, 4.0f
            )
        }.build()
    }

    // ── Sync icon ─────────────────────────────────────────────────────────────
    val syncIcon: ImageVector = run {
        // Uses the same build-once cache pattern, keyed on its own field.
        // A circle of radius 8 centred at 8,8 fills the whole 16 by 16 viewport edge to edge.
        ImageVector.Builder("SyncIcon", 16.0.dp, 16.0.dp, 16.0f, 16.0f).apply {
            // With EmptyPath as clip data, the groups apply no clipping.
            val clipPathData = EmptyPath
            // The arguments are name, rotation, pivot x and y, scale x and y, and translation x
            // and y. This group therefore has the identity transform and only nests the paths
            // added until the matching clearGroup.
            addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData)
            // Background circle
            path(
                arrayListOf(
                    PathNode.MoveTo(8.0f, 0.0f),
                    PathNode.ArcTo(8.0f, 8.0f, 0.0f, true, true, 8.0f, 16.0f),
                    PathNode.ArcTo(8.0f, 8.0f, 0.0f, true, true, 8.0f, 0.0f),
                    PathNode.Close
                ),
                SolidColor(Color(0xFF4284F5)), null, 0.0f, 0, 0, 4.0f
            )
            // A second group opens inside the first. The background circle stays in the outer
            // group, and both arrows go into this inner one.
            addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData)
            // Upper arrow
            val upperArrow = PathBuilder().apply {
                // The arrow is a filled outline, not a stroke. Its outer edge sweeps from 8.208,3
                // to a head whose tip is near 12.6,6.4. The inner edge then curves back left to
                // 4.391,8.324, and the tail edge closes along x 3.0 up to the top again.
                moveTo(8.208f, 3.0f)
                curveTo(8.328f, 3.015f, 8.448f, 3.03f, 8.568f, 3.044f)
                curveTo(9.658f, 3.169f, 10.601f, 3.612f, 11.407f, 4.354f)
                curveTo(11.447f, 4.392f, 11.488f, 4.429f, 11.541f, 4.478f)
                curveTo(11.663f, 4.354f, 11.782f, 4.233f, 11.901f, 4.113f)
                curveTo(11.952f, 4.061f, 11.998f, 4.0f, 12.057f, 3.961f)
                curveTo(12.108f, 3.928f, 12.184f, 3.895f, 12.232f, 3.911f)
                curveTo(12.28f, 3.927f, 12.329f, 3.999f, 12.341f, 4.055f)
                curveTo(12.369f, 4.186f, 12.375f, 4.323f, 12.39f, 4.457f)
                curveTo(12.458f, 5.052f, 12.524f, 5.648f, 12.595f, 6.243f)
                curveTo(12.621f, 6.463f, 12.557f, 6.527f, 12.338f, 6.501f)
                curveTo(11.821f, 6.441f, 11.305f, 6.386f, 10.788f, 6.327f)
                curveTo(10.575f, 6.303f, 10.362f, 6.275f, 10.148f, 6.253f)
                curveTo(10.072f, 6.244f, 10.015f, 6.213f, 9.991f, 6.139f)
                curveTo(9.966f, 6.062f, 10.005f, 6.006f, 10.058f, 5.955f)
                curveTo(10.211f, 5.803f, 10.363f, 5.651f, 10.515f, 5.498f)
                curveTo(10.529f, 5.484f, 10.541f, 5.467f, 10.554f, 5.451f)
                curveTo(9.803f, 4.631f, 8.433f, 4.132f, 7.063f, 4.502f)
                curveTo(6.218f, 4.731f, 5.539f, 5.207f, 5.035f, 5.924f)
                curveTo(4.531f, 6.641f, 4.327f, 7.442f, 4.391f, 8.324f)
                // horizontalLineTo keeps y at 8.324, so this flat end of the tail is 1.356 wide,
                // from x 4.391 to 3.035.
                horizontalLineTo(3.035f)
                curveTo(3.024f, 8.279f, 3.012f, 8.233f, 3.0f, 8.188f)
                curveTo(3.0f, 8.056f, 3.0f, 7.924f, 3.0f, 7.792f)
                curveTo(3.008f, 7.748f, 3.018f, 7.704f, 3.023f, 7.66f)
                curveTo(3.047f, 7.464f, 3.058f, 7.266f, 3.096f, 7.073f)
                curveTo(3.344f, 5.817f, 3.976f, 4.795f, 4.994f, 4.019f)
                curveTo(5.715f, 3.469f, 6.53f, 3.144f, 7.432f, 3.044f)
                curveTo(7.552f, 3.03f, 7.672f, 3.015f, 7.792f, 3.0f)
                horizontalLineTo(8.208f)
                close()
            }
            // White fill sits on the blue circle. The stroke is null, so the width 0 and the cap
            // and join codes have no visible effect.
            path(upperArrow.nodes, SolidColor(Color(0xFFFFFFFF)), null, 0.0f, 0, 0, 4.0f)
            // Lower arrow
            val lowerArrow = PathBuilder().apply {
                // The lower arrow is close to the upper one rotated half a turn about the centre
                // 8,8. The upper start 8.208,3 maps to 7.792,13, against 7.791 here. The upper
                // tail end 3.035,8.324 maps to 12.965,7.676, against 12.964,7.675 below.
                moveTo(7.791f, 13.0f)
                curveTo(7.671f, 12.985f, 7.552f, 12.97f, 7.432f, 12.956f)
                curveTo(6.35f, 12.831f, 5.411f, 12.393f, 4.609f, 11.66f)
                curveTo(4.563f, 11.618f, 4.518f, 11.575f, 4.46f, 11.521f)
                curveTo(4.342f, 11.641f, 4.228f, 11.757f, 4.114f, 11.872f)
                curveTo(4.058f, 11.929f, 4.007f, 11.994f, 3.943f, 12.038f)
                curveTo(3.893f, 12.072f, 3.817f, 12.105f, 3.768f, 12.089f)
                curveTo(3.72f, 12.073f, 3.668f, 12.0f, 3.659f, 11.946f)
                curveTo(3.626f, 11.748f, 3.611f, 11.547f, 3.588f, 11.347f)
                curveTo(3.535f, 10.882f, 3.482f, 10.418f, 3.429f, 9.953f)
                curveTo(3.418f, 9.857f, 3.405f, 9.76f, 3.401f, 9.664f)
                curveTo(3.395f, 9.543f, 3.47f, 9.474f, 3.589f, 9.487f)
                curveTo(3.968f, 9.529f, 4.346f, 9.573f, 4.725f, 9.617f)
                curveTo(5.065f, 9.656f, 5.406f, 9.695f, 5.747f, 9.734f)
                curveTo(5.757f, 9.735f, 5.768f, 9.734f, 5.778f, 9.735f)
                curveTo(5.865f, 9.751f, 5.964f, 9.743f, 6.004f, 9.85f)
                curveTo(6.045f, 9.959f, 5.969f, 10.017f, 5.905f, 10.08f)
                curveTo(5.75f, 10.234f, 5.596f, 10.388f, 5.441f, 10.542f)
                curveTo(6.175f, 11.349f, 7.545f, 11.866f, 8.916f, 11.502f)
                curveTo(9.766f, 11.276f, 10.45f, 10.802f, 10.958f, 10.084f)
                curveTo(11.466f, 9.365f, 11.673f, 8.561f, 11.608f, 7.675f)
                horizontalLineTo(12.964f)
                curveTo(12.976f, 7.72f, 12.988f, 7.766f, 13.0f, 7.812f)
                // verticalLineTo keeps x at 13.0, which gives the outer tail edge a straight side
                // from y 7.812 to 8.187.
                verticalLineTo(8.187f)
                curveTo(12.992f, 8.238f, 12.982f, 8.288f, 12.976f, 8.339f)
                curveTo(12.959f, 8.494f, 12.952f, 8.651f, 12.925f, 8.804f)
                curveTo(12.734f, 9.924f, 12.229f, 10.879f, 11.395f, 11.653f)
                curveTo(10.597f, 12.395f, 9.652f, 12.831f, 8.567f, 12.955f)
                curveTo(8.447f, 12.969f, 8.328f, 12.985f, 8.208f, 12.999f)
                horizontalLineTo(7.791f)
                // After horizontalLineTo reaches 7.791,12.999, this lineTo moves only 0.001 down
                // to the exact start point before close.
                lineTo(7.791f, 13.0f)
                close()
            }
            path(lowerArrow.nodes, SolidColor(Color(0xFFFFFFFF)), null, 0.0f, 0, 0, 4.0f)
            // The first clearGroup closes the inner group and the second closes the outer one,
            // matching the two addGroup calls in reverse order.
            clearGroup()
            clearGroup()
        }.build()
    }

    // ── Save/Cloud Icon ───────────────────────────────────────────────────────
    val saveIcon: ImageVector = run {
        // The cloud spans the full width, x 0 to 16, and y from 2.0 to 13.4285 within the 16 unit
        // viewport.
        ImageVector.Builder("SaveIcon", 16.0.dp, 16.0.dp, 16.0f, 16.0f).apply {
            val cloud = PathBuilder().apply {
                moveTo(10.8f, 13.4285f)
                // The control and end points share y 13.4285, so these curves run straight along
                // the flat base of the cloud.
                curveTo(9.70653f, 13.4285f, 8.0f, 13.4285f, 8.0f, 13.4285f)
                horizontalLineTo(5.6f)
                curveTo(5.6f, 13.4285f, 4.65625f, 13.4285f, 4.0f, 13.4285f)
                // From the base, the outline turns up the left lobe to 0,9.347, passes over the
                // top near 8,2, and comes down the right lobe to 16,10.163 before returning along
                // the base.
                curveTo(1.79063f, 13.4285f, 0.0f, 11.601f, 0.0f, 9.34691f)
                curveTo(0.0f, 7.49543f, 1.20781f, 5.93133f, 2.86406f, 5.43189f)
                curveTo(3.72813f, 3.4118f, 5.70313f, 1.99997f, 8.0f, 1.99997f)
                curveTo(10.8516f, 1.99997f, 13.2063f, 4.17591f, 13.5547f, 6.98961f)
                curveTo(14.9578f, 7.33599f, 16.0f, 8.62545f, 16.0f, 10.1632f)
                curveTo(16.0f, 11.9665f, 14.5672f, 13.4285f, 12.8f, 13.4285f)
                curveTo(12.0281f, 13.4285f, 11.581f, 13.4285f, 10.8f, 13.4285f)
                close()
            }
            // The cloud has a solid green fill and no stroke. The check drawn next sits on top
            // because it is added later.
            path(cloud.nodes, SolidColor(Color(0xFF03BF03)), null, 0.0f, 0, 0, 4.0f)
            // The check is listed right to left: from 10.6122,6.40811 down to the corner at
            // 6.59335,10.3265, then up to 5.3877,9.15214. It is stroked white with width 1 and
            // round ends.
            path(
                arrayListOf(
                    PathNode.MoveTo(10.6122f, 6.40811f),
                    PathNode.LineTo(6.59335f, 10.3265f),
                    PathNode.LineTo(5.3877f, 9.15214f)
                ),
                null, SolidColor(Color(0xFFFFFFFF)), 1.0f, 1, 1, 4.0f
            )
        }.build()
    }

    // Adds one path; cap and join 0 are butt and miter, 1 round.
    private fun ImageVector.Builder.path(
        nodes: List<PathNode>,
        fill: Brush?,
        stroke: Brush?,
        strokeWidth: Float,
        cap: Int,
        join: Int,
        miter: Float,
    ) {
        // Only code 1 selects Round. Every other value, not just 0, falls back to Butt for caps
        // and Miter for joins, so cap 2 would draw butt ends. The miter limit is passed through
        // unchanged, and every call here passes 4.0.
        addPath(
            pathData = nodes,
            fill = fill,
            stroke = stroke,
            strokeLineWidth = strokeWidth,
            strokeLineCap = if (cap == 1) StrokeCap.Round else StrokeCap.Butt,
            strokeLineJoin = if (join == 1) StrokeJoin.Round else StrokeJoin.Miter,
            strokeLineMiter = miter,
        )
    }
}
