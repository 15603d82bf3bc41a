package spanstyle;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.graphics.E;

import i0.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.j_2;

import o0.c_2;
import o0.n_2;
import o0.o_2;

public abstract class SpannableStyles {

    /**
     * Applies a ForegroundColorSpan to the given Spannable.
     *
     * @param spannable the Spannable to apply the span to
     * @param color the color as a packed Long, or Color.Unspecified (value 16) to skip
     * @param start the start index (inclusive)
     * @param end the end index (exclusive)
     */
    public static final void applyColor(Spannable spannable, long color, int start, int end) {
        // 16 is the Unspecified sentinel, so no span is added. Flag 33 is
        // SPAN_INCLUSIVE_EXCLUSIVE.
        if (color == 16L) {
            return;
        }
        spannable.setSpan(
                new ForegroundColorSpan(E.D(color)),
                start,
                end,
                33
        );
    }

    /**
     * Applies a FontSize span to the given Spannable based on the TextUnit type.
     * Supports Sp (AbsoluteSizeSpan) and Em (RelativeSizeSpan).
     *
     * @param spannable the Spannable to apply the span to
     * @param fontSize the font size as a TextUnit
     * @param density the Density to use for converting Sp to pixels
     * @param start the start index (inclusive)
     * @param end the end index (exclusive)
     */
    public static final void applyFontSize(Spannable spannable, long fontSize, c_2 density, int start, int end) {
        // The unit type sits in the packed value: 4294967296 (1 shl 32) marks Sp and 8589934592 (2
        // shl 32) marks Em. Any other type adds no span.
        long type = n_2.b(fontSize);
        if (o_2.a(type, 4294967296L)) {
            spannable.setSpan(
                    new AbsoluteSizeSpan(Pb.c_2.b(density.H(fontSize)), false),
                    start,
                    end,
                    33
            );
        } else if (o_2.a(type, 8589934592L)) {
            spannable.setSpan(
                    new RelativeSizeSpan(n_2.c(fontSize)),
                    start,
                    end,
                    33
            );
        }
    }

    /**
     * Resolves a TextUnit size (Sp or Em) into pixels.
     *
     * @param size the size as a TextUnit (Sp or Em)
     * @param fontScale the factor an Em value is multiplied by
     * @param density the Density to use for converting Sp units
     * @return the resolved size in pixels, or NaN if the type is not recognized
     */
    public static final float resolveSpanSize(long size, float fontScale, c_2 density) {
        // The Sp/Em type test matches applyFontSize; an unrecognised type returns NaN, so callers
        // must check for it.
        long type = n_2.b(size);
        if (o_2.a(type, 4294967296L)) {
            // Above 1.05 the Sp value is divided by fontScale converted to Sp, then multiplied by
            // fontScale. Otherwise density converts it directly.
            if (density.b0() > 1.05) {
                // Above this scale, Sp is taken relative to fontScale converted to Sp
                long convertedSize = density.r(fontScale);
                // Example: a size of 16 with a converted value of 8 and fontScale 2 gives 16/8*2 =
                // 4.
                return n_2.c(size) / n_2.c(convertedSize) * fontScale;
            } else {
                float spValue = density.H(size);
                return spValue;
            }

        } else if (o_2.a(type, 8589934592L)) {
            // For Em, treat it as a relative size
            return n_2.c(size) * fontScale;

        }
        return Float.NaN; // Return NaN for unrecognized types
    }

    /**
     * Applies a LocaleSpan built from the given locales to the Spannable.
     *
     * @param spannable the Spannable to apply the span to
     * @param localeList the locales to apply to the span
     * @param start the start index (inclusive)
     * @param end the end index (exclusive)
     */
    public static final void applyLocales(Spannable spannable, b_2 localeList, int start, int end) {
        // A null list adds no span. Each wrapper's Locale is copied out in order into a platform
        // LocaleList.
        if (localeList != null) {

            // The list is presized from the collection size, with 10 as the fallback used when no
            // size is available.
            ArrayList list = new ArrayList<>(j_2.o(localeList, 10));
            for (i0.a_2 locale : (List<i0.a_2>) localeList.a) {
                list.add(locale.a);
            }
            Locale[] locales = (Locale[]) list.toArray(new Locale[0]);

            LocaleList platformLocaleList = new LocaleList(Arrays.copyOf(locales, locales.length));
            spannable.setSpan(
                    new LocaleSpan(platformLocaleList),
                    start,
                    end,
                    33
            );
        }
    }

}
