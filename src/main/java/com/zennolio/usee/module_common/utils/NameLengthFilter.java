package com.zennolio.usee.module_common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the length of a name or introduction, counting a character outside ASCII (Chinese, Thai,
 * emoji halves ...) as 2 and an ASCII character as 1. Typed or pasted text that would pass the
 * cap is cut to what still fits.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = weight(dest, 0, dstart) + weight(dest, dend, dest.length());
        int room = maxLength - kept;
        int i = start;
        while (i < end) {
            int w = weight(source, i, i + 1);
            if (w > room) {
                break;
            }
            room -= w;
            i++;
        }
        if (i == end) {
            return null;
        }
        // Do not leave half of a surrogate pair behind.
        if (i > start && Character.isHighSurrogate(source.charAt(i - 1))) {
            i--;
        }
        return source.subSequence(start, i);
    }

    private static int weight(CharSequence text, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += text.charAt(i) < 128 ? 1 : 2;
        }
        return sum;
    }
}
