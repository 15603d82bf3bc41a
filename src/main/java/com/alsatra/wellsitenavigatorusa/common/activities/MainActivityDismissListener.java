/*
 * On any dialog dismissal, sets MainActivity's static notificationsDismissed flag to true; this
 * listener never clears it.
 */
package com.alsatra.wellsitenavigatorusa.common.activities;

import android.content.DialogInterface;

public final class MainActivityDismissListener
  implements DialogInterface.OnDismissListener
{
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    MainActivity.notificationsDismissed = true;
  }
}
