// Stand-in for the JMessage IM SDK's UserInfo. Users of this in-memory IM have no avatar.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {
    private final String userName;
    private final String appKey;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The avatar's media id: null, as no user here has one. */
    public String getAvatar() {
        return null;
    }

    public File getAvatarFile() {
        return null;
    }

    /** Answers on the main looper, as the SDK's download would: the user has no avatar. */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(871311, "no avatar", null);
            }
        });
    }
}
