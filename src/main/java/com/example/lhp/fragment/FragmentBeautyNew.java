/*
 * Drives the beauty home screen: a picture banner, a banner of the user's cards with the selected
 * card's services below, a grid of at most four project shortcuts, four category buttons and a
 * pending-appointment row. Loading is a chain of requests through the host HttpActivity:
 * showSlidePic, then listUserEffictivity, then projectPage2, then a one-time version check, with
 * results handled by the public on...Response methods and failures by onResponseUpdated, which
 * carries the chain on. Every request helper clears and refills the single requestParams map. The
 * card list, selected index and preference helper are static and shared by all instances.
 */
package com.example.lhp.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Conversation;

import com.example.lhp.MyApplication;
import com.example.lhp.R;
import com.example.lhp.manager.AccountManager;
import com.example.lhp.activity.ActivityAppointmentEdit;
import com.example.lhp.activity.ActivityBeautyProject;
import com.example.lhp.activity.ActivityWebViewShare;
import com.example.lhp.activity.MyMakeActivity;
import com.example.lhp.activity.WebViewActivity;
import com.example.lhp.adapter.FragmentBeautyNewRecyclerAdapter;
import com.example.lhp.adapter.FragmentNewSortAdapter;
import com.example.lhp.listener.OnSortItemClickListener;
import com.example.lhp.base.BaseActivity;
import com.example.lhp.base.HttpActivity;
import com.example.lhp.bean.AppointmentEditInput;
import com.example.lhp.bean.BeautyNewEightBean;
import com.example.lhp.bean.FragmentBeautyBannerBean;
import com.example.lhp.bean.GetListBen;
import com.example.lhp.bean.HomeBeautyMyCardBean;
import com.example.lhp.bean.MyPreOrderNumBean;
import com.example.lhp.bean.ResultBean;
import com.example.lhp.JMessage.event.ConversationEvent;
import com.example.lhp.mzbanner.MZBannerView;
import com.example.lhp.mzbanner.holder.MZHolderCreator;
import com.example.lhp.mzbanner.holder.MZViewHolder;
import com.example.lhp.utils.LogUtils;
import com.example.lhp.utils.NetworkUtils;
import com.example.lhp.utils.SharedPrefsUtil;
import com.example.lhp.utils.TimeUtils;
import com.example.lhp.utils.UiUtils;
import com.example.lhp.utils.transform.RoundedTransformation;
import com.example.lhp.utils.guiderview.GuideBuilder;
import com.example.lhp.utils.guiderview.GuideController;
import com.example.lhp.utils.guiderview.component.GuideCardSwipe;
import com.example.lhp.view.MyScrollview;
import com.example.lhp.view.UnconfirmedDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.net.HttpResponse;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as its scroll view's listener in onActivityCreated so the title bar fades in as
 * the content scrolls.
 */
