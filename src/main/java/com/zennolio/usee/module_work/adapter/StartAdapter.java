/*
 * A rating row: the adapter shows one item per star, with the count clamped so it is never
 * negative. Each item is a fixed-size ImageView holding its own StarDrawable. Binding does nothing
 * because every item looks the same. The drawable rebuilds its star outline whenever its bounds
 * change, and draw only fills that outline.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A row of star icons, one per star of the rating: new StartAdapter(context, 3) shows three gold
 * stars.
 */
public class StartAdapter extends RecyclerView.Adapter<StartAdapter.StarHolder> {
    private final Context context;
    private final int star;

    public StartAdapter(Context context, int star) {
        this.context = context;
        // A negative rating becomes zero, so getItemCount never reports a negative size.
        this.star = Math.max(0, star);
    }

    @NonNull
    @Override
    public StarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 12 dp to pixels, truncating; at density 2.0 this gives 24 px, gap = 24 / 6 = 4
        // px each side, so each star takes 32 px of the row.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        int gap = size / 6;
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(gap, 0, gap, 0);
        image.setLayoutParams(lp);
        // Each image gets a new drawable, because a StarDrawable keeps a path built from its own
        // bounds.
        image.setImageDrawable(new StarDrawable());
        return new StarHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull StarHolder holder, int position) {
        // Every item is the same star.
    }

    @Override
    public int getItemCount() {
        // The clamped rating is the item count, so a rating of 3 gives three stars and 0 gives an
        // empty row.
        return star;
    }

    static class StarHolder extends RecyclerView.ViewHolder {
        StarHolder(ImageView itemView) {
            super(itemView);
        }
    }

    /**
     * A filled five-pointed star in gold, filling its bounds.
     */
    private static class StarDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        StarDrawable() {
            paint.setColor(Color.parseColor("#FFC107"));
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // The path is rebuilt here rather than in draw, so drawing only replays it. The star
            // is centred and sized by the shorter side of the bounds.
            path.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            float inner = outer * 0.4f;
            // Ten vertices, 36 degrees apart, starting straight up at -90 degrees: even i is a tip
            // on the outer radius, odd i is a notch at 0.4 of it. For 24x24 bounds, outer is 12
            // and inner 4.8, so vertex 0 sits 12 px above the centre.
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the corners outside the star are left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
