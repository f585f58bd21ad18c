/*
 * Wires FragmentBeauty's view fields and click handlers to the views of its layout through
 * ButterKnife, and clears those fields again on unbind. bind looks up each id in source, casts the
 * view to the field's type and stores it, so a missing id or a wrong view type fails during bind.
 * Both tv_restart_load and btn_confirm send clicks to the one target.OnClick method, which must
 * tell them apart by view id.
 */
package com.example.lhp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.lhp.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class FragmentBeauty$$ViewBinder<T extends FragmentBeauty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each quoted description only names the field or method in the error raised when the view
        // is missing or has the wrong type.
        target.pullLoadMoreRecyclerView_help_client_appointment = (PullLoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView_help_client_appointment, "field 'pullLoadMoreRecyclerView_help_client_appointment'"), R.id.pullLoadMoreRecyclerView_help_client_appointment, "field 'pullLoadMoreRecyclerView_help_client_appointment'");
        // This view is looked up once and used twice: stored as the tv_restart_load field and used
        // as a source of OnClick calls.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_restart_load, "field 'tv_restart_load' and method 'OnClick'");
        target.tv_restart_load = (TextView) finder.castView(view1, R.id.tv_restart_load, "field 'tv_restart_load'");
        // DebouncingOnClickListener turns clicks off after one click until a posted re-enable
        // runs, so a quick double tap reaches OnClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.failed_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.failed_view, "field 'failed_view'"), R.id.failed_view, "field 'failed_view'");
        target.tv_actionbar_info_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actionbar_info_title, "field 'tv_actionbar_info_title'"), R.id.tv_actionbar_info_title, "field 'tv_actionbar_info_title'");
        target.iv_actionbar_info_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_actionbar_info_back, "field 'iv_actionbar_info_back'"), R.id.iv_actionbar_info_back, "field 'iv_actionbar_info_back'");
        target.iv_actionbar_info_confirm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_actionbar_info_confirm, "field 'iv_actionbar_info_confirm'"), R.id.iv_actionbar_info_confirm, "field 'iv_actionbar_info_confirm'");
        // The field name and the id differ here: ll_action_bar_layout is bound to
        // R.id.ll_action_bar_info.
        target.ll_action_bar_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action_bar_info, "field 'll_action_bar_layout'"), R.id.ll_action_bar_info, "field 'll_action_bar_layout'");
        target.ll_choose_project_have_no_date = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_choose_project_have_no_date, "field 'll_choose_project_have_no_date'"), R.id.ll_choose_project_have_no_date, "field 'll_choose_project_have_no_date'");
        target.iv_have_no_date = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_have_no_date, "field 'iv_have_no_date'"), R.id.iv_have_no_date, "field 'iv_have_no_date'");
        target.tv_choose_project_have_no_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_project_have_no_date, "field 'tv_choose_project_have_no_date'"), R.id.tv_choose_project_have_no_date, "field 'tv_choose_project_have_no_date'");
        target.pre_recycler = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pre_recycler, "field 'pre_recycler'"), R.id.pre_recycler, "field 'pre_recycler'");
        target.empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'");
        ((View) finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the fragment drop its old views; bind must run again
        // before these fields are used.
        target.pullLoadMoreRecyclerView_help_client_appointment = null;
        target.tv_restart_load = null;
        target.failed_view = null;
        target.tv_actionbar_info_title = null;
        target.iv_actionbar_info_back = null;
        target.iv_actionbar_info_confirm = null;
        target.ll_action_bar_layout = null;
        target.ll_choose_project_have_no_date = null;
        target.iv_have_no_date = null;
        target.tv_choose_project_have_no_date = null;
        target.pre_recycler = null;
        target.empty_view = null;
    }
}
