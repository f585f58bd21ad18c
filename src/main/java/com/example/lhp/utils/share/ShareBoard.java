/*
 * Shows a sharing sheet and sends a link share to Wechat.Name or WechatMoments.Name through
 * JShareInterface. A JavaScript bridge call or openShareBoard inflates the board into an
 * ActionSheet. A tap on the board, or an item picked in the SelectDialog, calls shareTo, which
 * builds ShareParams from the banner data and the current user's ids. Share results arrive on
 * platListener and pass through toastHandler, which closes the sheet and shows a toast. Both
 * Handlers bind to the Looper of the thread that constructs the board, so it must be built on a
 * thread that has one, normally the UI thread.
 */
package com.example.lhp.utils.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.example.lhp.R;
import com.example.lhp.bean.FragmentBeautyBannerBean;
import com.example.lhp.manager.AccountManager;
import com.example.lhp.utils.ActionSheet;
import com.example.lhp.utils.LogUtils;
import com.example.lhp.utils.UiUtils;
import com.example.lhp.utils.jshareutil.ShareChannel;
import com.example.lhp.utils.jshareutil.ShareHelper;
import com.example.lhp.utils.jshareutil.ShareListener;
import com.example.lhp.view.SelectDialog;

import java.util.HashMap;

/**
 * 自定义分享面板
 */
public class ShareBoard implements View.OnClickListener {

	private Context context;
	private View boardView;
	private Button submitButton;
	private LinearLayout wechatButton;
	private LinearLayout wxCircleButton;
	private ShareHelper shareHelper;
	private FragmentBeautyBannerBean.PicList shareData;
	private ActionSheet dialog;
	private SelectDialog selectDialog;
	private View anchorView;
	/**
	 * shareListener builds a share only when this is 9; shareMessage sets it back to 9 before
	 * opening the board.
	 */
	private int shareType = 9;
	/**
	 * Created without arguments, so posted work runs on the Looper of the constructing thread.
	 */
	private Handler handler = new Handler();
	private String shareTag = null;

	public ShareBoard(Context c, FragmentBeautyBannerBean.PicList shareData,
			String shareTag, View anchorView) {
		this.context = c;
		this.shareData = shareData;
		this.shareTag = shareTag;
		dialog = new ActionSheet(this.context);
		selectDialog = new SelectDialog(c);
		this.anchorView = anchorView;
		// Position 0 shares to Wechat.Name and position 1 to WechatMoments.Name; any other
		// position only dismisses the dialog.
		selectDialog
				.setOnItemSelectListener(new SelectDialog.OnItemSelectListener() {

					@Override
					public void onItemSelect(int pos) {
						switch (pos) {
						case 0:
							shareTo(Wechat.Name);
							break;
						case 1:

							shareTo(WechatMoments.Name);
							break;
						default:
							break;
						}
						selectDialog.dismiss();
					}

				});
	}

	/**
	 * The two known platform names get fixed key strings for title, content and url. Any other
	 * name is used as the url, with empty title and content. The icon resource is always 0.
	 */
	public static ShareChannel getShareChannel(String shareChannelIcon) {
		ShareChannel shareChannel = null;
		String content = "";

		String title = "";
		String url = "";
		if (Wechat.Name.equals(shareChannelIcon)) {
			title = "jiguang_socialize_wechat";
			content = "jiguang_socialize_wechat";
			url = "jiguang_socialize_text_weixin_key";
		} else if (WechatMoments.Name.equals(shareChannelIcon)) {
			title = "jiguang_socialize_wxcircle";
			content = "jiguang_socialize_wxcircle";
			url = "jiguang_socialize_text_weixin_circle_key";
		} else {
			url = shareChannelIcon;
		}

		int iconRes = 0;// 图标资源IDres
		shareChannel = ShareHelper.createChannel(url, shareChannelIcon, title, content,
				iconRes);
		return shareChannel;
	}

