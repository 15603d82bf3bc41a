package com.alsatra.wellsitenavigatorusa.core.taldezo;

import com.alsatra.wellsitenavigatorusa.common.analytics.LambdaDispatcher;
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;

import kotlin.text.Regex;

/**
 * Builds a TextResource from message text:
 *   literal \n -> line break
 *   **text**   -> marked span, handled by an annotated builder
 */
public abstract class InAppMessageTextParser {
    public static TextResource parse(String input) {
        // Converts the two-character sequence backslash-n into a real newline before matching.
        String text = input.replace("\\n", "\n");
        // The lazy (.*?) makes "**a** and **b**" give two spans rather than one.
        Regex bold = new Regex("(\\*\\*)(.*?)(\\*\\*)");
        // Text with no bold markers skips annotation and is returned as plain text.
        if (!bold.containsMatchIn(text)) return TextResource.Companion.plain(text);

        return TextResource.Companion.annotated("", new LambdaDispatcher(18, bold, text));
    }
}
