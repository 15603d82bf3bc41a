/*
 * Adapts a four-argument function call into two canvas strokes in the same red, rgb(207, 71, 39).
 * One is a plain line drawn with drawLine and the other a dashed Path, both using line width and
 * dash length taken from the ConnectorSegment given at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Draws a solid vertical line followed by a dashed continuation at the given x. */

public final class RouteLinesRenderer implements Function4 {
    public final ConnectorSegment routeStyle;
    public final Canvas canvas;

    public RouteLinesRenderer(ConnectorSegment routeStyle, Canvas canvas) {
        this.routeStyle = routeStyle;
        this.canvas = canvas;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4) {
        // Arguments are cast in the order solidStartY, dashStartY, dashEndY, x. A non-Float
        // argument throws ClassCastException, and a null argument throws NullPointerException on
        // unboxing.
        drawLines((Float) o, (Float) o2, (Float) o3, (Float) o4);
        return Unit.INSTANCE;
    }
    private void drawLines(float solidStartY, float dashStartY, float dashEndY, float x) {
        ConnectorSegment connectorSegment = this.routeStyle;
        Paint paint = new Paint();
        paint.setColor(Color.rgb(207, 71, 39));
        paint.setStrokeWidth(connectorSegment.getTiltOffset());
        this.canvas.drawLine(x, solidStartY, x, dashStartY, paint);
        Paint paint2 = new Paint();
        paint2.setColor(Color.rgb(207, 71, 39));
        // STROKE is required because the default FILL style would give a straight-line path no
        // area, so nothing would be drawn.
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(connectorSegment.getTiltOffset());
        // Dash and gap both equal getLift() and the phase is 0. For example, a lift of 10 gives
        // 10-pixel dashes separated by 10-pixel gaps, starting with a dash at dashStartY.
        paint2.setPathEffect(new DashPathEffect(new float[]{connectorSegment.getLift(), connectorSegment.getLift()}, 0.0f));
        Path path = new Path();
        path.moveTo(x, dashStartY);
        path.lineTo(x, dashEndY);
        this.canvas.drawPath(path, paint2);
    }
}
