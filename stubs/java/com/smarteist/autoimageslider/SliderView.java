package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the auto image slider library (not served here): shows one page of its adapter at
 * a time, with a dot per page below it, and once auto cycling starts moves to the next page (or
 * the previous one, for direction 1) every scroll time.
 */
public class SliderView extends FrameLayout {

    private static final int DOT_RADIUS = 6;

    private SliderViewAdapter adapter;
    private int currentPage;
    private int direction;
    private long scrollTimeMillis = 2000;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0x80FFFFFF;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                int count = adapter.getCount();
                showPage((currentPage + (direction == 1 ? count - 1 : 1)) % count);
            }
            postDelayed(this, scrollTimeMillis);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setPadding(0, 0, 0, DOT_RADIUS * 4);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        currentPage = position;
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
        invalidate();
    }

    /**
     * The animation is ignored in this stub, which only swaps pages; the library's SliderView
     * applies it as the transition between pages.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeMillis);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentPage ? selectedColor : unselectedColor);
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * DOT_RADIUS * 4, getHeight() - DOT_RADIUS * 2, DOT_RADIUS, dotPaint);
        }
    }
}
