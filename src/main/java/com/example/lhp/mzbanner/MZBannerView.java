/*
 * Banner that puts a ViewPager with one page per data item in a frame, with a row of indicator
 * dots overlaid at the bottom. setPages builds the pages and dots and installs a fresh adapter.
 * start posts a self-repeating main-thread runnable that turns one page per delayedTime and wraps
 * to the first page, and pause removes it. A page-change listener keeps the highlighted dot in
 * step with the current page, whether the user swipes or autoplay moves it. Call setIndicatorRes
 * before setPages, because dots get images only in selectIndicator.
 */
package com.example.lhp.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.example.lhp.mzbanner.holder.MZHolderCreator;
import com.example.lhp.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部指示点，a() 开始自动轮播，b() 暂停
 */
public class MZBannerView extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Current page views; autoPlay takes its modulo from this list's size, so it must match the
     * adapter's count.
     */
    private List<View> pages = new ArrayList<View>();
    private int unselectedRes;
    private int selectedRes;
    /**
     * Milliseconds between automatic page turns, also used as the first delay after start.
     */
    private int delayedTime = 3000;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page: with three pages, index 2 moves to (2 + 1) % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            // Reposting itself keeps the loop going until pause or start removes the callback.
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
    }

    public void setDelayedTime(int ms) {
        this.delayedTime = ms;
    }

    /**
     * 页面切换动画时长：ViewPager 没有公开接口，替换它的 Scroller 并固定滚动时长
     */
    public void setDuration(final int ms) {
        // The override ignores the duration ViewPager asks for and always scrolls for ms
        // milliseconds, for both swipe settling and setCurrentItem.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, ms);
                }
            });
        } catch (ReflectiveOperationException e) {
            // 取不到字段时保持 ViewPager 默认速度
        }
    }

    /**
     * 每页用 creator.createViewHolder() 新建一个 holder，创建页面并绑定该页数据
     */
    public <T> void setPages(List<T> data, MZHolderCreator creator) {
        final List<View> views = new ArrayList<View>();
        // Old dots are removed so the row has exactly one dot per new page.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), i, data.get(i));
            views.add(view);
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dotLp.leftMargin = dp(3);
            dotLp.rightMargin = dp(3);
            indicatorLayout.addView(dot, dotLp);
        }
        // With one page or none the row is hidden, since there is nothing to switch between.
        indicatorLayout.setVisibility(views.size() > 1 ? VISIBLE : GONE);
        // pages is swapped before the adapter is set, so a pending autoPlay already counts the new
        // pages.
        pages = views;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the page view itself, so identity is the test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Lights the first dot to match the pager's first page.
        selectIndicator(0);
    }

    /**
     * 开始自动轮播（多于一页时）
     */
    public void start() {
        // Removing first means repeated start calls never leave two loops running.
        handler.removeCallbacks(autoPlay);
        if (pages.size() > 1) {
            handler.postDelayed(autoPlay, delayedTime);
        }
    }

    /**
     * 暂停自动轮播
     */
    public void pause() {
        handler.removeCallbacks(autoPlay);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position ? selectedRes : unselectedRes);
        }
    }

    private int dp(int value) {
        // Truncates to whole pixels: 8 dp at density 2.75 gives 22, and 3 dp gives 8.25, stored as
        // 8.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
