/*
 * Shows a guide overlay on top of an Activity's decor view. show measures the target in window
 * coordinates, widens it by the padding, builds a MaskView with one child per Component, and adds
 * it above all other content. The mask dims the window with the target cut out, places each hint
 * above or below the cut-out, and calls dismiss on a tap; dismiss removes the mask and notifies
 * the listener.
 */
package com.example.lhp.utils.guiderview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在 Activity 的 DecorView 上加一层遮罩：变暗、挖出目标区域、显示各 Component 的提示，点击关闭
 */
public class GuideController {

    private GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    /**
     * Holds the mask from the last show; dismiss uses it to find and remove the overlay.
     */
    private MaskView maskView;

    GuideController(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * true（默认）：目标尚未布局或不在窗口内时不显示；false：直接按当前位置显示
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View target = builder.targetView;
        int[] loc = new int[2];
        // Window coordinates match the decor view's coordinates, so the rectangle can be used
        // directly inside the full-window mask.
        target.getLocationInWindow(loc);
        // A zero width means the target is not laid out yet; a top-left corner outside the decor
        // bounds means the target is off screen.
        if (shouldCheckLocInWindow && (target.getWidth() == 0
                || !new RectF(0, 0, decor.getWidth(), decor.getHeight()).contains(loc[0], loc[1]))) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        float pad = builder.padding * density;
        // Example: a target at (100, 200), 50 by 40 pixels, with padding 4 dp at density 2 gives
        // rect (92, 192, 158, 248).
        RectF rect = new RectF(loc[0] - pad, loc[1] - pad,
                loc[0] + target.getWidth() + pad, loc[1] + target.getHeight() + pad);
        maskView = new MaskView(activity, rect, builder.corner * density);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View hint = component.getView(inflater);
            // The anchor is stored in the view tag so that onLayout can read it back.
            hint.setTag(component.getAnchor());
            maskView.addView(hint, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        // Returns quietly when the guide was never shown or is already removed, so onDismiss fires
        // once per shown mask.
        if (maskView == null || maskView.getParent() == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private RectF rect;
        private float corner;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF rect, float corner) {
            super(context);
            this.rect = rect;
            this.corner = corner;
            // alpha is read only here, so a later setAlpha does not change a mask that is already
            // shown.
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            // With even-odd filling, the inner shape overlaps the full-size rectangle and is left
            // unpainted, which cuts the hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!builder.overlayTarget) {
                if (builder.graphStyle == 1) {
                    path.addCircle(rect.centerX(), rect.centerY(),
                            Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                } else if (builder.graphStyle == 2) {
                    path.addRoundRect(rect, corner, corner, Path.Direction.CW);
                } else {
                    path.addRect(rect, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }

        /**
         * 提示放在高亮区域上方或下方，水平居中于目标并限制在屏幕内
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Centres the hint on the target, then clamps it inside the mask: a centre of 125
                // and a width of 300 give -25, which is clamped to 0.
                int x = Math.max(0, Math.min((int) rect.centerX() - w / 2, getWidth() - w));
                int y = (Integer) child.getTag() == Component.ANCHOR_TOP ? (int) rect.top - h : (int) rect.bottom;
                child.layout(x, y, x + w, y + h);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false leaves the event unconsumed, so views underneath can take it.
            if (builder.outsideTouchable && !rect.contains(event.getX(), event.getY())) {
                return false;
            }
            // true is also returned on ACTION_DOWN, which is what makes the later ACTION_UP arrive
            // here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
