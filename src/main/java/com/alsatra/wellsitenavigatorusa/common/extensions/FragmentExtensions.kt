package com.alsatra.wellsitenavigatorusa.common.extensions

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import helpers.FragmentHelper

/** Shows the app's loading spinner over this fragment; see [FragmentHelper.showLoadingDialog]. */
fun Fragment.showLoadingDialog(): AlertDialog = FragmentHelper.showLoadingDialog(this)
