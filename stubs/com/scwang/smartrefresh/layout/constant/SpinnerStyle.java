/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package): how a header or footer
 * moves while pulled: Translate moves it in with the content, FixedBehind leaves it in place under
 * the content, FixedFront leaves it in place over the content (which then does not move). Scale and
 * MatchLayout are laid out like Translate here.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
