/*
 * Builds the dialog lazily: the chained setters only store fields, and the first show() turns them
 * into a dialog. That dialog is kept and reused by later show() and dismiss() calls. The label is
 * read only at that point, while the cancel flag is also pushed to an already built dialog.
 * Progress values live in this object, and the ring reads them each time it draws; setProgress and
 * setMaxProgress just store a value and ask for a redraw.
 */
package com.zennolio.usee.module_common.kprogress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small modal progress box: a ring that fills as progress goes from 0 to the maximum, with a
 * label under it, on a dark rounded panel in the middle of the screen. Built with create(context)
 * and the chained setters, then show(). setProgress may be called from any thread.
 */
public class KProgressHUD {

    public enum Style {
        /** A ring that fills with the progress. */
        ANNULAR_DETERMINATE
    }

    private final Context context;
    /**
     * Null until the first show(); built once by buildDialog and then reused, so later setLabel
     * calls do not change what is shown.
     */
    private Dialog dialog;
    /**
     * Created inside buildDialog; before the first show() it is null, so refresh() does nothing
     * and the values wait until the first draw.
     */
    private AnnularView annularView;
    private String label;
    private boolean cancellable = true;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Volatile because setProgress may run on a worker thread while onDraw reads these fields on
     * the UI thread.
     */
    private volatile int maxProgress = 100;
    private volatile int progress;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * There is one style, the filling ring.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * The back key cancels the box and calls the listener; a null listener makes it not
     * cancellable.
     */
    public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        // A null listener both clears the listener and turns cancelling off, so the back key then
        // does nothing.
        return setCancellable(listener != null);
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        // If the dialog already exists, the flag is applied at once; otherwise buildDialog reads
        // the field when it creates the dialog.
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        refresh();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        // The check makes a repeated show() harmless while the dialog is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void refresh() {
        if (annularView != null) {
            // postInvalidate can be called from any thread and only queues a redraw, which then
            // reads the current progress.
            annularView.postInvalidate();
        }
    }

    private Dialog buildDialog() {
        // Sizes are given in dp and scaled by density; at density 2.0 the padding is 40 px, the
        // ring 80 px and the corner radius 20 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        panel.setBackground(background);

        annularView = new AnnularView(context, density);
        int size = (int) (40 * density);
        panel.addView(annularView, new LinearLayout.LayoutParams(size, size));

        TextView labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(14);
        labelView.setText(label);
        // A null label hides the text view so the panel wraps the ring alone.
        labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = (int) (8 * density);
        panel.addView(labelView, labelParams);

        Dialog result = new Dialog(context);
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);
        result.setContentView(panel);
        Window window = result.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded dark panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        result.setCancelable(cancellable);
        // Touching outside never cancels; only the back key can, and only when the box is
        // cancellable.
        result.setCanceledOnTouchOutside(false);
        result.setOnCancelListener(cancelListener);
        return result;
    }

    /**
     * Grey full ring with a white arc from the top, clockwise, for progress / maxProgress.
     */
    private class AnnularView extends View {
        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private final float stroke;

        AnnularView(Context context, float density) {
            super(context);
            stroke = 3 * density;
            track.setStyle(Paint.Style.STROKE);
            track.setStrokeWidth(stroke);
            track.setColor(0x44FFFFFF);
            arc.setStyle(Paint.Style.STROKE);
            arc.setStrokeWidth(stroke);
            arc.setStrokeCap(Paint.Cap.ROUND);
            arc.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Insets the oval by the stroke width so the stroke is not clipped at the edges; an 80
            // px view with a 6 px stroke draws within 6..74.
            bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            canvas.drawOval(bounds, track);
            // Reads maxProgress once so the zero check and the division use the same value even if
            // another thread changes it.
            int max = maxProgress;
            // Example: progress 30 with max 120 gives 0.25, a 90 degree sweep; progress above max
            // is clamped to a full ring, and max 0 or less draws no arc.
            float fraction = max <= 0 ? 0f : Math.max(0f, Math.min(1f, progress / (float) max));
            // The arc starts at -90 degrees (the top), and a positive sweep runs clockwise.
            canvas.drawArc(bounds, -90f, 360f * fraction, false, arc);
        }
    }
}
