/*
 * Connects the views of an inflated fragment_beauty_new layout to the fields of a
 * FragmentBeautyNew, and routes clicks on fourteen views to its single OnClick(View) method. bind
 * looks up each id in the source through the Finder, casts the view to the field's declared type
 * and stores it on the target. Views that also need a click get a DebouncingOnClickListener that
 * forwards to target.OnClick. unbind nulls the same twenty fields and nothing else, so bind must
 * run before the fragment reads any of them.
 */
package com.example.lhp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.lhp.R;
import com.example.lhp.mzbanner.MZBannerView;
import com.example.lhp.view.MyScrollview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T so one binder serves FragmentBeautyNew and any subclass; it writes the target's
 * fields directly, which the Java access rules allow only because those fields are non-private and
 * in the same package.
 */
public class FragmentBeautyNew$$ViewBinder<T extends FragmentBeautyNew> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails instead of returning null when the id is absent from
     * source, and castView fails when the view found is not of the field's type; the quoted text
     * names the field or method in that failure message. The first missing id stops binding of
     * everything after it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both banners are bound as MZBannerView: the fragment later gives this one the card pages
        // and the title banner below the picture pages.
        target.fragment_beauty_new_banner = (MZBannerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_banner, "field 'fragment_beauty_new_banner'"), R.id.fragment_beauty_new_banner, "field 'fragment_beauty_new_banner'");
        target.fragment_beauty_new_detailed_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_detailed_ll, "field 'fragment_beauty_new_detailed_ll'"), R.id.fragment_beauty_new_detailed_ll, "field 'fragment_beauty_new_detailed_ll'");
        target.fragment_beauty_new_title_banner = (MZBannerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_title_banner, "field 'fragment_beauty_new_title_banner'"), R.id.fragment_beauty_new_title_banner, "field 'fragment_beauty_new_title_banner'");
        // The card's service list; the four-column project grid is a separate RecyclerView bound
        // further down.
        target.fragment_beauty_new_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_recycler, "field 'fragment_beauty_new_recycler'"), R.id.fragment_beauty_new_recycler, "field 'fragment_beauty_new_recycler'");
        target.fragment_beauty_refreshlayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_refreshlayout, "field 'fragment_beauty_refreshlayout'"), R.id.fragment_beauty_refreshlayout, "field 'fragment_beauty_refreshlayout'");
        target.fragment_beauty_new_detailed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_detailed, "field 'fragment_beauty_new_detailed'"), R.id.fragment_beauty_new_detailed, "field 'fragment_beauty_new_detailed'");
        target.fragment_beauty_new_card_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_card_num, "field 'fragment_beauty_new_card_num'"), R.id.fragment_beauty_new_card_num, "field 'fragment_beauty_new_card_num'");
        target.fragment_beauty_new_no_submit_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_no_submit_ll, "field 'fragment_beauty_new_no_submit_ll'"), R.id.fragment_beauty_new_no_submit_ll, "field 'fragment_beauty_new_no_submit_ll'");
        // Kept in a local because the same view gets both a field and a click listener, so it is
        // looked up only once; the message therefore names both the field and OnClick.
        View view1 = (View) finder.findRequiredView(source, R.id.fragment_beauty_new_no_submit_tv, "field 'fragment_beauty_new_no_submit_tv' and method 'OnClick'");
        target.fragment_beauty_new_no_submit_tv = (TextView) finder.castView(view1, R.id.fragment_beauty_new_no_submit_tv, "field 'fragment_beauty_new_no_submit_tv'");
        // The anonymous listener captures the final target, so it keeps calling OnClick on that
        // fragment even after unbind, which does not remove listeners.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view so OnClick can switch on its id; the fragment's own
                // fast-click filter then runs as a second check after this debounce.
                target.OnClick(view);
            }
        });
        // Same field-plus-listener pattern for the close icon; in OnClick this id hides the
        // pending-appointment row.
        View view2 = (View) finder.findRequiredView(source, R.id.fragment_beauty_new_no_submit_close, "field 'fragment_beauty_new_no_submit_close' and method 'OnClick'");
        target.fragment_beauty_new_no_submit_close = (ImageView) finder.castView(view2, R.id.fragment_beauty_new_no_submit_close, "field 'fragment_beauty_new_no_submit_close'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // From here to the bar view, plain field bindings again: each lookup is required and cast
        // to the declared field type.
        target.fragment_beauty_no_card_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_no_card_ll, "field 'fragment_beauty_no_card_ll'"), R.id.fragment_beauty_no_card_ll, "field 'fragment_beauty_no_card_ll'");
        target.fragment_beauty_new_card_detailed_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_card_detailed_ll, "field 'fragment_beauty_new_card_detailed_ll'"), R.id.fragment_beauty_new_card_detailed_ll, "field 'fragment_beauty_new_card_detailed_ll'");
        target.fragment_beauty_no_card_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_no_card_tv, "field 'fragment_beauty_no_card_tv'"), R.id.fragment_beauty_no_card_tv, "field 'fragment_beauty_no_card_tv'");
        target.fragment_beauty_no_card_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_no_card_img, "field 'fragment_beauty_no_card_img'"), R.id.fragment_beauty_no_card_img, "field 'fragment_beauty_no_card_img'");
        target.fragment_beauty_new_no_more_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_no_more_icon, "field 'fragment_beauty_new_no_more_icon'"), R.id.fragment_beauty_new_no_more_icon, "field 'fragment_beauty_new_no_more_icon'");
        target.fragment_beauty_new_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_title, "field 'fragment_beauty_new_title'"), R.id.fragment_beauty_new_title, "field 'fragment_beauty_new_title'");
        target.tv_actionbar_info_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_info_title, "field 'tv_actionbar_info_title'"), R.id.tv_actionbar_info_title, "field 'tv_actionbar_info_title'");
        target.fragment_beauty_new_title_sort_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_new_title_sort_recycler, "field 'fragment_beauty_new_title_sort_recycler'"), R.id.fragment_beauty_new_title_sort_recycler, "field 'fragment_beauty_new_title_sort_recycler'");
        target.fragment_beauty_scrollview = (MyScrollview) finder.castView((View) finder.findRequiredView(source, R.id.fragment_beauty_scrollview, "field 'fragment_beauty_scrollview'"), R.id.fragment_beauty_scrollview, "field 'fragment_beauty_scrollview'");
        // No castView here because the field is declared as a plain View; this spacer is the one
        // the fragment passes to UiUtils.applyInsets.
        target.fragment_beauty_new_bar_view = (View) finder.findRequiredView(source, R.id.fragment_beauty_new_bar_view, "field 'fragment_beauty_new_bar_view'");
        ((View) finder.findRequiredView(source, R.id.iv_project_beauty, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on the ids have no field: each view is fetched only to attach the
            // listener, and the message names just the OnClick method. OnClick tells all these
            // views apart only by getId().
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_project_charm, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_project_photoelectric, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_project_health, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_new_one_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The eight layout ids wired below follow the same pattern; what a click does depends
            // entirely on whether OnClick's switch has a case for that id.
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_new_two_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_new_three_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_new_four_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_two_one_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_two_two_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_two_three_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fragment_beauty_two_four_ll, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    /**
     * Clears exactly the twenty fields bind assigned, so the released views can be collected while
     * the fragment object lives on; the click-only views and all listeners are left untouched.
     */
    @Override
    public void unbind(T target) {
        // Order matches bind only for readability; each assignment is independent, so the order
        // has no effect.
        target.fragment_beauty_new_banner = null;
        target.fragment_beauty_new_detailed_ll = null;
        target.fragment_beauty_new_title_banner = null;
        target.fragment_beauty_new_recycler = null;
        target.fragment_beauty_refreshlayout = null;
        target.fragment_beauty_new_detailed = null;
        target.fragment_beauty_new_card_num = null;
        target.fragment_beauty_new_no_submit_ll = null;
        target.fragment_beauty_new_no_submit_tv = null;
        target.fragment_beauty_new_no_submit_close = null;
        target.fragment_beauty_no_card_ll = null;
        target.fragment_beauty_new_card_detailed_ll = null;
        target.fragment_beauty_no_card_tv = null;
        target.fragment_beauty_no_card_img = null;
        target.fragment_beauty_new_no_more_icon = null;
        target.fragment_beauty_new_title = null;
        target.tv_actionbar_info_title = null;
        target.fragment_beauty_new_title_sort_recycler = null;
        target.fragment_beauty_scrollview = null;
        target.fragment_beauty_new_bar_view = null;
    }
}
