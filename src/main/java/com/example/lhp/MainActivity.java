package com.example.lhp;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.net.HttpResponse;
import com.net.callback.HttpCallback;
import com.example.lhp.JMessage.activity.fragment.ConversationListFragment;
import com.example.lhp.JMessage.event.ConversationEvent;
import com.example.lhp.JMessage.utils.ConversationComparator;
import com.example.lhp.JMessage.utils.ExtraConversationComparator;
import com.example.lhp.activity.ActivityHelpClientAppointment;
import com.example.lhp.base.BaseActivity;
import com.example.lhp.bean.AppointmentEditInput;
import com.example.lhp.bean.UpdateAppBean;
import com.example.lhp.manager.AccountManager;
import com.example.lhp.fragment.FragmentBeauty;
import com.example.lhp.fragment.FragmentBeautyNew;
import com.example.lhp.fragment.FragmentMyNew;
import com.example.lhp.jpush.PushMessageUtil;
import com.example.lhp.utils.LogUtils;
import com.example.lhp.utils.NotificationUtil;
import com.example.lhp.utils.SharedPrefsUtil;
import com.example.lhp.utils.UiUtils;
import com.example.lhp.utils.guiderview.GuideBuilder;
import com.example.lhp.utils.guiderview.GuideController;
import com.example.lhp.utils.guiderview.component.GuideStepOne;
import com.example.lhp.utils.guiderview.component.GuideStepTwo;
import com.example.lhp.view.UpdateDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements HttpCallback {

    //底部导航图标
    @Bind(R.id.iv_main_fragment_client)
    ImageView iv_main_fragment_client;
    @Bind(R.id.iv_main_fragment_my)
    ImageView iv_main_fragment_my;
    @Bind(R.id.iv_main_fragment_message)
    ImageView iv_main_fragment_message;
    @Bind(R.id.iv_main_fragment_appointment)
    ImageView iv_main_fragment_appointment;
    //fragment
    @Bind(R.id.fl_activity_main_frame)
    FrameLayout fl_activity_main_frame;
    //底部导航文字
    @Bind(R.id.tv_main_fragment_client)
    TextView tv_main_fragment_client;
    @Bind(R.id.tv_main_fragment_my)
    TextView tv_main_fragment_my;
    @Bind(R.id.tv_main_fragment_message)
    TextView tv_main_fragment_message;
    @Bind(R.id.tv_main_fragment_appointment)
    TextView tv_main_fragment_appointment;

    //底部导航消息提示
    @Bind(R.id.vv_fragment_my_info_tag)
    View vv_fragment_my_info_tag;

    @Bind(R.id.iv_main_activity_new_appointment)
    ImageView iv_main_activity_new_appointment;
    @Bind(R.id.iv_main_activity_mask)
    ImageView iv_main_activity_mask;
    @Bind(R.id.iv_actionbar_content)
    ImageView iv_actionbar_content;
    @Bind(R.id.ll_transparent)
    LinearLayout ll_transparent;
    @Bind(R.id.ll_main_fragment_beauty)
    LinearLayout ll_main_fragment_beauty;
    @Bind(R.id.ll_main_fragment_appointment)
    LinearLayout ll_main_fragment_appointment;
    @Bind(R.id.ll_main_fragment_message)
    LinearLayout ll_main_fragment_message;
    @Bind(R.id.ll_main_fragment_my)
    LinearLayout ll_main_fragment_my;

    //底部导航文字
    @Bind({R.id.tv_main_fragment_client, R.id.tv_main_fragment_appointment,
            R.id.tv_main_fragment_message, R.id.tv_main_fragment_my})
    TextView[] tvsid = {tv_main_fragment_client, tv_main_fragment_appointment,
            tv_main_fragment_message, tv_main_fragment_my};

    //底部导航图标
    @Bind({R.id.iv_main_fragment_client, R.id.iv_main_fragment_appointment,
            R.id.iv_main_fragment_message, R.id.iv_main_fragment_my})
    ImageView[] ivsid = {iv_main_fragment_client, iv_main_fragment_appointment,
            iv_main_fragment_message, iv_main_fragment_my};

    /**
     * Rebuilt on every onResume.
     */
    RelativeLayout.LayoutParams layoutParams = null;
    //底部导航图标--选中状态
    private int[] selectedIconIds = new int[]{
            R.drawable.mei02,
            R.drawable.time02,
            R.drawable.xiaomei02,
            R.drawable.me02,
    };

    /**
     * Indexed like tvsid, ivsid and the fragments list, in the order client, appointment, message,
     * my. highlightTab pairs slot i of each, so all four arrays must keep the same order
     * and length.
     */
    private int[] normalIconIds = new int[]{
            R.drawable.mei01,
            R.drawable.time,
            R.drawable.xiaomei01,
            R.drawable.me01,
    };

    private FragmentBeautyNew newBeautyFragment;//首页
    private FragmentBeauty beautyFragment;
    private FragmentMyNew myFragment;
    private ConversationListFragment conversationListFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static final String MESSAGE_RECEIVED_ACTION2 = "com.example.lhp.jpush.MESSAGE_RECEIVED_ACTION";
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";

    public static final String MESSAGE_RECEIVED_ACTION_MAIN = "com.example.lhp.jpush.MESSAGE_RECEIVED_ACTION_MAIN";
    /**
     * Set true in onResume and false in onPause. It is static, so it reflects the latest instance.
     */
    public static boolean isForeground = false;
    /**
     * Set in onCreate and cleared in onDestroy. It is null when no MainActivity is alive.
     */
    public static MainActivity instance = null;

    private AppointmentEditInput appointmentInput;
    private HashMap<String, String> requestParams = null;

    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    private SharedPrefsUtil stateHelper;

    private MessageReceiver messageReceiver2;
    private MessageReceiverMain messageReceiverMain;
    private ScaleAnimation scaleAnimation;

    private List<Conversation> conversationList = new ArrayList<Conversation>();
    private List<Conversation> topConversations = new ArrayList<Conversation>();
    private List<Conversation> feedbackConversations = new ArrayList<Conversation>();
    private List<Conversation> extraConversations = new ArrayList<Conversation>();
    private ConversationHandler conversationHandler;
    private UserInfo singleUserInfo;//个人信息
    private UpdateDialog updateDialog;

    private static final int MSG_SET_TOP = 0x3000;//置顶消息提示
    private static final int MSG_DISMISS_LOADING = 0x3001;//关闭loading
    private static final int MSG_ADD_AND_SORT = 0x3002;

    private Intent intent2;

    /**
     * Clears and refills the field map, but the argument map is what gets posted. The two version
     * keys reach the request only when the caller passes this.requestParams, which onCreate
     * creates.
     */
    private void sendVersionRequest(String url, HashMap<String, String> requestParams) {
        if (this.requestParams != null) {
            this.requestParams.clear();
        }
        this.requestParams.put("appType", "2");
        this.requestParams.put("currentVersion", "" + UiUtils.getCurrentVersion());
        LogUtils.debug("tag", "tag:验证版本是否强制更新:" + this.requestParams.toString());
        sendRequest(url, requestParams, this);
    }


    /**
     * 选中的tab页下标
     */
    private int currentTab = 0;

    /**
     * @param index 要切换到的tab下标
     */
    private void selectTab(int index) {
        // Nothing happens when the index is already current. A fragment is added to the container
        // on its first selection and only shown or hidden after that. The index must be 0 to 3, or
        // fragments.get throws.
        if (this.currentTab != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments.get(this.currentTab));
            //current fragment 是否添加到activity
            if (!fragments.get(index).isAdded()) {
                //添加fragment 到容器中
                ft.add(R.id.fl_activity_main_frame, fragments.get(index)).show(fragments.get(index));
            } else {
                ft.show(fragments.get(index));
            }
            ft.commit();
        }
        currentTab = index;
    }


    //初始化fragment
    private void initFragments() {
        newBeautyFragment = new FragmentBeautyNew();
        beautyFragment = new FragmentBeauty();
        myFragment = new FragmentMyNew();
        conversationListFragment = new ConversationListFragment();

        // The add order defines the tab indexes used by selectTab, OnClick, onNewIntent and
        // highlightTab: 0 home, 1 appointment, 2 message, 3 my.
        fragments.add(newBeautyFragment);
        fragments.add(beautyFragment);
        fragments.add(conversationListFragment);
        fragments.add(myFragment);

        //设置默认加载的fragment为美丽首页
        getSupportFragmentManager().beginTransaction().
                add(R.id.fl_activity_main_frame, newBeautyFragment).commit();
        // currentTab is already 0, so this call does nothing. The add above is what puts the home
        // fragment on screen.
        selectTab(0);

    }


    @OnClick({R.id.iv_main_activity_new_appointment, R.id.iv_main_activity_mask,
            R.id.ll_main_fragment_beauty, R.id.ll_main_fragment_appointment,
            R.id.ll_main_fragment_message, R.id.ll_main_fragment_my})
    public void OnClick(View view) {
        LogUtils.debug("tag", "OnClick:==========");
        switch (view.getId()) {

            case R.id.iv_main_activity_new_appointment://新增预约
                LogUtils.debug("tag", "tag:add:");
                intent2 = new Intent(this, ActivityHelpClientAppointment.class);
                // The same input object is reused for every launch, with IsChangeAppointment set
                // to 1 each time.
                appointmentInput.IsChangeAppointment = 1;
                intent2.putExtra("appointmentEditInput", appointmentInput);
                intent2.putExtra("userId", "" + AccountManager.getInstance().getUserInfo(this).clientId);
                UiUtils.startActivity(this, intent2);
                break;
            case R.id.iv_main_activity_mask://隐藏遮罩
                iv_main_activity_mask.setVisibility(View.GONE);
                break;
            case R.id.ll_main_fragment_beauty://美丽首页
                selectTab(0);
                highlightTab(0);
                break;
            case R.id.ll_main_fragment_appointment://私教课程
                selectTab(1);
                highlightTab(1);
                break;
            case R.id.ll_main_fragment_message://消息选项
                selectTab(2);
                highlightTab(2);
                // Opening the message tab resets the stored count to 0 and hides the red dot.
                stateHelper.saveJpushClientNumber(0);
                vv_fragment_my_info_tag.setVisibility(View.GONE);
                break;
            case R.id.ll_main_fragment_my://我
                selectTab(3);
                highlightTab(3);
                break;
        }
    }

    //缩放动画
    @OnTouch({R.id.ll_main_fragment_beauty, R.id.ll_main_fragment_my,
            R.id.ll_main_fragment_message, R.id.ll_main_fragment_appointment})
    boolean OnTouch(View view, MotionEvent event) {

        // On ACTION_UP the tab bounces along the scale path 0.8 → 1.4 → 0.8 → 1.2 → 1.0 over 500
        // ms. The path's x drives scaleX and y drives scaleY, which are equal here. Path-based
        // ofFloat needs API 21, so older devices get no animation.
        if (view.getId() == R.id.ll_main_fragment_beauty) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                Path path = new Path();
                path.moveTo(0.8f, 0.8f);
                path.lineTo(1.4f, 1.4f);
                path.lineTo(0.8f, 0.8f);
                path.lineTo(1.2f, 1.2f);
                path.lineTo(1.0f, 1.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator.ofFloat(ll_main_fragment_beauty, "scaleX", "scaleY", path)
                            .setDuration(500)
                            .start();
                }
            }

        } else if (view.getId() == R.id.ll_main_fragment_my) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                Path path = new Path();
                path.moveTo(0.8f, 0.8f);
                path.lineTo(1.4f, 1.4f);
                path.lineTo(0.8f, 0.8f);
                path.lineTo(1.2f, 1.2f);
                path.lineTo(1.0f, 1.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator.ofFloat(ll_main_fragment_my, "scaleX", "scaleY", path)
                            .setDuration(500)
                            .start();
                }
            }

        } else if (view.getId() == R.id.ll_main_fragment_message) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                Path path = new Path();
                path.moveTo(0.8f, 0.8f);
                path.lineTo(1.4f, 1.4f);
                path.lineTo(0.8f, 0.8f);
                path.lineTo(1.2f, 1.2f);
                path.lineTo(1.0f, 1.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator.ofFloat(ll_main_fragment_message, "scaleX", "scaleY", path)
                            .setDuration(500)
                            .start();
                }
            }

        } else if (view.getId() == R.id.ll_main_fragment_appointment) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                Path path = new Path();
                path.moveTo(0.8f, 0.8f);
                path.lineTo(1.4f, 1.4f);
                path.lineTo(0.8f, 0.8f);
                path.lineTo(1.2f, 1.2f);
                path.lineTo(1.0f, 1.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator.ofFloat(ll_main_fragment_appointment, "scaleX", "scaleY", path)
                            .setDuration(500)
                            .start();
                }
            }

        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires.
        return false;
    }


    /**
     * Two separate animators take the icon from 1.2 back to 1.0 over 700 ms and are started
     * together.
     */
    private void animateClientIcon() {
        ObjectAnimator animX = ObjectAnimator.ofFloat(
                iv_main_fragment_client,
                "scaleX",
                1.2f, 1.0f);
        animX.setDuration(700);
        ObjectAnimator animY = ObjectAnimator.ofFloat(
                iv_main_fragment_client,
                "scaleY",
                1.2f, 1.0f);
        animY.setDuration(700);
        animX.start();
        animY.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 根据position切换底部导航的文字颜色和图标
     *
     * @param position
     */
    public void highlightTab(int position) {
        // The loop runs over all four tabs. A position outside 0 to 3 leaves every tab in its
        // normal state.
        for (int i = 0; i < tvsid.length; i++) {
            if (position == i) {
                tvsid[i].setTextColor(ContextCompat.getColor(this, R.color.text_color_green));
                ivsid[i].setImageDrawable(ContextCompat.getDrawable(this, selectedIconIds[i]));
            } else {
                tvsid[i].setTextColor(ContextCompat.getColor(this, R.color.text_color1));
                ivsid[i].setImageDrawable(ContextCompat.getDrawable(this, normalIconIds[i]));
            }
        }
    }


    @Override
    public void onResponse(HttpResponse response) {

        // URLs are matched as exact strings, host and port included. Unmatched URLs are ignored.
        switch (response.getUrl()) {

            case "http://api.shop.example:8083/meirong/beautyClass/showSlidePic"://轮播图
                newBeautyFragment.onSlidePicResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid":
                newBeautyFragment.onMainStairResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/listUserEffictivity":
                newBeautyFragment.onUserEffectivityResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/activateTicket"://激活卡卷
                newBeautyFragment.onActivateTicketResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/listUserService":
                // The service type comes from the request parameters. Only a value of "2" reaches
                // the fragment; other values are dropped.
                String serviceType = response.getParams().get("serviceType");
                if (serviceType.equals("2")) {
                    beautyFragment.onUserServiceResponse(response);//私教区服务
                }
                break;
            case "http://api.shop.example:8083/meirong/usermsg/getUserMsg":
                myFragment.onUserMsgResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/getServiceCount":
                myFragment.onServiceCountResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/account/getCurrentMessage":
                LogUtils.debug("tag", "MainActivity=================case===");
                conversationListFragment.onCurrentMessageResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/beautyClass/projectPage2":
                newBeautyFragment.onProjectPageResponse(response);
                break;
            case "http://api.shop.example:8083/meirong/account/getCurrentAppVersion":
                // 获取到数据，进行判断 是否强制升级
                UpdateAppBean updateAppBean = response.parse(UpdateAppBean.class);
                // isResult becomes the string "true" or "false" for checkResult.
                String checkDataInfo = "" + updateAppBean.isResult();
                boolean dataCorrect = UiUtils.checkResult(checkDataInfo, updateAppBean.getResultCode(), updateAppBean.getResultMsg(), this);
                if (dataCorrect) {
                    // The update prompt is shown at most once per 24 hours measured from the
                    // stored "update_apk_data" time. For example, 24 * 60 * 60 * 1000 = 86,400,000
                    // ms.
                    long lastTime = SharedPrefsUtil.getLongPref("update_apk_data");
                    long currentTime = System.currentTimeMillis();
                    long spaceTime = currentTime - lastTime;
                    long betweenTime = 24 * 60 * 60 * 1000;//24小时
                    if (spaceTime > betweenTime) {
                        //提示更新
                        if (updateAppBean.isAlertUpdate()) {
                            //提示更新是否强制
                            if (updateAppBean.isMandatoryUpdate()) {
                                // The last constructor argument carries the mandatory flag. Both
                                // branches replace updateDialog, which onRequestPermissionsResult
                                // later uses to start the download.
                                LogUtils.debug("tag", "SERVICE_APP_VERSION======if====" + updateAppBean.isMandatoryUpdate());
                                updateDialog = new UpdateDialog(this, updateAppBean.getUpdateMsg(), updateAppBean.getLatestVersion(), true);
                                updateDialog.show();
                            } else {
                                updateDialog = new UpdateDialog(this, updateAppBean.getUpdateMsg(), updateAppBean.getLatestVersion(), false);
                                updateDialog.show();
                            }
                        }
                    }
                }
                break;
            case "http://api.shop.example:8083/meirong/reserve/getMyReserves":
                break;
        }
    }


    public void registerReceivers() {

        messageReceiver2 = new MessageReceiver();
        messageReceiverMain = new MessageReceiverMain();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION2);

        IntentFilter filterMain = new IntentFilter();
        filterMain.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filterMain.addAction(MESSAGE_RECEIVED_ACTION_MAIN);

        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver2, filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiverMain, filterMain);
    }

    /**
     * Needs fragmentManager, which only addAllFragments sets, and every fragment must already be
     * added. Shows the one at index and hides the rest. currentTab is left unchanged.
     */
    public void showFragmentAt(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                System.out.println(i);
                fragmentTransaction.show(fragments.get(i));
            } else {
                System.out.println(i);
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.commit();
    }


    @Override
    public void onResponseUpdated(HttpResponse response) {

        // Every response first goes to beautyFragment or newBeautyFragment here, then again
        // through the switch below. So most URLs reach onResponseUpdated twice.
        if (response.getUrl().equals("http://api.shop.example:8083/meirong/usermsg/listUserService")) {
            beautyFragment.onResponseUpdated(response);
        } else {
            newBeautyFragment.onResponseUpdated(response);
        }

        switch (response.getUrl()) {

            case "http://api.shop.example:8083/meirong/beautyClass/showSlidePic"://轮播图
                newBeautyFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/beautyClass/listMainStairByStoreid":
                newBeautyFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/listUserEffictivity":
                newBeautyFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/activateTicket":
                newBeautyFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/usermsg/listUserService":
                String serviceType = response.getParams().get("serviceType");
                if (serviceType.equals("2")) {
                    beautyFragment.onResponseUpdated(response);
                }
                break;
            // Both URLs go to myFragment.
            case "http://api.shop.example:8083/meirong/usermsg/getUserMsg":
            case "http://api.shop.example:8083/meirong/usermsg/getServiceCount":
                myFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/reserve/getMyReserves":
                myFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/account/getCurrentMessage":
                conversationListFragment.onResponseUpdated(response);
                break;
            case "http://api.shop.example:8083/meirong/beautyClass/projectPage2":
                newBeautyFragment.onResponseUpdated(response);
                break;

        }
    }

    //检测是否设置了极光全局免打扰，未设置则进行设置
    public void checkNoDisturb() {
        //获取全局会话免打扰状态
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Integer noDisturb) {
                // The code treats 0 as success. A noDisturb value of 1 means it is already on; any
                // other value turns it on.
                if (responseCode == 0) {
                    if (noDisturb == 1) {
                        LogUtils.debug("tag", "tag:已设置全局免打扰");
                    } else {
                        LogUtils.debug("tag", "tag:未设置全局免打扰> 设置全局免打扰");
                        enableNoDisturbGlobal();
                    }
                } else {
                    LogUtils.debug("tag", "tag:responseMessage：" + responseMessage);
                }
            }
        });
    }

    //设置极光免打扰
    public void enableNoDisturbGlobal() {
        //设置全局会话免打扰
        JMessageClient.setNoDisturbGlobal(1, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode != 0) {
                    LogUtils.debug("tag", "tag:设置失败");
                }
            }
        });
    }


    //首次登录时显示消息入口的引导提示
    public void showMessageGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(ll_main_fragment_message)
                .setAlpha(10)
                .setHighTargetCorner(0)
                .setOverlayTarget(false)
                .setHighTargetGraphStyle(2)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onShown() {
                //显示后回调
            }

            @Override
            public void onDismiss() {
                //关闭弹窗后，回调
                LogUtils.debug("tag", "onDismiss=====");

                if (newBeautyFragment != null) {
                    LogUtils.debug("tag", "onDismiss=====if====");
                    newBeautyFragment.dismissGuideView();
                }

            }
        });
        builder.addComponent(new GuideStepOne());
        GuideController controller = builder.createGuide();
        controller.setShouldCheckLocInWindow(false);
        controller.show(this);
    }


    //显示消息入口的引导提示框
    public void showAppointmentGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(ll_main_fragment_message)
                .setAlpha(150)
                .setHighTargetCorner(0)
                .setHighTargetPadding(20)
                .setOverlayTarget(false)
                .setHighTargetGraphStyle(2)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onShown() {
                //显示后回调
            }

            @Override
            public void onDismiss() {
                //关闭弹窗后，回调
            }
        });

        builder.addComponent(new GuideStepTwo());
        GuideController controller = builder.createGuide();
        controller.setShouldCheckLocInWindow(false);
        controller.show(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        HandlerThread handlerThread = new HandlerThread("MainActivity");
        handlerThread.start();
        conversationHandler = new ConversationHandler(handlerThread.getLooper());

        scaleAnimation = new ScaleAnimation(0.8f, 1.4f, 0.8f, 1.4f, Animation.RELATIVE_TO_SELF,
                0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setDuration(100);

        appointmentInput = new AppointmentEditInput();
        stateHelper = new SharedPrefsUtil(this);
        requestParams = new HashMap<>();
        initFragments();

        // The arguments must be set before the fragment is added. That happens only when the
        // message tab is first selected, because initFragments adds only the home fragment.
        Bundle args = new Bundle();
        args.putBoolean("isFragment", true);
        conversationListFragment.setArguments(args);


        registerReceivers();
        checkNoDisturb();//检测是否设置极光免打扰
        LogUtils.debug("tag", "====mainActivity===" + SharedPrefsUtil.getBooleanPref("first_login_beauty"));
        //首次进入应用时显示引导
        if (!SharedPrefsUtil.getBooleanPref("first_login_beauty")) {
            SharedPrefsUtil.saveBooleanPref("first_login_beauty", true);
            // Posted so the message tab has been laid out before the guide reads its position.
            ll_main_fragment_message.post(new Runnable() {
                @Override
                public void run() {
                    showMessageGuide();
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        // Both receivers are unregistered before super.onDestroy. instance is cleared last.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver2);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiverMain);
        conversationHandler.getLooper().quit();
        super.onDestroy();
        instance = null;
    }

    /**
     * Runs on the looper it is given. MSG_SET_TOP only asks uiHandler to show the red dot.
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
                    uiHandler.sendEmptyMessage(0);
                    break;
                case MSG_DISMISS_LOADING:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debug("tag", "tag:dismissLoadingHeader()");
                        }
                    });
                    break;
                case MSG_ADD_AND_SORT://新增和排序
                    LogUtils.debug("tag", "tag:addAndSort()");
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. what 0
     * shows the red dot; what 1 hides it only when there are no unread messages and the stored
     * count is 0.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    LogUtils.debug("tag", "handleMessage========0000---");
                    if (vv_fragment_my_info_tag != null) {
                        LogUtils.debug("tag", "handleMessage========0000---if===");
                        vv_fragment_my_info_tag.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    // refreshConversations returns true when there are unread messages, so the dot
                    // stays.
                    if (!refreshConversations()) {
                        if (stateHelper.getJpushClientNumber() == 0) {
                            vv_fragment_my_info_tag.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };


    /*个人信息究竟有没有提示框的显示*/
    public boolean refreshConversations() {

        // Rebuilds the list in this order: sort with ConversationComparator, pull conversations
        // that have extras to the front, drop the feedback target. Every conversation in the
        // rebuilt list is checked for unread messages.
        boolean isMessageNumberIconShow = false;
        topConversations.clear();
        extraConversations.clear();
        feedbackConversations.clear();
        conversationList = JMessageClient.getConversationList();

        LogUtils.debug("tag", "tag:mDatas:");
        if (conversationList != null && conversationList.size() > 0) {
            Collections.sort(conversationList, new ConversationComparator());
            for (Conversation conversation : conversationList) {
                if (conversation.getTargetId().equals("feedback_Android")) {
                    feedbackConversations.add(conversation);
                }
                if (!TextUtils.isEmpty(conversation.getExtra())) {
                    extraConversations.add(conversation);
                }
            }

            // Extras conversations are removed from the main list and later reinserted at index 0,
            // 1, 2… in ExtraConversationComparator order. A conversation with extras that is also
            // the feedback target is still reinserted.
            topConversations.addAll(extraConversations);
            conversationList.removeAll(extraConversations);
            conversationList.removeAll(feedbackConversations);
        }


        if (topConversations != null && topConversations.size() > 0) {
            Collections.sort(topConversations, new ExtraConversationComparator());
            int index = 0;
            for (Conversation conversation : topConversations) {
                conversationList.add(index, conversation);
                index++;
            }
        }


        // Returns true when any conversation in the list has unread messages. An empty or null
        // list returns false.
        if (conversationList != null && conversationList.size() > 0) {
            Conversation conversation = null;
            for (int i = 0; i < conversationList.size(); i++) {
                conversation = conversationList.get(i);
                if (conversation.getUnReadMsgCnt() > 0) {
                    isMessageNumberIconShow = true;
                }
            }
            if (conversation.getType().equals(ConversationType.single)) {
                singleUserInfo = ((UserInfo) conversation.getTargetInfo());

            }

        }
        return isMessageNumberIconShow;
    }

    public void onEvent(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        // Conversations with the feedback target are ignored here, in ConversationRefreshEvent
        // handling and in refreshConversations.
        if (!conversation.getTargetId().equals("feedback_Android")) {
            conversationHandler.sendMessage(conversationHandler.obtainMessage(MSG_SET_TOP, conversation));
        }
    }

    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        uiHandler.sendEmptyMessage(1);
    }


    public void onEvent(ConversationRefreshEvent event) {
        Conversation conversation = event.getConversation();
        if (!conversation.getTargetId().equals("feedback_Android")) {
            conversationHandler.sendMessage(conversationHandler.obtainMessage(MSG_SET_TOP, conversation));
            // An unread-count change posts a second MSG_SET_TOP for the same conversation after
            // the one above.
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                conversationHandler.sendMessage(conversationHandler.obtainMessage(MSG_SET_TOP, conversation));
            }
        }
    }

    //收到消息
    public void onEvent(MessageEvent event) {
        LogUtils.debug("tag", "tag:getAllUnReadMsgCount:" + JMessageClient.getAllUnReadMsgCount());
        final cn.jpush.im.android.api.model.Message message = event.getMessage();
        // Group messages are skipped. For the other types the target info is cast to UserInfo.
        if (message.getTargetType() != ConversationType.group) {
            LogUtils.debug("tag", "tag:收到消息");
            final UserInfo userInfo = (UserInfo) message.getTargetInfo();
            final Conversation conversationSingle = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if (conversationSingle != null) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The avatar bitmap is fetched only when the avatar string is empty. A
                        // status of 0 shows the red dot.
                        if (TextUtils.isEmpty(userInfo.getAvatar())) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int status, String desc, Bitmap bitmap) {
                                    if (status == 0) {
                                        LogUtils.debug("tag", "tag:responseCode == 0");
                                        uiHandler.sendEmptyMessage(0);
                                    }
                                }
                            });
                        }
                    }
                });
                conversationHandler.sendMessage(conversationHandler.obtainMessage(MSG_SET_TOP, conversationSingle));
            }
        }
    }


    public void onEvent(MessageRetractEvent event) {
        final Conversation conversation = event.getConversation();
        conversationHandler.sendMessage(conversationHandler.obtainMessage(MSG_SET_TOP, conversation));
    }


    public void onEventMainThread(ConversationEvent event) {
        Conversation newConversation;
        switch (event.getType()) {
            case createConversation:
                if (event.getConversation() != null) {

                }
                break;
            case deleteConversation:
                newConversation = event.getConversation();
                if (newConversation != null) {

                }
                break;
            case draft:
                newConversation = event.getConversation();
                String draft = event.getDraft();
                if (!TextUtils.isEmpty(draft)) {

                }
                break;

        }


    }

    /**
     * 双击退出程序
     *
     * @param keyCode 返回键两秒内按两次则关闭页面
     * @param event   监听两秒之内退出
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A second back press within 2000 ms finishes the activity. The first press after
                // start always shows the toast because lastBackPressTime starts at 0.
                if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                    lastBackPressTime = System.currentTimeMillis();
                    UiUtils.showToast("再按一次退出程序");
                } else {
                    finish();
                }
                // The back key is always consumed, so the default back handling never runs.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra selects tab 0. Values outside 0 to 3 make selectTab throw.
            int tabPosition = intent.getIntExtra("tabPosition", 0);
            selectTab(tabPosition);
            highlightTab(tabPosition);
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        JCoreInterface.onPause(this);
        super.onPause();
    }

    /**
     * Not calling super keeps the fragment manager from saving its fragments, so a recreated
     * activity starts with only what initFragments adds and no restored copies.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        isForeground = true;
        JCoreInterface.onResume(this);
        super.onResume();
        LogUtils.debug("tag", "tag:getStateNumber:" + stateHelper.getJpushClientNumber());
        // The launcher badge is reset to 0 on each resume.
        NotificationUtil.setBadge(getApplicationContext(), 0, R.drawable.icon);

        // The top margin equals the status bar height so ll_transparent sits below it. It is
        // recomputed on every resume.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        ll_transparent.setLayoutParams(layoutParams);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Request code 1 starts the download only if storage permission was granted and a
            // dialog exists. A denial does nothing.
            case 1:
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (updateDialog != null) {
                        updateDialog.startDownload();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds all four fragments in one transaction with three hidden, and keeps fragmentManager for
     * showFragmentAt. Opens tab 1 when isShowAppointment is set, otherwise tab 0.
     */
    public void addAllFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_activity_main_frame, newBeautyFragment);
        fragmentTransaction.add(R.id.fl_activity_main_frame, beautyFragment).hide(beautyFragment);
        fragmentTransaction.add(R.id.fl_activity_main_frame, myFragment).hide(myFragment);
        fragmentTransaction.add(R.id.fl_activity_main_frame, conversationListFragment).hide(conversationListFragment);
        fragmentTransaction.commit();

        if (stateHelper.isFragmentShow()) {
            showFragmentAt(1);
            highlightTab(1);
        } else {
            showFragmentAt(0);
            highlightTab(0);
        }
    }


    /**
     * Any exception while reading the broadcast is swallowed, so onReceive never throws.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION2.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(MESSAGE_KEY);
                    String extras = intent.getStringExtra(EXTRAS_KEY);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!PushMessageUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    LogUtils.debug("tag", "tag:lhp:MessageReceiver:");
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * A main-action broadcast shows the red dot through uiHandler what 0.
     */
    public class MessageReceiverMain extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug("tag", "tag:MainActivity:MessageReceiverMain");
            if (MESSAGE_RECEIVED_ACTION_MAIN.equals(intent.getAction())) {
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

}
