/*
 * Shows the signed-in client's bookable services in a pull-to-refresh list and opens an
 * appointment editor for a tapped item. Every load goes through sendServiceRequest, which refills
 * one shared parameter map and hands it to the host HttpActivity. The parsed reply is kept in
 * serviceState, and the same list also feeds item clicks, so the adapter rows and
 * serviceState.serviceData must stay in step. Messaging events and a local broadcast are routed
 * through a worker HandlerThread and a main-thread handler. Preference flags, read in onResume and
 * onHiddenChanged, decide whether the list is reloaded from page one.
 */
package com.example.lhp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.net.HttpResponse;
import com.example.lhp.JMessage.event.ConversationEvent;
import com.example.lhp.MyApplication;
import com.example.lhp.R;
import com.example.lhp.activity.ActivityAppointmentEdit;
import com.example.lhp.adapter.RecyclerViewAppointmentAdapter;
import com.example.lhp.base.HttpActivity;
import com.example.lhp.bean.AppointmentEditInput;
import com.example.lhp.bean.ClientUserServiceState12;
import com.example.lhp.manager.AccountManager;
import com.example.lhp.utils.UiUtils;
import com.example.lhp.utils.TimeUtils;
import com.example.lhp.utils.DialogUtils;
import com.example.lhp.utils.LogUtils;
import com.example.lhp.utils.SharedPrefsUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.squareup.picasso.Picasso;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FragmentBeauty extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private View rootView;

    public static final int REQUEST_CODE = 10001;
    public static final int RESULT_CODE = 20001;

    /**
     * Message codes for workerHandler; only MSG_UPDATE_CONVERSATION is sent by code in this class.
     */
    private static final int MSG_UPDATE_CONVERSATION = 0x3000;
    private static final int MSG_DISMISS_HEADER = 0x3001;
    private static final int MSG_ADD_AND_SORT = 0x3002;
    private HandlerThread workerThread;

    /**
     * One map reused for every request; sendServiceRequest clears it before refilling, so no key
     * from an earlier call survives.
     */
    private HashMap<String, String> requestParams = null;
    private int pageIndex = 1;
    private String clientId = null;
    private MessageHandler workerHandler;
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.lhp.jpush.MESSAGE_RECEIVED_ACTION_FRAGMENT_BEAUTY";
    private MessageReceiverFragmentBeauty messageReceiver;
    private SharedPrefsUtil preferenceUtils;

    @Bind(R.id.pullLoadMoreRecyclerView_help_client_appointment)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView_help_client_appointment;
    private RecyclerViewAppointmentAdapter appointmentAdapter;
    /**
     * Last parsed service list; item clicks and fillAppointmentInput index into its serviceData by
     * adapter position.
     */
    private ClientUserServiceState12 serviceState;

    @Bind(R.id.tv_restart_load)
    TextView tv_restart_load;

    @Bind(R.id.failed_view)
    LinearLayout failed_view;

    private Intent editIntent;
    /**
     * Single instance reused for every tapped item; customerId is set once in onActivityCreated
     * and the other fields are overwritten on each click.
     */
    private AppointmentEditInput appointmentInput;

    @Bind(R.id.tv_actionbar_info_title)
    TextView tv_actionbar_info_title;

    @Bind(R.id.iv_actionbar_info_back)
    ImageView iv_actionbar_info_back;

    @Bind(R.id.iv_actionbar_info_confirm)
    ImageView iv_actionbar_info_confirm;

    @Bind(R.id.ll_action_bar_info)
    LinearLayout ll_action_bar_layout;

    @Bind(R.id.ll_choose_project_have_no_date)
    LinearLayout ll_choose_project_have_no_date;

    @Bind(R.id.iv_have_no_date)
    ImageView iv_have_no_date;

    @Bind(R.id.tv_choose_project_have_no_date)
    TextView tv_choose_project_have_no_date;

    private View headerView;
    private ImageView refreshHeaderImage;

    @Bind(R.id.pre_recycler)
    LRecyclerView pre_recycler;
    private LRecyclerViewAdapter wrapperAdapter;

    @Bind(R.id.empty_view)
    LinearLayout empty_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind the @Bind fields here, before onActivityCreated touches any of
        // them.
        rootView = inflater.inflate(R.layout.fragment_beauty, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * The caller's map is emptied and refilled, so whatever it held is lost. Both "storeId" and
     * "storeID" carry the same store id, and "userID" carries the account's clientId. The host
     * activity must be an HttpActivity or the cast throws ClassCastException.
     */
    private void sendServiceRequest(String requestUrl, HashMap<String, String> params, int serviceType) {
        if (params != null)
            params.clear();
        params.put("serviceType", serviceType + "");
        params.put("userID", AccountManager.getInstance().getUserInfo(getActivity()).clientId + "");
        params.put("storeId", AccountManager.getInstance().getUserInfo(getActivity()).storeId + "");
        params.put("storeID", AccountManager.getInstance().getUserInfo(getActivity()).storeId + "");

        LogUtils.debug("tag", "tag:hashmap:" + params.toString());
        ((HttpActivity) getActivity()).sendRequest(requestUrl, params, getActivity());
    }

    /**
     * Empties the adapter first, because the response handlers append with addAll, and a reload
     * that skipped this step would show the old rows twice.
     */
    private void resetPaging() {
        appointmentAdapter.clear();
        pageIndex = 1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be created before clearFragmentRefresh below and before onResume reads any flag.
        preferenceUtils = new SharedPrefsUtil(getActivity());

        UiUtils.applyInsets(ll_action_bar_layout);

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_referesh_header, null);
        refreshHeaderImage = (ImageView) headerView.findViewById(R.id.recycler_refresh_header_img);

        //set actionbar icon and title
        tv_actionbar_info_title.setText(getResources().getString(R.string.home_pre_title));
        tv_actionbar_info_title.setVisibility(View.VISIBLE);
        iv_actionbar_info_back.setVisibility(View.GONE);
        iv_actionbar_info_confirm.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.news));
        iv_actionbar_info_confirm.setVisibility(View.GONE);

        LogUtils.debug("tag", "tag:getNewInfo()Beauty:" + getNewInfo());

        // start() must come before getLooper(), which waits until the thread's looper exists; the
        // handler built from it then runs its messages on that thread.
        workerThread = new HandlerThread("FragmentBeauty");
        workerThread.start();
        workerHandler = new MessageHandler(workerThread.getLooper());

        appointmentInput = new AppointmentEditInput();
        clientId = AccountManager.getInstance().getUserInfo(getActivity()).clientId;
        appointmentInput.customerId = clientId;

        requestParams = new HashMap<String, String>();

        // Clears any refresh request left from earlier, since this pass already does its own first
        // load below.
        preferenceUtils.clearFragmentRefresh();

        pullLoadMoreRecyclerView_help_client_appointment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                Picasso picasso = Picasso.with(getActivity());
                // RecyclerView reports 0 for idle and 1 for dragging, the same numbers as these
                // AbsListView constants. Any other state, such as settling after a fling, pauses
                // Picasso loads tagged "PhotoTag" until scrolling slows again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    picasso.resumeTag("PhotoTag");
                } else {
                    picasso.pauseTag("PhotoTag");
                }
            }
        });

        iv_have_no_date.setBackgroundResource(R.drawable.pre_fragment_no_data);
        tv_choose_project_have_no_date.setText("没有可预约的项目哟～");

        appointmentAdapter = new RecyclerViewAppointmentAdapter(getActivity());
        // The raw adapter is wrapped so LRecyclerView can add its refresh header; click listeners
        // go on the wrapper.
        wrapperAdapter = new LRecyclerViewAdapter(appointmentAdapter);
        pre_recycler.setAdapter(wrapperAdapter);

        pre_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        pre_recycler.setLoadMoreEnabled(false);
        pre_recycler.setPullRefreshEnabled(true);

        UiUtils.setupRecyclerView(pre_recycler);

        pre_recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page one and asks for serviceType 2.
                resetPaging();
                sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService"
                        , requestParams, 2);
            }
        });

        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes serviceState.serviceData directly, so a tap before any
                // successful response would fail on a null serviceState.
                if (serviceState.serviceData.get(position).isStop) {
                    // A stopped service only shows a notice, and both dialog callbacks do nothing.
                    DialogUtils.showDialog(getActivity(), "提示消息", getResources().getString(R.string.project_stop),
                            new DialogUtils.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    editIntent = new Intent(getActivity(), ActivityAppointmentEdit.class);

                    // The request's fields must be filled before the input is added to the intent
                    // as an extra.
                    fillAppointmentInput(position);

                    editIntent.putExtra("appointmentEditInput", appointmentInput);
                    UiUtils.startActivity(getActivity(), editIntent);
                }
            }
        });

        // First load, then the broadcast receiver; onDestroy unregisters that same receiver.
        sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService",
                requestParams,
                2);

        registerMessageReceiver();
    }

    public void onUserServiceResponse(HttpResponse response) {
        String result = response.getResult();

        // When the raw result fails isSuccess, the list is hidden and the no-data container is
        // shown. Its text is set and then hidden, so only the image stays visible.
        if (!isSuccess(result)) {
            handleError(result, getActivity());

            pullLoadMoreRecyclerView_help_client_appointment.setPullLoadMoreCompleted();
            pullLoadMoreRecyclerView_help_client_appointment.setVisibility(View.GONE);
            ll_choose_project_have_no_date.setVisibility(View.VISIBLE);
            tv_choose_project_have_no_date.setText(getResources().getString(R.string.have_no_about_order));
            tv_choose_project_have_no_date.setVisibility(View.GONE);
            return;
        }

        tv_restart_load.setVisibility(View.GONE);

        serviceState = response.parse(ClientUserServiceState12.class);

        LogUtils.debug("tag", "tag:result:" + serviceState.result);
        // With result true, an empty or null serviceData shows the no-data container, and a
        // non-empty one shows the list.
        if (serviceState.result) {
            if (serviceState.serviceData == null || serviceState.serviceData.size() == 0) {
                pullLoadMoreRecyclerView_help_client_appointment.setVisibility(View.GONE);
                ll_choose_project_have_no_date.setVisibility(View.VISIBLE);
                tv_choose_project_have_no_date.setVisibility(View.GONE);
            } else {
                pullLoadMoreRecyclerView_help_client_appointment.setVisibility(View.VISIBLE);
                ll_choose_project_have_no_date.setVisibility(View.GONE);
            }
            failed_view.setVisibility(View.GONE);
            pre_recycler.setVisibility(View.VISIBLE);
            // Ends the pull-refresh animation. Rows are appended, not replaced, so a caller
            // wanting a fresh list must run resetPaging first.
            pre_recycler.refreshComplete(Integer.MAX_VALUE);

            appointmentAdapter.addAll(serviceState.serviceData);
            pullLoadMoreRecyclerView_help_client_appointment.setPullLoadMoreCompleted();
        } else {
            showResultError(serviceState.resultCode, serviceState.resultMsg);
        }
    }

    /**
     * Unlike onUserServiceResponse, this replaces the adapter contents: it clears them, adds the
     * new list and notifies the adapter. Any failure reported by UiUtils.checkResult falls through
     * to the failed-view state.
     */
    public void handleRefreshResponse(HttpResponse response) {
        serviceState = response.parse(ClientUserServiceState12.class);

        if (UiUtils.checkResult(String.valueOf(serviceState.result), serviceState.resultCode, serviceState.resultMsg, getActivity())) {
            failed_view.setVisibility(View.GONE);
            pre_recycler.setVisibility(View.VISIBLE);
            appointmentAdapter.clear();

            appointmentAdapter.addAll(serviceState.serviceData);

            pre_recycler.refreshComplete(Integer.MAX_VALUE);
            appointmentAdapter.notifyDataSetChanged();

            // Lets the LRecyclerView switch to empty_view whenever it holds no rows.
            pre_recycler.setEmptyView(empty_view);
        } else {
            onResponseUpdated(response);
        }
    }

    /**
     * Swaps the list for the failed view, whose retry text is handled in OnClick.
     */
    public void onResponseUpdated(HttpResponse response) {
        pre_recycler.setVisibility(View.GONE);
        failed_view.setVisibility(View.VISIBLE);

        LogUtils.debug("tag", "tag:result:异步请求失败：" + response.getResult());
    }

    @OnClick({R.id.btn_confirm, R.id.tv_restart_load})
    public void OnClick(View view) {
        LogUtils.debug("tag", "OnClick======");
        // Repeated taps caught by the application's click filter are dropped before any request
        // goes out.
        if (MyApplication.getInstance().getClickFilter().isFastClick(view))
            return;

        LogUtils.debug("tag", "OnClick======if====");

        // btn_confirm is bound as well but matches no case, so only the retry text sends a
        // request.
        switch (view.getId()) {
            case R.id.tv_restart_load:
                LogUtils.debug("tag", "OnClick======case===");

                sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService",
                        requestParams,
                        2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("tag", "tag:onResume Beauty");
        if (preferenceUtils.getJpushClientNumber() <= 0 && getNewInfo()) {
        }

        // The flag is cleared before the reload so that later resumes do not fetch again until
        // something sets it once more.
        if (preferenceUtils.getBooleanPref("fragment_two_pre")) {
            preferenceUtils.setFlagFalse("fragment_two_pre");
            resetPaging();
            sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService",
                    requestParams,
                    2);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        // Stops the worker looper; conversation-update messages still queued are dropped.
        workerThread.quit();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService",
                requestParams,
                2);
    }

    @Override
    public void onRefresh() {
        resetPaging();
        sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService",
                requestParams,
                2);
    }

    public void onEvent(ConversationRefreshEvent event) {
        Conversation conv = event.getConversation();
        // Conversations whose target id is "feedback_Android" are ignored. Each other refresh
        // queues an update, and an unread-count change queues a second one.
        if (!conv.getTargetId().equals("feedback_Android")) {
            workerHandler.sendMessage(workerHandler.obtainMessage(MSG_UPDATE_CONVERSATION, conv));
            ConversationRefreshEvent.Reason reason = event.getReason();
            if (reason.equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                workerHandler.sendMessage(workerHandler.obtainMessage(MSG_UPDATE_CONVERSATION, conv));
            }
        }
    }

    /**
     * A matching action only posts what 0 to uiHandler, which returns without further work.
     */
    public class MessageReceiverFragmentBeauty extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug("tag", "tag:BaseActivity:MessageReceiver1:1");
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                uiHandler.sendEmptyMessage(0);
            }
        }
    }

    public void registerMessageReceiver() {

        messageReceiver = new MessageReceiverFragmentBeauty();

        IntentFilter filter = new IntentFilter();
        // Priority is set on the filter, but registration goes through LocalBroadcastManager, so
        // only broadcasts sent inside this app reach the receiver.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }

    public void onEvent(MessageEvent event) {
        LogUtils.debug("tag", "tag:getAllUnReadMsgCount:" + JMessageClient.getAllUnReadMsgCount());
        final cn.jpush.im.android.api.model.Message message = event.getMessage();
        // Group messages are skipped. For one-to-one messages the target info is cast to UserInfo,
        // and that user's single conversation is looked up.
        if (message.getTargetType() != ConversationType.group) {
            LogUtils.debug("tag", "tag:meirong收到消息");
            final UserInfo userInfo = (UserInfo) message.getTargetInfo();
            Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if (conv != null) {
                // The UI-thread task asks for the avatar bitmap only when the avatar string is
                // empty. A responseCode of 0 posts what 0 to uiHandler. The worker update below is
                // queued whether or not the avatar is fetched.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(userInfo.getAvatar())) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {

                                @Override
                                public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                                    if (responseCode == 0) {
                                        LogUtils.debug("tag", "tag:responseCode == 0");
                                        uiHandler.sendEmptyMessage(0);
                                    }
                                }
                            });
                        }
                    }
                });
                workerHandler.sendMessage(workerHandler.obtainMessage(MSG_UPDATE_CONVERSATION, conv));
            }
        }
    }

    /**
     * Retractions queue an update for every conversation, without the target-id filter used by the
     * refresh and offline handlers.
     */
    public void onEvent(MessageRetractEvent event) {
        final Conversation conversation = event.getConversation();
        workerHandler.sendMessage(workerHandler.obtainMessage(MSG_UPDATE_CONVERSATION, conversation));
    }

    /**
     * Same target-id filter as the conversation refresh handler, but only one update is queued per
     * offline batch.
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")) {
            workerHandler.sendMessage(workerHandler.obtainMessage(MSG_UPDATE_CONVERSATION, conv));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment.
     * what 0 and 1 are its only codes; both only break or return, so neither changes any view.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (!getNewInfo() && preferenceUtils.getJpushClientNumber() == 0) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read receipts just post what 1 to uiHandler.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {

        uiHandler.sendEmptyMessage(1);

    }

    /**
     * Runs on workerThread. An update message is forwarded to uiHandler as what 0 so any follow-up
     * happens on that handler's thread. The dismiss case hops back with runOnUiThread for the same
     * reason.
     */
    private class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_CONVERSATION:
                    LogUtils.debug("tag", "tag:setToTop()");
                    uiHandler.sendEmptyMessage(0);
                    break;

                case MSG_ADD_AND_SORT:
                    LogUtils.debug("tag", "tag:addAndSort()");

                    break;
                case MSG_DISMISS_HEADER:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.debug("tag", "tag:dismissLoadingHeader()");

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Branches on the ConversationEvent type. The draft case needs both a non-empty draft string
     * and a non-null conversation.
     */
    public void onEventMainThread(ConversationEvent event) {
        switch (event.getType()) {
            case createConversation:
                Conversation newConv = event.getConversation();
                if (newConv != null) {

                }
                break;
            case deleteConversation:
                Conversation delConv = event.getConversation();
                if (delConv != null) {

                }
                break;
            case draft:
                Conversation draftConv = event.getConversation();
                String draft = event.getDraft();
                if (!TextUtils.isEmpty(draft) && draftConv != null) {

                }
                break;
            default:
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("tag", "onHiddenChanged============Beauty==" + hidden);
        // Reloads only when the fragment becomes visible and the refresh flag is set. The flag is
        // cleared first, so showing the fragment again does not reload twice.
        if (!hidden) {
            if (preferenceUtils.isFragmentRefresh()) {
                preferenceUtils.clearFragmentRefresh();

                resetPaging();
                sendServiceRequest("http://api.shop.example:8083/meirong/usermsg/listUserService",
                        requestParams,
                        2);
            }
        }
    }

    private String cachedKey = null;

    /**
     * Copies the tapped entry's card, account, price, service and set-meal fields into the shared
     * appointmentInput and marks it as a change (IsChangeAppointment = 1). Fields not set here
     * keep the values from the previous click.
     */
    private void fillAppointmentInput(int position) {
        appointmentInput.IsChangeAppointment = 1;
        appointmentInput.cardType = serviceState.serviceData.get(position).cardType;
        appointmentInput.accountSetmealId = serviceState.serviceData.get(position).accountSetmealId;
        appointmentInput.accountType = serviceState.serviceData.get(position).accountType;
        appointmentInput.cunsumePrice = serviceState.serviceData.get(position).cunsumePrice;

        // With no stored reservation time, the current time is formatted as "yyyy-MM-dd HH:mm".
        // That pattern always yields exactly 16 characters, so substring(0, 16) keeps the whole
        // string.
        if (TextUtils.isEmpty(serviceState.serviceData.get(position).reserveDateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.CHINA);
            String baseTime = sdf.format(new Date());
            appointmentInput.reserveDateString = baseTime.substring(0, 16);
        } else {
            appointmentInput.reserveDateString = serviceState.serviceData.get(position).reserveDateString;
        }

        appointmentInput.serviceId = serviceState.serviceData.get(position).serviceId;
        appointmentInput.serviceName = serviceState.serviceData.get(position).serviceName;
        // Cleared on every click so a staff choice from an earlier appointment is not carried into
        // this one.
        appointmentInput.serviceStaffId = "";
        // String concatenation turns the numeric set-meal id into its decimal text, such as 42
        // into "42".
        appointmentInput.setmealId = serviceState.serviceData.get(position).setmealId + "";
        appointmentInput.setmealName = serviceState.serviceData.get(position).setmealName;
        appointmentInput.storeId = AccountManager.getInstance().getUserInfo(getActivity()).storeId;
        appointmentInput.token = AccountManager.getInstance().getUserInfo(getActivity()).token;
        // The cast to int drops any fractional part of the service length, so 90.7 becomes 90.
        appointmentInput.lengthServiceTime = (int) serviceState.serviceData.get(position).lengthServiceTime;
        // Stores the current time from TimeUtils as a string, taken at the moment of the click.
        appointmentInput.selectedTime = TimeUtils.getCurrentTime() + "";
    }
}
