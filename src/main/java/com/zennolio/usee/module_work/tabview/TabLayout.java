package com.zennolio.usee.module_work.tabview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs with a sliding indicator under the selected one, usually bound to a ViewPager.
 * Tabs share the width equally and scroll sideways when their content is wider than the view.
 * A tab shows the page title, or the view given to Tab.setCustomView; the selected tab's view
 * (and its children) are in the selected state.
 * <p>
 * setupWithViewPager makes one tab per page, keeps the selection and the indicator in step with
 * the pager, and moves the pager when a tab is clicked. setTabsFromPagerAdapter only makes the
 * tabs. The first tab added is selected; selecting fires the listeners' onTabUnselected (old
 * tab), then onTabSelected (new tab), or onTabReselected for the tab already selected.
 */
public class TabLayout extends HorizontalScrollView {

    private static final int INDICATOR_COLOR = 0xFFFF0444;
    private static final int INDICATOR_HEIGHT_DP = 2;
    private static final int TAB_PADDING_DP = 12;
    private static final int TAB_TEXT_SIZE_SP = 15;
    private static final int TEXT_COLOR_NORMAL = 0xFF666666;
    private static final int TEXT_COLOR_SELECTED = 0xFF262626;
    private static final long SWITCH_ANIMATION_MS = 250;

    private final SlidingTabStrip tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private Tab selectedTab;

    private ViewPager viewPager;
    private PageChangeListener pageChangeListener;

    private boolean needSwitchAnimation;
    private ValueAnimator indicatorAnimator;
    private boolean scrollPending;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        super.addView(tabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * With true, a tab click slides the indicator to the new tab; otherwise it jumps there. While
     * a ViewPager scrolls, the indicator follows the scroll either way.
     */
    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    /**
     * Width of the indicator in dp, centered under the tab; 0 (the default) spans the whole tab.
     */
    public void setSelectedTabIndicatorWidth(int widthDp) {
        tabStrip.setIndicatorWidth(dpToPx(widthDp));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Null when index is out of range.
     */
    @Nullable
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /**
     * Replaces the tabs with one per page of the adapter, titled with getPageTitle. A null adapter
     * just removes the tabs.
     */
    public void setTabsFromPagerAdapter(@Nullable PagerAdapter adapter) {
        removeAllTabs();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(adapter.getPageTitle(i));
        }
    }

    /**
     * Binds to the pager (null unbinds): rebuilds the tabs from its adapter and selects the tab
     * of its current page.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeListener();
        }
        pager.addOnPageChangeListener(pageChangeListener);
        setTabsFromPagerAdapter(pager.getAdapter());
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            selectTab(current, false, false);
        }
    }

    private void addTab(CharSequence text) {
        Tab tab = new Tab(tabs.size());
        tab.text = text;
        tab.tabView = new TabView(getContext(), tab);
        tabs.add(tab);
        tabStrip.addView(tab.tabView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (selectedTab == null) {
            selectTab(tab, false, false);
        }
    }

    private void removeAllTabs() {
        cancelIndicatorAnimation();
        tabStrip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    /**
     * @param fromUser  a tab click: moves the pager and may animate the indicator
     * @param animate   slide the indicator (only without a pager, which drives it itself)
     */
    private void selectTab(Tab tab, boolean fromUser, boolean animate) {
        Tab previous = selectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        int fromPosition = previous != null ? previous.position : -1;
        selectedTab = tab;
        for (Tab t : tabs) {
            t.tabView.setSelected(t == tab);
        }
        boolean pagerMoves = fromUser && viewPager != null
                && viewPager.getCurrentItem() != tab.position;
        if (!pagerMoves) {
            if (animate && fromPosition >= 0) {
                animateIndicator(fromPosition, tab.position);
            } else {
                cancelIndicatorAnimation();
                setScrollPosition(tab.position, 0f);
            }
        }
        if (previous != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(tab);
        }
        if (pagerMoves && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void animateIndicator(final int from, final int to) {
        cancelIndicatorAnimation();
        indicatorAnimator = ValueAnimator.ofFloat(from, to);
        indicatorAnimator.setDuration(SWITCH_ANIMATION_MS);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                setScrollPosition(position, value - position);
            }
        });
        indicatorAnimator.start();
    }

    private void cancelIndicatorAnimation() {
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
            indicatorAnimator = null;
        }
    }

    /**
     * Puts the indicator at position + offset (towards position + 1) and scrolls that tab into
     * the middle of the view when the tabs are wider than it.
     */
    private void setScrollPosition(int position, float offset) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabStrip.setIndicatorPosition(position, offset);
        View tabView = tabStrip.getChildAt(position);
        if (tabView == null || tabView.getWidth() == 0) {
            scrollPending = true;
            return;
        }
        scrollPending = false;
        View next = tabStrip.getChildAt(position + 1);
        float center = tabView.getLeft() + tabView.getWidth() / 2f;
        if (next != null) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * offset;
        }
        int scrollX = (int) (center - getWidth() / 2f);
        if (needSwitchAnimation) {
            smoothScrollTo(scrollX, 0);
        } else {
            scrollTo(scrollX, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths are known only now, so the indicator is placed again for the selected tab.
        if ((changed || scrollPending) && selectedTab != null && (indicatorAnimator == null || !indicatorAnimator.isRunning())) {
            int position = viewPager != null ? viewPager.getCurrentItem() : selectedTab.position;
            setScrollPosition(position, 0f);
        }
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * One tab: its position, and the view shown for it.
     */
    public final class Tab {
        private int position;
        private CharSequence text;
        private View customView;
        private TabView tabView;

        private Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Null unless setCustomView was called.
         */
        @Nullable
        public View getCustomView() {
            return customView;
        }

        /**
         * Shows view instead of the title; null goes back to the title.
         */
        public Tab setCustomView(@Nullable View view) {
            customView = view;
            tabView.update();
            return this;
        }
    }

    /**
     * Selection changes of the tabs, from clicks and from the bound ViewPager.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private class TabView extends FrameLayout {
        private final Tab tab;
        private final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            int padding = dpToPx(TAB_PADDING_DP);
            setPadding(padding, 0, padding, 0);
            setClickable(true);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
            textView.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{TEXT_COLOR_SELECTED, TEXT_COLOR_NORMAL}));
            update();
        }

        void update() {
            removeAllViews();
            View content = tab.customView;
            if (content == null) {
                textView.setText(tab.text);
                content = textView;
            } else {
                ViewParent parent = content.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(content);
                }
            }
            addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content.setSelected(isSelected());
        }

        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            selectTab(tab, true, needSwitchAnimation);
            return handled;
        }
    }

    /**
     * Holds the tab views and draws the indicator along its bottom edge.
     */
    private class SlidingTabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight;
        private int indicatorWidth;
        private int position = -1;
        private float offset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(INDICATOR_COLOR);
            indicatorHeight = dpToPx(INDICATOR_HEIGHT_DP);
        }

        void setIndicatorWidth(int width) {
            indicatorWidth = Math.max(0, width);
            invalidate();
        }

        void setIndicatorPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = position >= 0 ? getChildAt(position) : null;
            if (tab == null || tab.getWidth() == 0) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0f) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            if (indicatorWidth > 0) {
                float center = (left + right) / 2f;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (indicatorAnimator == null || !indicatorAnimator.isRunning()) {
                setScrollPosition(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != selectedTab) {
                selectTab(tab, false, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
