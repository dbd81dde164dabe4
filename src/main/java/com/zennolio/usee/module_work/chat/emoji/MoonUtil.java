package com.zennolio.usee.module_work.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows emoticon codes in chat text as pictures. A code is a name in square brackets, "[smile]";
 * it is drawn with the app drawable named "emoji_" + the name in lower case (emoji_smile). Codes
 * without such a drawable stay as text.
 */
public class MoonUtil {

    private static final Pattern EMOTICON = Pattern.compile("\\[[A-Za-z0-9_]+\\]");

    /** Emoticon size, in dp. */
    private static final int EMOTICON_SIZE_DP = 20;

    /**
     * Replaces the emoticon codes in editable from start, over count characters, with image
     * spans.
     */
    public static void replaceEmoticons2(Context context, Editable editable, int start, int count) {
        if (context == null || editable == null || count <= 0 || start < 0) {
            return;
        }
        int end = Math.min(editable.length(), start + count);
        Matcher m = EMOTICON.matcher(editable.subSequence(start, end));
        int size = Math.round(EMOTICON_SIZE_DP * context.getResources().getDisplayMetrics().density);
        while (m.find()) {
            String code = m.group();
            String name = "emoji_" + code.substring(1, code.length() - 1).toLowerCase();
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    start + m.start(), start + m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
