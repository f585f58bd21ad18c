/*
 * Collects settings for one guide overlay; GuideController reads these package-private fields
 * directly when it shows and draws the mask.
 */
package com.example.lhp.utils.guiderview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导层配置；createGuide() 生成 GuideController
 */
public class GuideBuilder {

    /**
     * Required: show reads this view's position and size, so set it before calling show.
     */
    View targetView;
    /**
     * If this is left at 0, the mask is fully transparent.
     */
    int alpha;
    int corner;          // 高亮圆角，dp
    int padding;         // 高亮区域外扩，dp
    boolean overlayTarget;
    /**
     * Any value other than 1 or 2 draws a rectangle, including the default 0.
     */
    int graphStyle;      // 0 矩形，1 圆形，2 圆角矩形
    boolean outsideTouchable;
    GuideDismissListener listener;
    /**
     * Hints are added to the mask in this order, so later ones are drawn over earlier ones where
     * they overlap.
     */
    List<Component> components = new ArrayList<Component>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * 遮罩透明度 0~255
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Used only when graphStyle is 2, and multiplied by screen density when the guide is shown.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /**
     * Example: 4 dp at density 2 widens every side of the highlight by 8 pixels.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * true 时遮罩也盖住目标，不挖空
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int graphStyle) {
        this.graphStyle = graphStyle;
        return this;
    }

    /**
     * false：点击任意处关闭；true：高亮区域外的触摸传给下面的界面，点高亮区域关闭
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(GuideDismissListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideController createGuide() {
        // The controller shares this builder, so setter calls made afterward still reach it
        // through the shared fields.
        return new GuideController(this);
    }

    public interface GuideDismissListener {
        void onShown();

        void onDismiss();
    }
}
