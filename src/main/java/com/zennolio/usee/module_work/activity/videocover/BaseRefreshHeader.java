/*
 * Builds a SmartRefreshLayout pull-to-refresh header in code with the same look as
 * BaseRefreshFoot: a small spinner beside a grey text line in a 60dp row. onStateChanged maps each
 * refresh state to a text and a spinner visibility, and onFinish shows whether the refresh
 * succeeded. The header keeps no flag of its own, so each update depends only on the state or
 * result passed in.
 */
package com.zennolio.usee.module_work.activity.videocover;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zennolio.usee.module_work.R;

/**
 * Pull-to-refresh header of the video cover lists: a spinner and a line of text that follows the
 * pull ("pull down", "release", "refreshing", "done").
 */
public class BaseRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView titleText;

    public BaseRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // DensityUtil.dp2px converts the 60dp row height and the spinner's 20dp size and 10dp gap
        // into pixels for the current density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        // The small spinner style comes from the default style attribute; it stays hidden until a
        // refresh starts.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        progressParams.rightMargin = DensityUtil.dp2px(10);
        addView(progressBar, progressParams);
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#999999"));
        titleText.setTextSize(14);
        titleText.setText(R.string.refresh_header_pulling);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // For example, pulling past the trigger point gives ReleaseToRefresh, which changes only
        // the text, so the spinner stays hidden from the pulling state. Load-more states fall to
        // default and change nothing.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(GONE);
                titleText.setText(R.string.refresh_header_pulling);
                break;
            case ReleaseToRefresh:
                titleText.setText(R.string.refresh_header_release);
                break;
            case RefreshReleased:
            case Refreshing:
                progressBar.setVisibility(VISIBLE);
                titleText.setText(R.string.refresh_header_refreshing);
                break;
            case RefreshFinish:
                progressBar.setVisibility(GONE);
                titleText.setText(R.string.refresh_header_finish);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content while pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The background takes the first colour and the text the second. Missing colours leave the
        // current ones in place.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    /**
     * Only state changes and finish results matter to this header, so the drag and animation
     * callbacks do nothing.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Unlike the footer, nothing suppresses this, so every finish shows its success or failure
        // text.
        progressBar.setVisibility(GONE);
        titleText.setText(success ? R.string.refresh_header_finish : R.string.refresh_header_failed);
        // The delay in milliseconds the layout waits before closing the header.
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
