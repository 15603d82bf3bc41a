/*
 * Shares one DecimalFormat printing at most one decimal digit, so 3.14 prints as 3.1.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import java.text.DecimalFormat;

public abstract class NumberFormats {
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.#");
}
