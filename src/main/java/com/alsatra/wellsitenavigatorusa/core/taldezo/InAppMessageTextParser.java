package com.alsatra.wellsitenavigatorusa.core.taldezo;

import com.alsatra.wellsitenavigatorusa.core.common.text.SimpleTextResource;
import com.alsatra.wellsitenavigatorusa.core.common.text.Style;
import com.alsatra.wellsitenavigatorusa.core.common.text.StyledTextResource;
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.text.MatchResult;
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

        return TextResource.Companion.annotated("", builder -> {
            // Text between the markers stays plain; each marked span is added in bold, without
            // its markers.
            int last = 0;
            Iterator<MatchResult> matches = bold.findAll(text, 0).iterator();
            while (matches.hasNext()) {
                MatchResult match = matches.next();
                builder.addText(text.substring(last, match.getRange().getFirst()));
                builder.add(new StyledTextResource(new SimpleTextResource(match.getGroupValues().get(2)), Style.BOLD));
                last = match.getRange().getLast() + 1;
            }
            builder.addText(text.substring(last));
            return Unit.INSTANCE;
        });
    }
}
