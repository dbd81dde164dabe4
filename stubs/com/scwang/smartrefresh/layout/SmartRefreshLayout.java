/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves (the served 2.x kernel is AndroidX under another package). A ViewGroup around one content
 * view: pulling the content down at its top (past the header's height) starts a refresh, pulling
 * it up at its end (past the footer's height) starts a load-more, and autoRefresh() /
 * autoLoadMore() start them directly. Starting one calls the listener at once; finishRefresh() /
 * finishLoadMore() end it (state back to None, header / footer hidden). Without a header or footer
 * set, a small spinning indicator is used. Layout XML may give app:srlEnableRefresh and
 * app:srlEnableLoadMore, and may hold RefreshHeader / RefreshFooter views next to the content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Unlike the real SmartRefreshLayout, which takes part in nested scrolling as a
 * NestedScrollingParent, this layout finds the content's scroll edge only by calling
 * canScrollVertically on the views under the touch.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContentView;
    private View mHeaderView;
    private View mFooterView;
    /** Null while the default indicator is the header. */
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mHeaderBackgroundColor;
    private int mFooterBackgroundColor;
    private final Paint mBackgroundPaint = new Paint();

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Set once load-more was switched explicitly; a load-more listener then no longer turns it on. */
    private boolean mManualLoadMore = false;

    private RefreshState mState = RefreshState.None;
    /** Current offset of the content: positive pulled down, negative pulled up. */
    private int mSpinner;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mPullingDown;

    private final RefreshKernel mKernel = new Kernel();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(60);
        mFooterHeight = DensityUtil.dp2px(60);
        // Only these two attributes are read, by name; the real layout reads all of its srl
        // attributes (colors, heights, drag rates and more) through its styleable, so any other
        // srl attribute in the XML has no effect here.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srlEnableRefresh".equals(name)) {
                    mEnableRefresh = attrs.getAttributeBooleanValue(i, mEnableRefresh);
                } else if ("srlEnableLoadMore".equals(name)) {
                    mEnableLoadMore = attrs.getAttributeBooleanValue(i, mEnableLoadMore);
                    mManualLoadMore = true;
                }
            }
        }
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeaderView == null) {
                mRefreshHeader = (RefreshHeader) child;
                mHeaderView = child;
            } else if (child instanceof RefreshFooter && mFooterView == null) {
                mRefreshFooter = (RefreshFooter) child;
                mFooterView = child;
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        hideEdges();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContentView == null && child != mHeaderView && child != mFooterView
                && !(child instanceof RefreshInternal) && !(child instanceof Indicator)) {
            mContentView = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContentView) {
            mContentView = null;
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mRefreshHeader = header;
        mHeaderView = header.getView();
        mHeaderInitialized = false;
        addEdgeView(mHeaderView, header.getSpinnerStyle() == SpinnerStyle.FixedFront ? -1 : 0);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mRefreshFooter = footer;
        mFooterView = footer.getView();
        mFooterInitialized = false;
        addEdgeView(mFooterView, footer.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : -1);
        return this;
    }

    private void addEdgeView(View view, int index) {
        LayoutParams lp = view.getLayoutParams();
        MarginLayoutParams params;
        if (lp == null) {
            params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else if (lp instanceof MarginLayoutParams) {
            params = (MarginLayoutParams) lp;
        } else {
            params = new MarginLayoutParams(lp);
        }
        addView(view, index, params);
        hideEdges();
    }

    /** Without a header or footer set, a spinning indicator stands in (added while measuring). */
    private void ensureEdges() {
        if (mHeaderView == null) {
            mHeaderView = new Indicator(getContext());
            addViewInLayout(mHeaderView, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)), true);
        }
        if (mFooterView == null) {
            mFooterView = new Indicator(getContext());
            addViewInLayout(mFooterView, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)), true);
        }
        if (mHeaderView instanceof Indicator) {
            ((Indicator) mHeaderView).setSpinning(mState == RefreshState.Refreshing);
        }
        if (mFooterView instanceof Indicator) {
            ((Indicator) mFooterView).setSpinning(mState == RefreshState.Loading);
        }
        hideEdges();
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureEdges();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            contentWidth = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int headerHeight = measureEdge(mHeaderView, width, height);
        if (headerHeight > 0) {
            mHeaderHeight = headerHeight;
        }
        int footerHeight = measureEdge(mFooterView, width, height);
        if (footerHeight > 0) {
            mFooterHeight = footerHeight;
        }
        if (mRefreshHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mRefreshFooter != null && !mFooterInitialized) {
            mFooterInitialized = true;
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, maxDrag(mFooterHeight));
        }
    }

    private int measureEdge(View view, int width, int height) {
        if (view == null) {
            return 0;
        }
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int heightSpec;
        if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (lp.height == LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContentView.layout(cl, ct, cl + mContentView.getMeasuredWidth(), ct + mContentView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int h = mHeaderView.getMeasuredHeight();
            // A Translate header waits above the top edge; a fixed one sits at the top.
            int ht = isFixed(mRefreshHeader) ? top : top - h;
            mHeaderView.layout(hl, ht, hl + mHeaderView.getMeasuredWidth(), ht + h);
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int h = mFooterView.getMeasuredHeight();
            int ft = isFixed(mRefreshFooter) ? bottom - h : bottom;
            mFooterView.layout(fl, ft, fl + mFooterView.getMeasuredWidth(), ft + h);
        }
        applySpinner();
    }

    private static boolean isFixed(RefreshInternal internal) {
        if (internal == null) {
            return false;
        }
        SpinnerStyle style = internal.getSpinnerStyle();
        return style == SpinnerStyle.FixedBehind || style == SpinnerStyle.FixedFront;
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    /** Places content, header and footer for the current spinner offset. */
    private void applySpinner() {
        boolean headerFront = mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront;
        boolean footerFront = mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedFront;
        if (mContentView != null) {
            boolean still = (mSpinner > 0 && headerFront) || (mSpinner < 0 && footerFront);
            mContentView.setTranslationY(still ? 0 : mSpinner);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(isFixed(mRefreshHeader) ? 0 : Math.max(mSpinner, 0));
            mHeaderView.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(isFixed(mRefreshFooter) ? 0 : Math.min(mSpinner, 0));
            mFooterView.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    private void hideEdges() {
        if (mHeaderView != null && mSpinner <= 0) {
            mHeaderView.setVisibility(INVISIBLE);
        }
        if (mFooterView != null && mSpinner >= 0) {
            mFooterView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Background asked for by a header or footer through requestDrawBackgroundFor.
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mBackgroundPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mBackgroundPaint);
        } else if (mSpinner < 0 && mFooterBackgroundColor != 0) {
            int bottom = getHeight() - getPaddingBottom();
            mBackgroundPaint.setColor(mFooterBackgroundColor);
            canvas.drawRect(0, bottom + mSpinner, getWidth(), bottom, mBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        if (old == spinner) {
            return;
        }
        mSpinner = spinner;
        applySpinner();
        if (mRefreshHeader != null && (spinner > 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            mRefreshHeader.onMoving(dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mRefreshFooter != null && (spinner < 0 || old < 0)) {
            int offset = Math.max(-spinner, 0);
            mRefreshFooter.onMoving(dragging, offset / (float) mFooterHeight, offset, mFooterHeight, maxDrag(mFooterHeight));
        }
    }

    // ---- state ----

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mHeaderView instanceof Indicator) {
            ((Indicator) mHeaderView).setSpinning(state == RefreshState.Refreshing);
        }
        if (mFooterView instanceof Indicator) {
            ((Indicator) mFooterView).setSpinning(state == RefreshState.Loading);
        }
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        // The content jumps straight to the header height and stays there while refreshing; the
        // real layout animates it there.
        moveSpinner(mHeaderHeight, false);
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /**
     * Only a pull past the footer height or autoLoadMore() reaches this; the real layout, whose
     * auto load-more is on by default, also starts loading by itself once the content is scrolled
     * to its end.
     */
    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        moveSpinner(-mFooterHeight, false);
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, maxDrag(mFooterHeight));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // Runs on the calling thread with no pull animation, so onRefresh fires before this
        // returns; the real autoRefresh() animates the header open first and calls onRefresh only
        // when that ends.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            if (mRefreshHeader != null) {
                // The real layout keeps the header shown for the milliseconds its onFinish returns
                // and then animates the content back; here the state passes through RefreshFinish,
                // the spinner snaps to 0 and the state is None again, all within this call.
                mRefreshHeader.onFinish(this, true);
            }
            setState(RefreshState.RefreshFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            if (mRefreshFooter != null) {
                // As in finishRefresh, the footer is hidden at once, with no finish delay and no
                // animation back, unlike the real layout.
                mRefreshFooter.onFinish(this, true);
            }
            setState(RefreshState.LoadFinish);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    // ---- settings ----

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDragStart(ev, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDragStart(ev, false);
                }
                if (mDragging) {
                    onDrag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A vertical move past the touch slop starts a pull when the content can't scroll that way. */
    private void checkDragStart(MotionEvent ev, boolean checkContent) {
        if (mState != RefreshState.None) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mEnableRefresh && !(checkContent && canContentScroll(-1))) {
            mPullingDown = true;
            mDragging = true;
            mDragStartY = mDownY + mTouchSlop;
        } else if (dy < 0 && mEnableLoadMore && !(checkContent && canContentScroll(1))) {
            mPullingDown = false;
            mDragging = true;
            mDragStartY = mDownY - mTouchSlop;
        }
        if (mDragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean canContentScroll(int direction) {
        return mContentView != null && canScroll(mContentView, direction,
                mDownX - mContentView.getLeft(), mDownY - mContentView.getTop());
    }

    /** Whether the view, or a descendant under (x, y) in its coordinates, can scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    private void onDrag(float y) {
        int spinner = (int) ((y - mDragStartY) * DRAG_RATE);
        if (mPullingDown) {
            spinner = Math.min(Math.max(spinner, 0), maxDrag(mHeaderHeight));
            moveSpinner(spinner, true);
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.max(Math.min(spinner, 0), -maxDrag(mFooterHeight));
            moveSpinner(spinner, true);
            setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (mState == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            // The real layout animates the content back to its rest position on a cancelled pull;
            // here it snaps back at once.
            moveSpinner(0, false);
            setState(RefreshState.None);
        } else if (mState == RefreshState.PullUpToLoad) {
            setState(RefreshState.PullUpCanceled);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    // ---- layout params ----

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHeaderView instanceof Indicator) {
            ((Indicator) mHeaderView).setSpinning(false);
        }
        if (mFooterView instanceof Indicator) {
            ((Indicator) mFooterView).setSpinning(false);
        }
    }

    private class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            SmartRefreshLayout.this.setState(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, @ColorInt int backgroundColor) {
            if (internal == mRefreshHeader) {
                mHeaderBackgroundColor = backgroundColor;
            } else if (internal == mRefreshFooter) {
                mFooterBackgroundColor = backgroundColor;
            }
            invalidate();
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(@NonNull RefreshInternal internal) {
            requestLayout();
            return this;
        }
    }

    /** The stand-in header / footer: a spinner drawn in the middle while refreshing or loading. */
    private static class Indicator extends View {
        private final ProgressDrawable drawable = new ProgressDrawable();
        private final int size = DensityUtil.dp2px(20);

        Indicator(Context context) {
            super(context);
            drawable.setCallback(this);
        }

        void setSpinning(boolean spinning) {
            if (spinning) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }

        @Override
        protected boolean verifyDrawable(@NonNull Drawable who) {
            return who == drawable || super.verifyDrawable(who);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int cx = getWidth() / 2;
            int cy = getHeight() / 2;
            drawable.setBounds(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            drawable.draw(canvas);
        }
    }
}
