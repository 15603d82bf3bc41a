/*
 * One callback class serving two composables, chosen by classId: each constructor fixes classId
 * and fills the shared fields, and invoke uses classId to pick the target and cast the stored
 * values back. Both paths pass the composer and the flags with the lowest bit set.
 */
package app.ui2;

import androidx.compose.runtime.z_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.p_2;
import androidx.compose.ui.text.font.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PainterLambda implements Function2 {
   public final long color;
   /**
    * Typed Object because the two constructors store different types here; invoke casts icon and
    * imageVector back according to classId.
    */
   public final Object icon;
   public final Object imageVector;
   public final p_2 thisElement;
   public final int flags;
   public final Function0 onClick;
   // Selects which composable invoke() calls back into
   public final int classId;
   public final String contentDescription;

   /**
    * Sets classId 0, so invoke routes to ActionButtonsKt.painterIconButton with icon as m_2 and
    * imageVector as a painter.
    */
   public PainterLambda(p_2 thisElement, m_2 icon, androidx.compose.ui.graphics.painter.a_2 imageVector, long color, String contentDescription, Function0 onClick, int flags) {
      this.classId = 0;
      this.thisElement = thisElement;
      this.icon = icon;
      this.imageVector = imageVector;
      this.color = color;
      this.contentDescription = contentDescription;
      this.onClick = onClick;
      this.flags = flags;
   }

   /**
    * Sets classId 1; any classId other than 0 takes the default branch of invoke.
    */
   public PainterLambda(long color, String contentDescription, p_2 thisElement, h_2 icon, v_2 imageVector, Function0 onClick, int flags) {
      this.classId = 1;
      this.color = color;
      this.contentDescription = contentDescription;
      this.thisElement = thisElement;
      this.icon = icon;
      this.imageVector = imageVector;
      this.onClick = onClick;
      this.flags = flags;
   }

   public Object invoke(Object composer, Object changed) {
      // The changed argument is ignored in both branches; only the captured flags, with bit 1 set
      // through z_2.G, are passed on.
      switch(this.classId) {
      case 0:
         ActionButtonsKt.painterIconButton(this.thisElement, (m_2)this.icon, (androidx.compose.ui.graphics.painter.a_2)this.imageVector, this.color, this.contentDescription, this.onClick, (n_2)composer, z_2.G(this.flags | 1));
         return Unit.INSTANCE;
      // Reached for classId 1, where icon and imageVector hold the h_2 and v_2 values stored by
      // the second constructor, so these casts match.
      default:
         com.google.android.material.sidesheet.a_2.a(this.color, this.contentDescription, this.thisElement, (h_2)this.icon, (v_2)this.imageVector, this.onClick, (n_2)composer, z_2.G(this.flags | 1));
         return Unit.INSTANCE;
      }
   }
}