public class FragmentBeautyNew extends BaseFragment implements MyScrollview.ScrollViewListener {
    public static final int REQUEST_CODE_EDIT = 10001;
    public static final int REQUEST_CODE_DETAIL = 20001;
    /**
     * Message codes understood by ConversationHandler on the background thread.
     */
    private static final int MSG_SET_TOP = 0x3000;
    private static final int MSG_DISMISS_HEADER = 0x3001;
    private static final int MSG_ADD_AND_SORT = 0x3002;
    /**
     * Action the local receiver filters on; only intents carrying exactly this action post a
     * message to mainHandler.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.lhp.jpush.MESSAGE_RECEIVED_ACTION_FRAGMENT_BEAUTY";
    /**
     * Static, so every instance shares it; onActivityCreated assigns it, and onHiddenChanged,
     * onResume and onProjectPageResponse assume it is already set.
     */
    public static SharedPrefsUtil sharedPreferenceUtils;
    /**
     * Index of the card page selected in the card banner; it indexes setmealList and, in
     * onUserEffectivityResponse, the freshly parsed card list. The full reloads from
     * onSlidePicResponse and from activation reset it to 0 first.
     */
    public static int currentBannerPosition = 0;
    /**
     * The same list object is handed to the banner and to cardAdapter.setCardList, so it is
     * cleared and refilled in place rather than replaced.
     */
    public static ArrayList<HomeBeautyMyCardBean.SetmealListBean> setmealList;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the fragment; the receiver, the receipt event and ConversationHandler use it to
     * get back to that thread. Only message 1 has a case, and its branch checks just the hidden
     * state and the stored push client count.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!isHidden() && sharedPreferenceUtils.getJpushClientNumber() == 0) {
                    }
                    break;
            }
        }
    };
    @Bind(R.id.fragment_beauty_new_bar_view)//沉浸式状态栏View
    View fragment_beauty_new_bar_view;
    @Bind(R.id.fragment_beauty_refreshlayout)//刷新加载
            SmartRefreshLayout fragment_beauty_refreshlayout;
    @Bind(R.id.fragment_beauty_new_title)//title
            LinearLayout fragment_beauty_new_title;
    @Bind(R.id.fragment_beauty_new_card_num)//卡项数量
            TextView fragment_beauty_new_card_num;
    @Bind(R.id.fragment_beauty_new_detailed)//详情
            TextView fragment_beauty_new_detailed;
    @Bind(R.id.fragment_beauty_new_card_detailed_ll)//有卡详情布局
            LinearLayout fragment_beauty_new_card_detailed_ll;
    @Bind(R.id.fragment_beauty_no_card_ll)//无卡布局
            LinearLayout fragment_beauty_no_card_ll;
    @Bind(R.id.fragment_beauty_no_card_img)//无卡图片
            ImageView fragment_beauty_no_card_img;
    @Bind(R.id.fragment_beauty_new_detailed_ll)//详情布局
            LinearLayout fragment_beauty_new_detailed_ll;
    @Bind(R.id.fragment_beauty_new_no_more_icon)//详情图标
            ImageView fragment_beauty_new_no_more_icon;
    @Bind(R.id.fragment_beauty_no_card_tv)//无卡或数据加载失败信息
            TextView fragment_beauty_no_card_tv;
    @Bind(R.id.tv_actionbar_info_title)//中间标题
            TextView tv_actionbar_info_title;
    @Bind(R.id.fragment_beauty_new_banner)//有卡轮播
            MZBannerView fragment_beauty_new_banner;
    /**
     * Picture banner at the top; hidden when showSlidePic fails or returns no shareList.
     */
    @Bind(R.id.fragment_beauty_new_title_banner)
            MZBannerView fragment_beauty_new_title_banner;
    @Bind(R.id.fragment_beauty_new_title_sort_recycler)//八大分类选项
            RecyclerView fragment_beauty_new_title_sort_recycler;
    @Bind(R.id.fragment_beauty_new_recycler)//卡项信息RecyclerView
            RecyclerView fragment_beauty_new_recycler;
    @Bind(R.id.fragment_beauty_scrollview)//滚动视图
            MyScrollview fragment_beauty_scrollview;
    @Bind(R.id.fragment_beauty_new_no_submit_ll)//更多处理中预约布局
            LinearLayout fragment_beauty_new_no_submit_ll;
    @Bind(R.id.fragment_beauty_new_no_submit_tv)//点击查看更多
            TextView fragment_beauty_new_no_submit_tv;
    @Bind(R.id.fragment_beauty_new_no_submit_close)//关闭更多预约用户信息
            ImageView fragment_beauty_new_no_submit_close;
    private View rootView;
    private ImageView actionbarContentImage;
    private Intent beautyIntent;
    private FragmentBeautyBannerBean bannerBean;//banner轮播图片
    private AppointmentEditInput appointmentInput;
    /**
     * True means the next card response rebuilds the card banner from scratch, and
     * requestUserEffective sends type 0. It turns false once a non-empty card list has been shown,
     * and every full reload sets it back to true.
     */
    private boolean isFirstLoad = true;
    private int pageIndex = 1;
    /**
     * Read once in onActivityCreated and copied into appointmentInput.customerId.
     */
    private String clientId = null;
    /**
     * One map reused by every request; each helper clears it before filling, so each request
     * starts from an empty map.
     */
    private HashMap<String, String> requestParams = null;
    /**
     * When true, the next card response also requests projectPage2; onProjectPageResponse clears
     * it and pull-to-refresh sets it again, so the project grid reloads on start and on refresh
     * but not on other card reloads.
     */
    private boolean needRefresh = true;
    private UnconfirmedDialog unconfirmedDialog = null;
    private GetListBen listBean;
    private FragmentBeautyNewRecyclerAdapter cardAdapter;//卡项信息Adapter
    private ArrayList<HomeBeautyMyCardBean.SetmealListBean.ServiceListBean> serviceList;//卡项服务信息
    private FragmentNewSortAdapter sortAdapter;//八大项信息adapter
    /**
     * Which of the four category buttons was clicked, 0 to 3; onMainStairResponse uses it both to
     * pick the entry from the response list and to choose the title.
     */
    private int selectedProjectIndex = 0;
    private Resources resources = null;
    /**
     * Makes the version check run once per fragment instance, whether projectPage2 succeeds or
     * fails.
     */
    private boolean versionChecked = false;
    /**
     * Starts true so the first onResume skips the reload check; onResume then sets it false, and
     * onHiddenChanged overwrites it with the real hidden flag.
     */
    private boolean hiddenState = true;       // 隐藏fragment状态
    private GridLayoutManager gridLayoutManager;//八大项信息布局
    /**
     * Same list object given to sortAdapter, so each projectPage2 response refills it in place.
     */
    private ArrayList<BeautyNewEightBean.ProjectPathsBean> projectPaths = null;
    private GuideController guideView = null;
    /**
     * Filled by onPreOrderNumLoaded and passed unchanged to MyMakeActivity; it stays null until a
     * successful response arrives.
     */
    private ArrayList<MyPreOrderNumBean.ServiceCountsBean> preOrderCounts = null;
    /**
     * Background thread whose looper drives conversationHandler; it is started in
     * onActivityCreated and quit in onDestroy.
     */
    private HandlerThread handlerThread;
    private ConversationHandler conversationHandler;
    private MessageReceiverFragmentBeauty messageReceiver;
    private OnGuideDismissListener dismissListener;

    /**
     * Fills the shared appointmentInput from the service at position within the selected card,
     * then opens the appointment editor. Nothing happens when the card list is null or empty. A
     * cardType of 3 forces accountType 5; any other value uses the card's setmeal type, and a
     * non-numeric cardType makes parseInt throw.
     */
    private void openAppointmentEdit(int position, String cardType) {
        if (setmealList != null) {
            if (setmealList.size() == 0) {
                return;
            }
            appointmentInput.cardType = serviceList.get(position).getCardType();
            appointmentInput.IsChangeAppointment = 1;
            appointmentInput.accountSetmealId = setmealList.get(currentBannerPosition).getBstid();
            if (Integer.parseInt(cardType) == 3) {
                appointmentInput.accountType = 5;
            } else {
                appointmentInput.accountType = setmealList.get(currentBannerPosition).getSetmealType();
            }
            appointmentInput.cunsumePrice = serviceList.get(position).getCunsumePrice();
            // For a four-digit year this pattern gives exactly 16 characters, so substring(0, 16)
            // keeps the whole string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String Nowdate = sdf.format(new Date());//当前时间
            appointmentInput.reserveDateString = Nowdate.substring(0, 16);
            appointmentInput.serviceId = serviceList.get(position).getServiceId();
            appointmentInput.serviceName = serviceList.get(position).getServiceName();
            appointmentInput.serviceStaffId = "";
            appointmentInput.setmealId = setmealList.get(currentBannerPosition).getSetmealId() + "";
            appointmentInput.setmealName = setmealList.get(currentBannerPosition).getSetmealName();
            appointmentInput.storeId = AccountManager.getInstance().getUserInfo(getActivity()).storeId;
            appointmentInput.token = AccountManager.getInstance().getUserInfo(getActivity()).token;
            appointmentInput.lengthServiceTime = (int) serviceList.get(position).getLengthServiceTime();
            appointmentInput.selectedTime = TimeUtils.getCurrentTime() + "";
            Intent intent = new Intent(getActivity(), ActivityAppointmentEdit.class);
            intent.putExtra("appointmentEditInput", appointmentInput);
            // The following overridePendingTransition call applies to this start only because it
            // comes directly after it; it also casts getContext() to BaseActivity.
            UiUtils.startActivity(getActivity(), intent);
            ((BaseActivity) getContext()).overridePendingTransition(R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);

        }
    }

    /**
     * Sends a request whose only parameter is the logged-in user's storeId; it is used for the
     * slide pictures and the category list. The map is emptied first, and the cast requires the
     * host activity to be an HttpActivity.
     */
    private void requestWithStoreId(String url, HashMap<String, String> params) {
        if (params != null) {
            params.clear();
        }
        params.put("storeId", AccountManager.getInstance().getUserInfo(getActivity()).storeId + "");
        LogUtils.debug("tag", "tag:hashmap:" + params.toString());
        ((HttpActivity) getActivity()).sendRequest(url, params, getActivity());
    }

    /**
     * Requests the user's cards. A first load sends type 0 and no card id; otherwise it sends
     * reserveDate as type plus bstid. Every call in this class passes empty strings, so a
     * non-first load sends type and bstid empty.
     */
    private void requestUserEffective(String url, HashMap<String, String> params, String reserveDate, String setMealId) {
        if (params != null) {
            params.clear();
        }
        params.put("userid", AccountManager.getInstance().getUserInfo(getActivity()).clientId + "");
        params.put("storeid", AccountManager.getInstance().getUserInfo(getActivity()).storeId + "");
        if (isFirstLoad) {
            params.put("type", "0");
        } else {
            params.put("type", reserveDate);
            params.put("bstid", setMealId);
        }
        LogUtils.debug("tag", "tag:已购买或者可使用hashmap:" + params.toString());
        ((HttpActivity) getActivity()).sendRequest(url, params, getActivity());
    }

    /**
     * Waits 3000 ms between pages with a 500 ms transition, creates one BannerImageHolder per page
     * and starts autoplay; onPause and onResume later pause and restart it.
     */
    private void setupTitleBanner(ArrayList<FragmentBeautyBannerBean.PicList> banners) {
        fragment_beauty_new_title_banner.setIndicatorRes(R.drawable.title_un_select, R.drawable.title_select);
        fragment_beauty_new_title_banner.setDelayedTime(3000);//自动轮播延迟时间
        fragment_beauty_new_title_banner.setDuration(500);//自定义轮播图的切换速度
        fragment_beauty_new_title_banner.setPages(banners,
                new MZHolderCreator() {
                    @Override
                    public BannerImageHolder createViewHolder() {
                        //创建holder(图片)
                        return new BannerImageHolder();
                    }
                });
        fragment_beauty_new_title_banner.start();
    }

    /**
     * Gives the card banner the card list and a page listener that keeps currentBannerPosition in
     * step with the visible card. Unlike the title banner, no autoplay delay is set and start is
     * not called.
     */
    private void setupCardBanner(List<HomeBeautyMyCardBean.SetmealListBean> list) {
        fragment_beauty_new_banner.setIndicatorRes(R.drawable.card_false, R.drawable.card_true);
        fragment_beauty_new_banner.setDuration(800);//自定义轮播图的切换速度
        fragment_beauty_new_banner.setPages(list, new MZHolderCreator() {
            @Override
            public BannerCardHolder createViewHolder() {
                return new BannerCardHolder();
            }
        });
        fragment_beauty_new_banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentBannerPosition = position;
                // Page 0 during a first load only records the index, because the card response has
                // already filled the service list for that case.
                if (currentBannerPosition == 0 && isFirstLoad) {
                } else {
                    // A single card has nothing to switch to, so only lists of two or more rebuild
                    // here. Example: moving from card 0 to card 2 clears the adapter, sets card
                    // 2's effective month, copies card 2's services into serviceList and shows or
                    // hides its detail text.
                    if (setmealList.size() > 1) {
                        cardAdapter.setCardList(setmealList, currentBannerPosition);
                        if (serviceList != null && serviceList.size() > 0) {
                            serviceList.clear();
                            cardAdapter.clearItems();
                        }
                        int effMonth = setmealList.get(currentBannerPosition).getEffectiveMonth();
                        cardAdapter.setEffectiveMonth(effMonth);
                        if (setmealList.get(currentBannerPosition).getServiceList() != null && setmealList.get(currentBannerPosition).getServiceList().size() > 0) {
                            serviceList.addAll(setmealList.get(currentBannerPosition).getServiceList());
                        }
                        cardAdapter.notifyDataSetChanged();
                        String Detail = setmealList.get(currentBannerPosition).getDetail();
                        if (!TextUtils.isEmpty(Detail)) {
                            fragment_beauty_new_detailed_ll.setVisibility(View.VISIBLE);
                            fragment_beauty_new_detailed.setText(Detail);
                            fragment_beauty_new_detailed.setVisibility(View.VISIBLE);
                        } else {
                            fragment_beauty_new_detailed_ll.setVisibility(View.GONE);
                            fragment_beauty_new_detailed.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Activation request: month is sent as effMonth and id as setmealid, while pBstid comes from
     * the selected card, so it expects a non-empty setmealList.
     */
    private void requestBuyCardService(String url, HashMap<String, String> params, String month, String id) {
        if (params != null) {
            params.clear();
        }
        params.put("userid", AccountManager.getInstance().getUserInfo(getActivity()).clientId + "");
        params.put("storeid", AccountManager.getInstance().getUserInfo(getActivity()).storeId + "");
        params.put("setmealid", id);
        params.put("effMonth", month);
        params.put("pBstid", setmealList.get(currentBannerPosition).getBstid() + "");
        LogUtils.debug("tag", "tag:已购买或者可使用hashmap:" + params.toString());
        ((HttpActivity) getActivity()).sendRequest(url, params, getActivity());
    }

    /**
     * Opens the project's URL in WebViewActivity; a null or empty URL shows the network error
     * instead.
     */
    private void openProjectPage(String projectName, String projectUrl) {
        if (!TextUtils.isEmpty(projectUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("projectUrl", projectUrl);
            bundle.putString("projectName", projectName);
            intent.putExtras(bundle);
            UiUtils.startActivity(getActivity(), intent);
        } else {
            NetworkUtils.showNetworkError(getActivity());
        }
    }

    /**
     * Fills requestParams with appType 2 and the app's version name, but sends params; both call
     * sites pass requestParams, so the filled map is the one sent. The host context must be a
     * BaseActivity.
     */
    private void checkAppVersion(String url, HashMap<String, String> params) {
        if (requestParams != null) {
            requestParams.clear();
        }
        requestParams.put("appType", "2");
        requestParams.put("currentVersion", ((BaseActivity) getContext()).getVersionName() + "");
        LogUtils.debug("tag", "tag:验证版本是否强制更新:" + requestParams.toString());
        ((HttpActivity) getActivity()).sendRequest(url, params, getContext());
    }

    /**
     * Sends the URL with an emptied map; it is used for projectPage2.
     */
    private void requestRaw(String url, HashMap<String, String> params) {
        if (params != null) {
            params.clear();
        }
        ((HttpActivity) getActivity()).sendRequest(url, params, getActivity());
    }

    /**
     * Handles every bound click. The app-wide click filter drops rapid repeats before the switch.
     * The four category buttons store their index and request the main category list, and that
     * response then opens ActivityBeautyProject.
     */
    @OnClick({R.id.fragment_beauty_new_one_ll, R.id.fragment_beauty_new_two_ll,
            R.id.fragment_beauty_new_three_ll, R.id.fragment_beauty_new_four_ll,
            R.id.fragment_beauty_two_one_ll, R.id.fragment_beauty_two_two_ll,
            R.id.fragment_beauty_two_three_ll, R.id.fragment_beauty_two_four_ll,
            R.id.iv_project_beauty, R.id.iv_project_health, R.id.iv_project_photoelectric,
            R.id.iv_project_charm, R.id.fragment_beauty_new_no_submit_tv,
            R.id.fragment_beauty_new_no_submit_close,})
    public void OnClick(View view) {
        if (MyApplication.getInstance().getClickFilter().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_project_beauty:
                //美容
                selectedProjectIndex = 0;
                requestWithStoreId("http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid", requestParams);
                break;
            case R.id.iv_project_health:
                selectedProjectIndex = 1;
                requestWithStoreId("http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid", requestParams);
                //调理
                break;
            case R.id.iv_project_photoelectric:
                //光电
                selectedProjectIndex = 2;
                requestWithStoreId("http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid", requestParams);
                break;
            case R.id.iv_project_charm:
                //形体
                selectedProjectIndex = 3;
                requestWithStoreId("http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid", requestParams);
                break;
            // Passes the last loaded pending-order counts, which are null if onPreOrderNumLoaded
            // has not succeeded, and opens the list at position 1.
            case R.id.fragment_beauty_new_no_submit_tv://查看更多预约用户信息
                Intent intent = new Intent(getActivity(), MyMakeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("preDatas", preOrderCounts);
                bundle.putInt("position", 1);
                intent.putExtras(bundle);
                UiUtils.startActivity(getActivity(), intent);
                break;
            case R.id.fragment_beauty_new_no_submit_close://关闭更多预约用户信息
                fragment_beauty_new_no_submit_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Does nothing if the guide was never built; the controller reference is kept after
     * dismissing.
     */
    public void dismissGuideView() {
        LogUtils.debug("tag", "dismissGuideView=====");
        if (guideView != null) {
            guideView.dismiss();
        }
    }

    /**
     * First step of the load chain. The else branch runs on success, and also on a failure for
     * which handleError returns false. Either way it shows or hides the picture banner, then
     * requests the cards with isFirstLoad true and position 0, so the card banner is rebuilt from
     * the first card.
     */
    public void onSlidePicResponse(HttpResponse result) {
        bannerBean = result.parse(FragmentBeautyBannerBean.class);
        if (!isSuccess(result.getResult()) && handleError(result.getResult(), getActivity())) {
        } else {
            if (bannerBean != null && bannerBean.shareList != null && bannerBean.shareList.size() > 0) {
                fragment_beauty_new_title_banner.setVisibility(View.VISIBLE);
                setupTitleBanner(bannerBean.shareList);
            } else {
                fragment_beauty_new_title_banner.setVisibility(View.GONE);
            }
            LogUtils.debug("tag", "onSuccess调取我的卡项前====：");
            isFirstLoad = true;
            currentBannerPosition = 0;
            requestUserEffective("http://api.shop.example:8083/meirong/usermsg/listUserEffictivity", requestParams, "", "");
        }
    }

    public void setDismissListener(OnGuideDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 滑动监听
     *
     * @param scrollYDistance 偏移距离
     */
    @Override
    public void onScrollChanged(MyScrollview myScrollview, int x, int scrollYDistance, int oldx, int oldy) {
        if (scrollYDistance <= 0) {//滑动距离小于等于0时，隐藏title布局
            fragment_beauty_new_title.setVisibility(View.GONE);
        } else if (scrollYDistance >= 60 && scrollYDistance <= 300) {//滑动距离在60到300之间，显示随着距离的增长逐渐显示
            // Example: at 150 px the scale is 0.5, alpha is 127.5 and the title shows at half
            // opacity. Distances from 1 to 59 match no branch and keep the previous visibility and
            // alpha.
            float scale = (float) scrollYDistance / 300;//算出滑动距离距离300的比例
            float alpha = (255 * scale);
            fragment_beauty_new_title.setAlpha(scale);
            //如果透明度太小则view会自动处理为完全透明
            if ((alpha) <= 0.2) {
                fragment_beauty_new_title.setVisibility(View.GONE);
            } else {
                fragment_beauty_new_title.setVisibility(View.VISIBLE);
            }
        } else if (scrollYDistance >= 300) {
            fragment_beauty_new_title.setVisibility(View.VISIBLE);
            fragment_beauty_new_title.setAlpha(1f);
        }

    }

    public ImageView getActionbarContentImage() {
        return actionbarContentImage;
    }

    /**
     * Fills the project grid, then runs one-time steps. needRefresh is cleared first, so later
     * card responses do not reload this page. The column count is the number of paths capped at 4:
     * 3 paths give 3 columns, and 8 paths give 4 columns in two rows.
     */
    public void onProjectPageResponse(HttpResponse result) {
        needRefresh = false;
        ((HttpActivity) getActivity()).getLoadingDialog().dismiss();
        LogUtils.debug("tag", "getEightModelNet=============");
        BeautyNewEightBean parse = result.parse(BeautyNewEightBean.class);
        if (!isSuccess(result.getResult())) {
            if (handleError(result.getResult(), getActivity())) {
            }
        } else {
            // Cleared in place because sortAdapter holds this list; a failed response leaves the
            // old paths on screen.
            projectPaths.clear();
            projectPaths.addAll(parse.getProjectPaths());
            if (projectPaths != null && projectPaths.size() > 0) {
                int num;
                if (projectPaths.size() <= 4) {
                    num = projectPaths.size();
                } else {
                    num = 4;
                }
                gridLayoutManager.setSpanCount(num);
            }
            sortAdapter.notifyDataSetChanged();//刷新八大分类适配器
        }
        // The card guide shows only while the first_login_card preference is unset, and the flag
        // is saved before showing so it is not shown twice.
        if (!sharedPreferenceUtils.getBooleanPref("first_login_card")) {
            sharedPreferenceUtils.saveBooleanPref("first_login_card", true);
            // Posted so the guide is built after the current work on the UI thread finishes,
            // rather than during this response.
            fragment_beauty_new_card_num.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }
        if (!versionChecked) {
            versionChecked = true;
            checkAppVersion("http://api.shop.example:8083/meirong/account/getCurrentAppVersion", requestParams);
        }
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent inside this app through
     * that manager arrive; onDestroy unregisters the same instance.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiverFragmentBeauty();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }

    /**
     * Rebuilds the card area from the card response. It first requests projectPage2 when
     * needRefresh is set, even if this response failed. setmealList is always emptied, and only a
     * first load refills it and rebuilds the banner, so on a non-first load the list stays empty
     * and the services are just cleared.
     */
    public void onUserEffectivityResponse(HttpResponse result) {
        if (needRefresh) {
            requestRaw("http://api.shop.example:8083/meirong/beautyClass/projectPage2", requestParams);
        }
        String data = result.getResult();
        // Ends the pull-to-refresh animation after 100 ms, whether or not the response succeeded.
        fragment_beauty_refreshlayout.finishRefresh(100);
        if (!isSuccess(data)) {
            if (handleError(data, getActivity())) {
            }
            return;
        }
        HomeBeautyMyCardBean userCardBean = result.parse(HomeBeautyMyCardBean.class);
        userCardBean.getUnconfirmed();
        // An empty or zero count leaves the dialog alone; a non-numeric count makes parseInt
        // throw.
        if (!TextUtils.isEmpty(userCardBean.getUnconfirmedCount()) && Integer.parseInt(userCardBean.getUnconfirmedCount()) > 0) {
            unconfirmedDialog.setUnconfirmedCount(userCardBean.getUnconfirmedCount());
            unconfirmedDialog.show();
        }
        if (setmealList != null && setmealList.size() > 0) {
            setmealList.clear();
        }
        fragment_beauty_new_recycler.setVisibility(View.VISIBLE);
        if (isFirstLoad) {
            if (setmealList != null && setmealList.size() > 0) {
                setmealList.clear();
            }
            if (userCardBean.getSetmealList() != null && userCardBean.getSetmealList().size() > 0) {
                fragment_beauty_new_banner.setVisibility(View.VISIBLE);//有卡项时轮播可见
                fragment_beauty_no_card_ll.setVisibility(View.GONE);
                fragment_beauty_new_detailed_ll.setVisibility(View.VISIBLE);
                fragment_beauty_new_detailed.setVisibility(View.VISIBLE);
                fragment_beauty_new_card_detailed_ll.setVisibility(View.VISIBLE);
                setmealList.addAll(userCardBean.getSetmealList());
                setupCardBanner(setmealList);
                // Cleared only when cards exist, so a user with no cards stays on the first-load
                // path for the next response.
                isFirstLoad = false;
                // Example: three cards give the label text starting with 3.
                fragment_beauty_new_card_num.setText(setmealList.size() + "张卡项");
                fragment_beauty_new_no_more_icon.setVisibility(View.VISIBLE);
            } else {
                fragment_beauty_new_no_more_icon.setVisibility(View.GONE);
                fragment_beauty_no_card_tv.setText("您还没有卡项哦，快去找美容师选购吧～");
                fragment_beauty_new_card_num.setText("我的卡项");//标题
                fragment_beauty_no_card_img.setBackgroundResource(R.drawable.new_fragment_card_no_more_icon);
                fragment_beauty_new_banner.setVisibility(View.GONE);
                fragment_beauty_no_card_ll.setVisibility(View.VISIBLE);
                fragment_beauty_new_detailed_ll.setVisibility(View.GONE);
                fragment_beauty_new_detailed.setVisibility(View.GONE);
                fragment_beauty_new_card_detailed_ll.setVisibility(View.GONE);
            }
        }
        // Hands the adapter the current list and index before the services are replaced.
        cardAdapter.setCardList(setmealList, currentBannerPosition);
        if (serviceList != null && serviceList.size() > 0) {
            serviceList.clear();
            cardAdapter.clearItems();
        }
        if (setmealList.size() > 0) {
            // Reads the month and services from the parsed response at currentBannerPosition
            // rather than from setmealList; on the first-load path both hold the same cards.
            int effMonth = userCardBean.getSetmealList().get(currentBannerPosition).getEffectiveMonth();
            cardAdapter.setEffectiveMonth(effMonth);
            if (userCardBean.getSetmealList().get(currentBannerPosition).getServiceList() != null && userCardBean.getSetmealList().get(currentBannerPosition).getServiceList().size() > 0) {
                serviceList.addAll(userCardBean.getSetmealList().get(currentBannerPosition).getServiceList());
            }
            cardAdapter.notifyDataSetChanged();
            String Detail = setmealList.get(currentBannerPosition).getDetail();
            if (!TextUtils.isEmpty(Detail)) {
                fragment_beauty_new_detailed_ll.setVisibility(View.VISIBLE);
                fragment_beauty_new_detailed.setText(Detail);
                fragment_beauty_new_detailed.setVisibility(View.VISIBLE);
            } else {
                fragment_beauty_new_detailed_ll.setVisibility(View.GONE);
                fragment_beauty_new_detailed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a guide that highlights the card count view with a GuideCardSwipe component and shows
     * it over the activity; the controller is kept in guideView so dismissGuideView can close it.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(fragment_beauty_new_card_num)
                .setAlpha(10)
                .setHighTargetCorner(0).setHighTargetPadding(20).setOverlayTarget(false).setHighTargetGraphStyle(2).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                LogUtils.debug("tag", "onDismiss=====fragmentNew");
            }
        });
        builder.addComponent(new GuideCardSwipe());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(false);
        guideView.show(getActivity());
    }

    /**
     * Opens ActivityBeautyProject for the category chosen in OnClick, while a null or empty list
     * shows the no-network toast. The entry at selectedProjectIndex is passed as a string, so the
     * list needs more entries than that index; the title comes from the matching string resource.
     */
    public void onMainStairResponse(HttpResponse result) {
        listBean = result.parse(GetListBen.class);
        if (listBean == null || listBean.dataList == null) {
            UiUtils.showToastRes(R.string.have_no_net_to_wait);
        } else {
            if (listBean.dataList.size() == 0) {
                UiUtils.showToastRes(R.string.have_no_net_to_wait);
            } else {
                beautyIntent = new Intent(getActivity(), ActivityBeautyProject.class);
                beautyIntent.putExtra("Beauty", String.valueOf(listBean.dataList.get(selectedProjectIndex)));
                switch (selectedProjectIndex) {
                    case 0:
                        beautyIntent.putExtra("beautyTitle", getResources().getString(R.string.life_beauty));
                        break;
                    case 1:
                        beautyIntent.putExtra("beautyTitle", getResources().getString(R.string.health_conditioning));
                        break;
                    case 2:
                        beautyIntent.putExtra("beautyTitle", getResources().getString(R.string.photoelectricity_beauty));
                        break;
                    case 3:
                        beautyIntent.putExtra("beautyTitle", getResources().getString(R.string.body_charm));
                        break;
                }
                UiUtils.startActivity(getActivity(), beautyIntent);
            }
        }
    }

    /**
     * Only a result of exactly true counts as success; it reloads the cards as a first load from
     * position 0 so the activated card shows its new state. Any other string shows the failure
     * toast.
     */
    public void onActivateTicketResponse(HttpResponse result) {
        ResultBean resultBean = result.parse(ResultBean.class);
        String resultBoolean = resultBean.getResult();
        LogUtils.debug("alex", "resultBoolean=====" + resultBoolean);
        if (resultBoolean.equals("true")) {
            UiUtils.showToast("激活成功");
            isFirstLoad = true;
            currentBannerPosition = 0;
            requestUserEffective("http://api.shop.example:8083/meirong/usermsg/listUserEffictivity", requestParams, "", "");
        } else {
            UiUtils.showToast("激活失败");
        }

    }

    /**
     * Failure handler keyed on the request URL; in every case the refresh animation is finished as
     * failed. A failed picture request still loads the cards, a failed card request shows the
     * failure state and still loads projectPage2, and a failed projectPage2 closes the loading
     * dialog and runs the version check once.
     */
    public void onResponseUpdated(HttpResponse result) {
        fragment_beauty_refreshlayout.finishRefresh(100, false);
        LogUtils.debug("tag", "tag:result:setFailed异步请求失败：" + result.getResult());
        switch (result.getUrl()) {
            case "http://api.shop.example:8083/meirong/beautyClass/showSlidePic":
                fragment_beauty_new_title_banner.setVisibility(View.GONE);
                requestUserEffective("http://api.shop.example:8083/meirong/usermsg/listUserEffictivity", requestParams, "", "");
                break;
            case "http://api.shop.example:8083/meirong/usermsg/listUserEffictivity":
                // Same views as the no-card state, with a failure message and image, plus the
                // service list and pending row hidden.
                fragment_beauty_new_no_more_icon.setVisibility(View.GONE);
                fragment_beauty_no_card_tv.setText("数据加载失败，请检查网络\n或在“设置-用户反馈”里反馈问题～");
                fragment_beauty_new_card_num.setText("我的卡项");//标题
                fragment_beauty_no_card_img.setBackgroundResource(R.drawable.new_fragment_card_failed_icon);
                fragment_beauty_new_banner.setVisibility(View.GONE);
                fragment_beauty_no_card_ll.setVisibility(View.VISIBLE);
                fragment_beauty_new_detailed_ll.setVisibility(View.GONE);
                fragment_beauty_new_detailed.setVisibility(View.GONE);
                fragment_beauty_new_card_detailed_ll.setVisibility(View.GONE);
                fragment_beauty_new_recycler.setVisibility(View.GONE);
                fragment_beauty_new_no_submit_ll.setVisibility(View.GONE);
                requestRaw("http://api.shop.example:8083/meirong/beautyClass/projectPage2", requestParams);
                break;
            case "http://api.shop.example:8083/meirong/beautyClass/projectPage2":
                ((HttpActivity) getActivity()).getLoadingDialog().dismiss();
                if (!versionChecked) {
                    versionChecked = true;
                    checkAppVersion("http://api.shop.example:8083/meirong/account/getCurrentAppVersion", requestParams);
                }
                break;
            case "http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid":
                break;
            case "http://api.shop.example:8083/meirong/usermsg/activateTicket":
                break;
        }
    }

    /**
     * Stores the counts only when the result flag is true; the cast assumes the bean returns an
     * ArrayList.
     */
    public void onPreOrderNumLoaded(HttpResponse result) {
        MyPreOrderNumBean bean = result.parse(MyPreOrderNumBean.class);
        if (bean.isResult()) {
            preOrderCounts = (ArrayList<MyPreOrderNumBean.ServiceCountsBean>) bean.getServiceCounts();
        }
    }

    /**
     * Views are already bound by onCreateView when this runs. It sets up the lists, adapters,
     * background handler and request map, then shows the loading dialog and starts the chain with
     * showSlidePic. setmealList, serviceList and requestParams must exist before that first
     * request or any callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resources = getResources();
        projectPaths = new ArrayList<>();
        UiUtils.applyInsets(fragment_beauty_new_bar_view);
        //界面刷新加载设置
        fragment_beauty_refreshlayout.setEnableLoadmore(false);
        //卡项轮播设置
        setmealList = new ArrayList<>();
        // The list cardAdapter draws; it is assigned only here and afterwards only cleared and
        // refilled.
        serviceList = new ArrayList<>();

        //卡项信息布局管理器设置
        fragment_beauty_new_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));//布局管理器
        cardAdapter = new FragmentBeautyNewRecyclerAdapter(getContext(), serviceList);
        //卡项信息点击监听
        cardAdapter.setOnCardActionListener(new FragmentBeautyNewRecyclerAdapter.OnCardActionListener() {
            @Override
            public void onCardAction(int type, int position, String effMonth, String setmealId, String cardType) {
                LogUtils.debug("tag", "newfragment=========getHomeCardDetailedData===========");
                // Ignores actions when there are no cards or the selected card is frozen (isStop
                // 1). Type 1 activates the card, type 2 opens the appointment editor, and other
                // types do nothing.
                if (setmealList != null) {
                    if (setmealList.size() == 0) {
                        return;
                    }
                    if (setmealList.get(currentBannerPosition).getIsStop() == 1) {
                        //卡冻结验证
                        return;
                    }
                    if (type == 1) {//激活卡项
                        requestBuyCardService("http://api.shop.example:8083/meirong/usermsg/activateTicket", requestParams, effMonth, setmealId);
                    } else if (type == 2) {//预约
                        openAppointmentEdit(position, cardType);
                    }
                }
            }
        });
        fragment_beauty_new_recycler.setAdapter(cardAdapter);
        //sharedPreferences初始化
        sharedPreferenceUtils = new SharedPrefsUtil(getActivity());
        // Background looper for ConversationHandler, quit in onDestroy.
        handlerThread = new HandlerThread("FragmentBeauty");
        handlerThread.start();
        conversationHandler = new ConversationHandler(handlerThread.getLooper());
        appointmentInput = new AppointmentEditInput();
        clientId = AccountManager.getInstance().getUserInfo(getActivity()).clientId;
        appointmentInput.customerId = clientId;
        // Must exist before the request helper below clears and fills it.
        requestParams = new HashMap<String, String>();
        ((HttpActivity) getActivity()).getLoadingDialog().showLoading();
        requestWithStoreId("http://api.shop.example:8083/meirong/beautyClass/showSlidePic", requestParams);
        // Pull-to-refresh restarts the whole chain and sets needRefresh so the project grid
        // reloads too.
        fragment_beauty_refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                needRefresh = true;
                requestWithStoreId("http://api.shop.example:8083/meirong/beautyClass/showSlidePic", requestParams);
            }
        });
        // Load-more is disabled above; if it fires anyway, the listener ends it at once.
        fragment_beauty_refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(0);
            }
        });
        registerMessageReceiver();
        fragment_beauty_scrollview.setScrollViewListener(this);
        unconfirmedDialog = new UnconfirmedDialog(getActivity());
        //八大项信息布局管理器设置
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        fragment_beauty_new_title_sort_recycler.setLayoutManager(gridLayoutManager);
        sortAdapter = new FragmentNewSortAdapter(getContext(), projectPaths);
        //八大项点击监听
        sortAdapter.setOnItemClickListener(new OnSortItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks while the path list is empty.
                if (projectPaths != null && projectPaths.size() > 0)
                    openProjectPage(projectPaths.get(position).getProjectName() + "", projectPaths.get(position).getProjectPath()) ;
            }
        });
        fragment_beauty_new_title_sort_recycler.setAdapter(sortAdapter);

    }

    /**
     * Inflates the layout and binds the fields and click handlers through ButterKnife before
     * onActivityCreated uses them; iv_actionbar_content has no binding, so it is looked up
     * directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_beauty_new, container, false);
        ButterKnife.bind(this, rootView);
        actionbarContentImage = (ImageView) rootView.findViewById(R.id.iv_actionbar_content);
        return rootView;
    }

    /**
     * Unregisters the receiver and stops the background looper before the superclass teardown,
     * then resets needRefresh.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        handlerThread.quit();
        super.onDestroy();
        needRefresh = true;
    }

    /**
     * Posts message 1 so the receipt event is handled on mainHandler's thread.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        mainHandler.sendEmptyMessage(1);
    }

    public void onEventMainThread(ConversationEvent event) {
        switch (event.getType()) {
            case draft:
                event.getConversation();
                String draft = event.getDraft();
                if (!TextUtils.isEmpty(draft)) {
                }
                break;
            case createConversation:
                Conversation addConversation = event.getConversation();
                if (addConversation != null) {
                }
                break;
            case deleteConversation:
                Conversation deleteConversation = event.getConversation();
                if (deleteConversation != null) {
                }
                break;
        }
    }

    /**
     * Records the visibility. When the fragment becomes visible, it reloads the cards as a first
     * load if the fragment-pre flag, home_fragment_no_submit_key or new_pre_is_refresh_my is set,
     * resetting the first two before the request. An open unconfirmed dialog is also closed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenState = hidden;
        //隐藏在fragment不在界面时
        LogUtils.debug("tag", "beautynew=====onHiddenChanged======" + hidden + "");
        if (!hidden) {
            LogUtils.debug("tag", "beautynew=====onHiddenChanged=====");
            if (sharedPreferenceUtils.isFragmentPre() || sharedPreferenceUtils.getBooleanPref("home_fragment_no_submit_key") || sharedPreferenceUtils.getBooleanPref("new_pre_is_refresh_my")) {
                isFirstLoad = true;
                LogUtils.debug("tag", "BeautyNew=====onResume======if (sharePreferenceUtils.getFragmentPre())");
                sharedPreferenceUtils.clearFragmentPre();
                sharedPreferenceUtils.saveBooleanPref("home_fragment_no_submit_key", false);
                requestUserEffective("http://api.shop.example:8083/meirong/usermsg/listUserEffictivity", requestParams, "", "");
                if (unconfirmedDialog.isShowing()) {
                    unconfirmedDialog.dismiss();
                }
            }
        }
    }

    /**
     * Stops title banner autoplay while paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        fragment_beauty_new_title_banner.pause();
    }

    /**
     * Same reload check as onHiddenChanged, skipped while hiddenState is true. Because hiddenState
     * starts true, the first resume never reloads and only clears the flag; the initial load comes
     * from onActivityCreated. The title banner restarts on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("tag", "tag:onResume BeautyNew======" + hiddenState);
        if (!hiddenState) {
            if (sharedPreferenceUtils.isFragmentPre() || sharedPreferenceUtils.getBooleanPref("home_fragment_no_submit_key") || sharedPreferenceUtils.getBooleanPref("new_pre_is_refresh_my")) {
                isFirstLoad = true;
                LogUtils.debug("tag", "BeautyNew=====onResume======if (sharePreferenceUtils.getFragmentPre())");
                sharedPreferenceUtils.clearFragmentPre();
                sharedPreferenceUtils.saveBooleanPref("home_fragment_no_submit_key", false);
                requestUserEffective("http://api.shop.example:8083/meirong/usermsg/listUserEffictivity", requestParams, "", "");
                if (unconfirmedDialog.isShowing()) {
                    unconfirmedDialog.dismiss();
                }
            }
        }
        fragment_beauty_new_title_banner.start();
        if (hiddenState) {
            hiddenState = false;
        }
    }

    /**
     * Callback type stored by setDismissListener.
     */
    public interface OnGuideDismissListener {
        void onDismiss();
    }

    /**
     * Page holder for the picture banner: createView inflates one page and keeps its image view,
     * and onBind loads the picture with rounded corners. A click opens ActivityWebViewShare with
     * the item and its name, share title and details URL. Being static, it holds no reference to
     * the fragment.
     */
    public static class BannerImageHolder implements MZViewHolder<FragmentBeautyBannerBean.PicList> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_beauty_title_banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.fragment_beauty_new_item_img);
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final FragmentBeautyBannerBean.PicList data) {
            // The same drawable is used while loading and on error; the tag groups these Picasso
            // requests so they can be paused or cancelled together.
            Picasso.with(context).load(data.picPath).transform(new RoundedTransformation(10)).tag("PhotoTag").placeholder(R.drawable.default200200)
                    .error(R.drawable.default200200).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityWebViewShare.class);
                    intent.putExtra("fragmentBeautyBannerBean", data);
                    intent.putExtra("activityName", data.activityName);
                    intent.putExtra("shareTitle", data.shareTitle);
                    intent.putExtra("activityDetailsUrl", data.activityDetailsUrl);
                    // Casts the context to Activity, so the banner must be built with an activity
                    // context.
                    UiUtils.startActivity((Activity) context, intent);
                }
            });
        }
    }

    /**
     * Non-static so it can reach mainHandler; it posts message 0 for the fragment's own action.
     */
    public class MessageReceiverFragmentBeauty extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug("tag", "tag:BaseActivity:MessageReceiver1:1");
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                mainHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Page holder for the card banner. onBind always sets the name; for any name other than the
     * no-card placeholder string it also sets the validity text, a tag and a background by type.
     */
    public static class BannerCardHolder implements MZViewHolder<HomeBeautyMyCardBean.SetmealListBean> {
        private TextView nameView;
        private TextView timeView;
        private LinearLayout backgroundLayout;
        private ImageView tagView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_beauty_new_banner_item, null);
            nameView = (TextView) view.findViewById(R.id.fragment_beauty_new_banner_name);
            timeView = (TextView) view.findViewById(R.id.fragment_beauty_new_banner_time);
            backgroundLayout = (LinearLayout) view.findViewById(R.id.fragment_beauty_new_banner_ll);
            tagView = (ImageView) view.findViewById(R.id.fragment_beauty_new_banner_tag);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final HomeBeautyMyCardBean.SetmealListBean data) {
            String homeNoCard = context.getResources().getString(R.string.home_beauty_no_card);
            nameView.setText(data.getSetmealName());
            if (!homeNoCard.equals(data.getSetmealName())) {
                // A useable value of 1 shows either unlimited (setmeal type 7) or the end date;
                // values other than 0 and 1 set no text here.
                if (data.getUseable() == 0) {//未激活
                    timeView.setText("未启用");
                } else if (data.getUseable() == 1) {
                    if (data.getSetmealType() == 7) {
                        timeView.setText("不限时");
                    } else {
                        timeView.setText("有效日期至 " + data.getSetmealEndTime());
                    }
                }
                // The new-card tag wins when both apply: checked 0 with isGift 1 shows the new
                // label.
                if (data.getChecked() == 0) {//未验卡
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setBackgroundResource(R.drawable.new_label);
                } else if (data.getIsGift() == 1) {//赠卡
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setBackgroundResource(R.drawable.giving_label);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                // typeId 0 to 5 each pick a background; any other value sets none here.
                switch (data.getTypeId()) {
                    case 0:
                        backgroundLayout.setBackgroundResource(R.drawable.no_icon);
                        break;
                    case 1:
                        backgroundLayout.setBackgroundResource(R.drawable.jingluo_icon);
                        break;
                    case 2:
                        backgroundLayout.setBackgroundResource(R.drawable.face_icon);
                        break;
                    case 3:
                        backgroundLayout.setBackgroundResource(R.drawable.photoelectricity_icon);
                        break;
                    case 4:
                        backgroundLayout.setBackgroundResource(R.drawable.glamour_icon);
                        break;
                    case 5:
                        backgroundLayout.setBackgroundResource(R.drawable.cosmetology_icon);
                        break;
                }
                // Checked last, so a frozen card's background, and its text when a stop time
                // exists, replace what the branches above set.
                if (data.getIsStop() == 1) {//卡冻结
                    if (!TextUtils.isEmpty(data.getStopTime())) {
                        timeView.setText("冻结日期 " + data.getStopTime());
                    }
                    backgroundLayout.setBackgroundResource(R.drawable.freeze_bj);
                }
            }
        }
    }

    /**
     * Runs on handlerThread's looper: MSG_SET_TOP forwards message 0 to mainHandler,
     * MSG_DISMISS_HEADER hops to the UI thread through the activity, and MSG_ADD_AND_SORT only
     * logs.
     */
    private class ConversationHandler extends Handler {
        public ConversationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TOP:
                    LogUtils.debug("tag", "tag:setToTop()");
                    mainHandler.sendEmptyMessage(0);
                    break;
                case MSG_DISMISS_HEADER:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debug("tag", "tag:dismissLoadingHeader()");
                        }
                    });
                    break;
                case MSG_ADD_AND_SORT:
                    LogUtils.debug("tag", "tag:addAndSort()");
                    break;
            }
        }
    }
}
