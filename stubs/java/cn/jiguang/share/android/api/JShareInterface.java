// Stand-in for the JShare SDK's JShareInterface: WeChat cannot be reached, so share() checks what a
// link share needs and answers the listener on the main looper, as the SDK's result arrives later.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {
    private static final int ACTION_SHARE = 9;
    private static final int SHARE_LINK = 3;

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        final int code;
        final String missing;
        if (!Wechat.Name.equals(platformName) && !WechatMoments.Name.equals(platformName)) {
            code = 40001;
            missing = "unknown platform: " + platformName;
        } else if (params.getShareType() != SHARE_LINK) {
            code = 40002;
            missing = "share type " + params.getShareType() + " is not a link share";
        } else if (TextUtils.isEmpty(params.getTitle())) {
            code = 40003;
            missing = "title is missing";
        } else if (TextUtils.isEmpty(params.getUrl())) {
            code = 40004;
            missing = "url is missing";
        } else {
            code = 0;
            missing = null;
        }
        // onCancel is never called here; the SDK calls it when the user backs out of WeChat.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (missing == null) {
                    listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(platform, ACTION_SHARE, code, new Throwable(missing));
                }
            }
        });
    }
}
