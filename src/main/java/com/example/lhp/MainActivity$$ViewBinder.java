package com.example.lhp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds every view that MainActivity marks with ButterKnife. findRequiredView throws if an id is
 * missing from the layout, and the message names the field and methods involved.
 */
public class MainActivity$$ViewBinder<T extends com.example.lhp.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_main_fragment_client, "field 'iv_main_fragment_client'");
    target.iv_main_fragment_client = finder.castView(view, R.id.iv_main_fragment_client, "field 'iv_main_fragment_client'");
    view = finder.findRequiredView(source, R.id.iv_main_fragment_my, "field 'iv_main_fragment_my'");
    target.iv_main_fragment_my = finder.castView(view, R.id.iv_main_fragment_my, "field 'iv_main_fragment_my'");
    view = finder.findRequiredView(source, R.id.iv_main_fragment_message, "field 'iv_main_fragment_message'");
    target.iv_main_fragment_message = finder.castView(view, R.id.iv_main_fragment_message, "field 'iv_main_fragment_message'");
    view = finder.findRequiredView(source, R.id.iv_main_fragment_appointment, "field 'iv_main_fragment_appointment'");
    target.iv_main_fragment_appointment = finder.castView(view, R.id.iv_main_fragment_appointment, "field 'iv_main_fragment_appointment'");
    view = finder.findRequiredView(source, R.id.fl_activity_main_frame, "field 'fl_activity_main_frame'");
    target.fl_activity_main_frame = finder.castView(view, R.id.fl_activity_main_frame, "field 'fl_activity_main_frame'");
    view = finder.findRequiredView(source, R.id.tv_main_fragment_client, "field 'tv_main_fragment_client'");
    target.tv_main_fragment_client = finder.castView(view, R.id.tv_main_fragment_client, "field 'tv_main_fragment_client'");
    view = finder.findRequiredView(source, R.id.tv_main_fragment_my, "field 'tv_main_fragment_my'");
    target.tv_main_fragment_my = finder.castView(view, R.id.tv_main_fragment_my, "field 'tv_main_fragment_my'");
    view = finder.findRequiredView(source, R.id.tv_main_fragment_message, "field 'tv_main_fragment_message'");
    target.tv_main_fragment_message = finder.castView(view, R.id.tv_main_fragment_message, "field 'tv_main_fragment_message'");
    view = finder.findRequiredView(source, R.id.tv_main_fragment_appointment, "field 'tv_main_fragment_appointment'");
    target.tv_main_fragment_appointment = finder.castView(view, R.id.tv_main_fragment_appointment, "field 'tv_main_fragment_appointment'");
    view = finder.findRequiredView(source, R.id.vv_fragment_my_info_tag, "field 'vv_fragment_my_info_tag'");
    // vv_fragment_my_info_tag is declared as a plain View, so no cast is needed.
    target.vv_fragment_my_info_tag = view;
    view = finder.findRequiredView(source, R.id.iv_main_activity_new_appointment, "field 'iv_main_activity_new_appointment' and method 'OnClick'");
    target.iv_main_activity_new_appointment = finder.castView(view, R.id.iv_main_activity_new_appointment, "field 'iv_main_activity_new_appointment'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled. This applies across all views bound this way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_main_activity_mask, "field 'iv_main_activity_mask' and method 'OnClick'");
    target.iv_main_activity_mask = finder.castView(view, R.id.iv_main_activity_mask, "field 'iv_main_activity_mask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_actionbar_content, "field 'iv_actionbar_content'");
    target.iv_actionbar_content = finder.castView(view, R.id.iv_actionbar_content, "field 'iv_actionbar_content'");
    view = finder.findRequiredView(source, R.id.ll_transparent, "field 'll_transparent'");
    target.ll_transparent = finder.castView(view, R.id.ll_transparent, "field 'll_transparent'");
    // Each of the four tab layouts gets both a click and a touch listener. OnTouch returns false,
    // so the click still reaches OnClick after the bounce starts.
    view = finder.findRequiredView(source, R.id.ll_main_fragment_beauty, "field 'll_main_fragment_beauty', method 'OnClick', and method 'OnTouch'");
    target.ll_main_fragment_beauty = finder.castView(view, R.id.ll_main_fragment_beauty, "field 'll_main_fragment_beauty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    ((View) view).setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View touched,
          MotionEvent event) {
          return target.OnTouch(touched, event);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_main_fragment_appointment, "field 'll_main_fragment_appointment', method 'OnClick', and method 'OnTouch'");
    target.ll_main_fragment_appointment = finder.castView(view, R.id.ll_main_fragment_appointment, "field 'll_main_fragment_appointment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    ((View) view).setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View touched,
          MotionEvent event) {
          return target.OnTouch(touched, event);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_main_fragment_message, "field 'll_main_fragment_message', method 'OnClick', and method 'OnTouch'");
    target.ll_main_fragment_message = finder.castView(view, R.id.ll_main_fragment_message, "field 'll_main_fragment_message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    ((View) view).setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View touched,
          MotionEvent event) {
          return target.OnTouch(touched, event);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_main_fragment_my, "field 'll_main_fragment_my', method 'OnClick', and method 'OnTouch'");
    target.ll_main_fragment_my = finder.castView(view, R.id.ll_main_fragment_my, "field 'll_main_fragment_my'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    ((View) view).setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View touched,
          MotionEvent event) {
          return target.OnTouch(touched, event);
        }
      });
    // Fills the arrays from the same ids in tab order: client, appointment, message, my. The field
    // initializers in MainActivity run while the single fields are still null, so only these
    // assignments give the arrays real views.
    target.tvsid = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_main_fragment_client, "field 'tvsid'"),
        finder.<TextView>findRequiredView(source, R.id.tv_main_fragment_appointment, "field 'tvsid'"),
        finder.<TextView>findRequiredView(source, R.id.tv_main_fragment_message, "field 'tvsid'"),
        finder.<TextView>findRequiredView(source, R.id.tv_main_fragment_my, "field 'tvsid'")
    );
    target.ivsid = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_main_fragment_client, "field 'ivsid'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_main_fragment_appointment, "field 'ivsid'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_main_fragment_message, "field 'ivsid'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_main_fragment_my, "field 'ivsid'")
    );
  }

  /**
   * Clears every bound field so the views are not held after unbinding. Code that runs later, such
   * as uiHandler, must then cope with null views.
   */
  @Override public void unbind(T target) {
    target.iv_main_fragment_client = null;
    target.iv_main_fragment_my = null;
    target.iv_main_fragment_message = null;
    target.iv_main_fragment_appointment = null;
    target.fl_activity_main_frame = null;
    target.tv_main_fragment_client = null;
    target.tv_main_fragment_my = null;
    target.tv_main_fragment_message = null;
    target.tv_main_fragment_appointment = null;
    target.vv_fragment_my_info_tag = null;
    target.iv_main_activity_new_appointment = null;
    target.iv_main_activity_mask = null;
    target.iv_actionbar_content = null;
    target.ll_transparent = null;
    target.ll_main_fragment_beauty = null;
    target.ll_main_fragment_appointment = null;
    target.ll_main_fragment_message = null;
    target.ll_main_fragment_my = null;
    target.tvsid = null;
    target.ivsid = null;
  }
}
