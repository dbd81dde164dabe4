/*
 * Draws a level badge: a square rank icon overlapping the left end of a bar that reads "Lv.N", all
 * sized from the view's height. onMeasure derives every dimension from that height, falling back
 * to 21dp, and onDraw fetches both bitmaps through LevelUtil on each pass, scales and places them
 * with matrices, and centres the text on the bar. setLevelInfo updates mark and level and asks for
 * both a redraw and a new measure, since the bar's bottom offset depends on the level.
 */
package com.zennolio.usee.module_work.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.ixderen.module.lib.utils.DeviceUtil;
import com.zennolio.usee.module_work.utils.LevelUtil;

/**
 * 等级组件
 */

public class LevelView extends View
{
    private final String TAG = "LevelView";
    private Context context;
    //当前等级
    private int curLevel = 1;
    //当前阶位
    private int curMark = 1;

    //阶位对象
    private float mark_width = 0;
    private float mark_height = 0;
    /**
     * Scales the mark bitmap to the square mark size.
     */
    private Matrix mark_matrix;

    //等级对象
    private float level_width = 0;
    private float level_height = 0;
    //等级对象距离阶位的左边的距离、等级对象距离阶位的底部的距离
    private float lv_margin_mark_bottom = 0, lv_margin_mark_left = 0;
    //等级对象的字体颜色
    private int lv_text_color = Color.parseColor("#ffffff");
    //等级对象的字体样式
    private Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
    //等级对象的字体的字号
    private float lv_text_size = 0;
    //等级对象的字体距离等级对象的左边的距离
    private float lv_text_padding_left = 0;

    private Paint mPaint;
    /**
     * Used twice per draw: first to scale the bar background, then to translate the scaled copy
     * into place.
     */
    private Matrix lv_matrix;

    //更新当前阶位、当前等级,重新绘制
    public void setLevelInfo(int mark , int level){
        curMark = mark;
        curLevel = level;
        // A new measure is needed because onMeasure picks the bar's bottom offset from curLevel.
        invalidate();
        requestLayout();
    }

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.lv_matrix = new Matrix();
        this.mark_matrix = new Matrix();
        mPaint = new Paint();
        mPaint.setTypeface(font);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // A height that is not EXACTLY, not positive or above 1000px falls back to 21dp.
        if (heightSpecMode != MeasureSpec.EXACTLY || heightSpecSize <= 0 || heightSpecSize > 1000) {
            heightSpecSize = DeviceUtil.dp2px(context, 21);
            //父控件没有给出确定的高度时,使用默认的高度
        }

        int heightDp = DeviceUtil.px2dp(context, heightSpecSize);
        // The mark is a square as tall as the view. At 21dp the bar is 0.7125 × 21 ≈ 15dp tall and
        // 1.875 × 21 ≈ 39dp wide, starting 10dp in (integer 21 / 2), so the mark covers its left
        // end; the width is mark plus bar minus that overlap plus 2px.
        mark_width = mark_height = heightSpecSize;
        level_height = DeviceUtil.dp2px(context,(float) (0.7125 * heightDp));
        level_width = DeviceUtil.dp2px(context,(float) (1.875 * heightDp));
        lv_margin_mark_left = DeviceUtil.dp2px(context,heightDp / 2);

        // From level 39 up the bar sits lower, at 0.0825 instead of 0.1425 of the height above the
        // bottom.
        if(curLevel < 39){
            lv_margin_mark_bottom = DeviceUtil.dp2px(context,(float) (0.1425 * heightDp));
        }else{
            lv_margin_mark_bottom = DeviceUtil.dp2px(context,(float) (0.0825 * heightDp));
        }
        lv_text_size = DeviceUtil.dp2px(context,(float) (0.5625 * heightDp));
        lv_text_padding_left = DeviceUtil.dp2px(context,(float) (0.43 * heightDp));

        float px_width = mark_width + level_width - lv_margin_mark_left + 2;
        setMeasuredDimension((int)Math.ceil(px_width), (int)Math.ceil(mark_height));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @SuppressLint("DrawAllocation")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bitmaps are fetched and the background rescaled on every draw.
        Bitmap bt_mark = LevelUtil.getStatusIcon(context,curMark);
        //扩放当前等级背景图
        Bitmap bt_levelBg = BitmapFactory.decodeResource(context.getResources(), LevelUtil.getLevelBgResource(context, curLevel));
        lv_matrix.setScale(level_width / bt_levelBg.getWidth(), level_height / bt_levelBg.getHeight());
        Bitmap btScaleLevel = Bitmap.createBitmap(bt_levelBg, 0, 0, bt_levelBg.getWidth(), bt_levelBg.getHeight(), lv_matrix, false);

        float lv_x = lv_margin_mark_left;
        // The bar's top is placed so its bottom sits lv_margin_mark_bottom above the view's bottom
        // edge.
        float lv_y = mark_height - level_height - lv_margin_mark_bottom;
        lv_matrix.setTranslate(lv_x, lv_y);
        canvas.drawBitmap(btScaleLevel, lv_matrix, mPaint);

        //扩放当前阶位
        if(bt_mark != null && mark_matrix != null){
            mark_matrix.setScale(mark_width / bt_mark.getWidth(), mark_height / bt_mark.getHeight());
            canvas.drawBitmap(LevelUtil.getStatusIcon(context,curMark), mark_matrix, mPaint);

            mPaint.setColor(lv_text_color);
            mPaint.setTextSize(lv_text_size);
            // The baseline centres the text vertically in the bar; text_x centres it horizontally,
            // shifted right by half of lv_text_padding_left to clear the mark.
            float baseline = lv_y + (level_height - (mPaint.descent() + mPaint.ascent())) / 2;
            String str_level = "Lv." + curLevel;
            float text_x = lv_x + (level_width + lv_text_padding_left - mPaint.measureText(str_level)) / 2;

            canvas.drawText(str_level, text_x , baseline, mPaint);
        }
    }

}