	/**
	 * Builds the same ShareParams as shareTo, but only when shareType is 9; any other value does
	 * nothing.
	 */
	private ShareListener shareListener = new ShareListener() {
		@Override
		public void onShare(ShareChannel shareChannel, String platform) {
			switch (shareType) {
			case 9:
				ShareParams params = new ShareParams();
				params.setShareType(3);
				params.setTitle(shareData.shareTitle);
				params.setText(shareData.shareContent);
				params.setUrl(shareData.formUrl
						+ "?" + "customerId="
						+ AccountManager.getInstance().getUserInfo(context).clientId + "&"
						+ "storeId="
						+ AccountManager.getInstance().getUserInfo(context).storeId + "&"
						+ "activityId="
						+ shareData.activityID);
				params.setImagePath("/storage/emulated/0/okHttp_download/jsharePath.png");
				LogUtils
						.debug("yang", "yang===" + platform);
				JShareInterface.share(
						platform, params, platListener);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Error, success and cancel each send one message whose obj is the toast text; onError also
	 * logs the error code and the Throwable.
	 */
	private PlatActionListener platListener = new PlatActionListener() {
		@Override
		public void onError(Platform platform, int action, int errorCode,
				Throwable error) {
			Logger.e("tag",
					"error:" + errorCode + ",msg:" + error);
			if (toastHandler != null) {
				Message message = toastHandler.obtainMessage();
				message.obj = "分享失败:";
				LogUtils.debug("tag", "tag:error.getMessage():" + error.getMessage());
				toastHandler.sendMessage(message);
			}
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> data) {
			if (toastHandler != null) {
				Message message = toastHandler.obtainMessage();
				message.obj = "分享成功";
				toastHandler.sendMessage(message);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (toastHandler != null) {
				Message message = toastHandler.obtainMessage();
				message.obj = "分享取消";
				toastHandler.sendMessage(message);
			}
		}
	};

	/**
	 * Uses share type 3 with title and text from shareData, plus an image read from a fixed
	 * external storage path.
	 */
	private void shareTo(String sharePlat) {
		ShareParams params = new ShareParams();
		params.setShareType(3);
		params.setTitle(shareData.shareTitle);
		params.setText(shareData.shareContent);
		// Appends the query string: with formUrl F, clientId 5, storeId 7 and activityID 3, the
		// link becomes F?customerId=5&storeId=7&activityId=3.
		params.setUrl(shareData.formUrl + "?" + "customerId="
				+ AccountManager.getInstance().getUserInfo(context).clientId + "&" + "storeId="
				+ AccountManager.getInstance().getUserInfo(context).storeId + "&" + "activityId="
				+ shareData.activityID);
		params.setImagePath("/storage/emulated/0/okHttp_download/jsharePath.png");
		JShareInterface.share(sharePlat, params, platListener);
	}

	public void openShareBoard() {

		showBoard();
	}

	/**
	 * The context must be an Activity; any other Context makes the cast throw ClassCastException.
	 */
	public void setWindowAlpha(float alpha) {// 设置透明度
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = alpha; // 0.0~1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	public void showBoard() {
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A new view is inflated on every call, so the listeners are set again each time and the
		// new view replaces the old one in the dialog.
		boardView = LayoutInflater.from(context).inflate(
				R.layout.custom_share_board_layout, null);
		submitButton = (Button) boardView
				.findViewById(R.id.custom_share_board_submit);
		wechatButton = (LinearLayout) boardView
				.findViewById(R.id.custom_share_board_wechat);
		wxCircleButton = (LinearLayout) boardView
				.findViewById(R.id.custom_share_board_wxcircle);

		wechatButton.setOnClickListener(this);
		wxCircleButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		boardView.setLayoutParams(lp);
		dialog.setContentView(boardView);
		dialog.show();

	}

	@Override
	public void onClick(View view) {

		// The submit button has no case of its own and falls to default, so it only closes the
		// sheet; the other two buttons start a share first, then close it.
		switch (view.getId()) {
		case R.id.custom_share_board_wechat:
			shareTo(Wechat.Name);
			break;
		case R.id.custom_share_board_wxcircle:
			shareTo(WechatMoments.Name);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}

	/**
	 * Can be called from page JavaScript once the board is registered as a WebView JavaScript
	 * interface. Such calls do not run on the UI thread, so the work is posted to handler.
	 */
	@JavascriptInterface
	public void shareMessage() {
		LogUtils.debug("tag", "tag:JS调用了Android的shareMessage方法");
		handler.post(new Runnable() {
			@Override
			public void run() {
				shareType = 9;
				openShareBoard();
				LogUtils.debug("tag",
						"tag:" + shareData.sharePic);
			}
		});
	}

	@JavascriptInterface
	public void shareMessage(Object userInfo) {
		LogUtils.debug("tag", "tag:JS调用了Android的shareMessage方法");
	}

	// 分享回调可能不在主线程，经 Handler 切回主线程再提示
	private Handler toastHandler = new Handler() {
		// Dismisses the sheet before showing the toast, so every result (success, failure or
		// cancel) closes the board.
		@Override
		public void handleMessage(Message msg) {
			String toastMsg = (String) msg.obj;
			LogUtils.debug("tag", "tag:toastMsg:"
					+ toastMsg);
			dialog.dismiss();
			UiUtils.showToast(toastMsg);
		}
	};

}
