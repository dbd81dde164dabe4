package com.ixderen.module.lib.utils;

import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Builds a SpannableStringBuilder piece by piece: getBuilder starts the first piece, append starts
 * a new one, and setters style the current piece.
 * <p>Example: getBuilder("111").setResourceId(R.drawable.icon).append(text).create() shows the
 * icon in place of "111", followed by text.
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int resourceId;
        private boolean hasResource;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * Shows this drawable in place of the current piece's text.
         */
        public Builder setResourceId(@DrawableRes int resourceId) {
            this.resourceId = resourceId;
            this.hasResource = true;
            return this;
        }

        /**
         * Ends the current piece and starts a new one with this text (null counts as "").
         */
        public Builder append(CharSequence text) {
            flush();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return builder;
        }

        private void flush() {
            CharSequence piece = text == null ? "" : text;
            int start = builder.length();
            builder.append(piece);
            int end = builder.length();
            if (hasResource && end > start) {
                builder.setSpan(new ImageSpan(ApplicationUtils.getContext(), resourceId),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            hasResource = false;
            resourceId = 0;
        }
    }
}
