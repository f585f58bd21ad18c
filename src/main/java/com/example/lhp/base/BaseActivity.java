/*
 * Shared base for the app's screens. onCreate inflates the subclass layout, binds views, records
 * screen metrics, registers a network-state listener, the JMessage event receiver and a local
 * badge receiver, then requests any runtime permissions not yet granted; onDestroy removes each of
 * those registrations. JMessage login-state events arrive in onEventMainThread, which caches the
 * user's name and avatar, logs out and sends the user to a login screen or a re-login dialog.
 * handleLoginError, checkLoginResult and the user_logout event all use the same re-login dialog
 * and clear the is_login preference. The remaining methods are helpers for subclasses: version
 * comparison, trimming and validation, bitmap Base64 conversion, keyboard and screen-size
 * utilities, and JPush tag and alias requests that share PushManager's static sequence counter.
 */
package com.example.lhp.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.example.lhp.JMessage.activity.LoginActivity;
import com.example.lhp.JMessage.utils.AvatarUtils;
import com.example.lhp.JMessage.utils.JMessageUtils;
import com.example.lhp.MainActivity;
import com.example.lhp.R;
import com.example.lhp.base.networkstate.NetworkState;
import com.example.lhp.base.networkstate.NetworkStateListener;
import com.example.lhp.base.networkstate.NetworkStateReceiver;
import com.example.lhp.jpush.PushManager;
import com.example.lhp.jpush.PushManager.PushMessage;
import com.example.lhp.utils.DialogUtils;
import com.example.lhp.utils.DialogUtils.DialogCallback;
import com.example.lhp.utils.LogUtils;
import com.example.lhp.utils.NotificationUtil;
import com.example.lhp.utils.SharedPrefsUtil;
import com.example.lhp.utils.UiUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract because every subclass must supply getLayoutId. Implementing the permission callback
 * lets the request made in onCreate come back to onRequestPermissionsResult.
 */
public abstract class BaseActivity extends HttpActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Action that BadgeReceiver filters on. A local broadcast with this action makes the activity
     * call setBadgeCount.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.lhp.jpush.MESSAGE_RECEIVED_ACTION1";

    private static final int DEFAULT_ID_UNUSED = 0;
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";

    /**
     * Replaced by a new instance on every setBadgeCount call, so it holds nothing between calls.
     */
    private SharedPrefsUtil badgeHelper;

    /**
     * The screen fields below are set once in onCreate from the default display's metrics.
     */
    protected int dialogPadding;
    protected int screenDensityDpi;
    protected float screenDensity;
    protected int screenHeight;
    protected int screenWidth;

    /**
     * The smaller of the width and height ratios against a 720x1280 reference. For a 1080x2160
     * screen that is min(1.5, 1.6875) = 1.5, so scaled sizes fit both dimensions.
     */
    protected float screenScale;
    private NetworkStateListener networkListener;
    private BadgeReceiver messageReceiver;
    /**
     * Checked in onCreate, and only the entries not yet granted are requested. The network and
     * Wi-Fi state and internet entries are normal permissions that Android grants at install.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
    private boolean permissionsGranted = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Registers the shared receiver with this context, then adds a listener that forwards every
     * change to onNetworkStateChanged for subclasses to override. The listener holds this activity
     * until onDestroy removes it.
     */
    private void registerNetworkListener() {
        NetworkStateReceiver.register(this);
        this.networkListener = new NetworkStateListener() {
            @Override
            public void onNetworkChanged(boolean avaiable, NetworkState state) {
                BaseActivity.this.onNetworkStateChanged(avaiable, state);
            }
        };
        NetworkStateReceiver.addListener(this.networkListener);
    }

    /**
     * Layout resource id that onCreate passes to setContentView before any view binding.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(this.getLayoutId());
        // Must follow setContentView, because binding looks up views in the inflated content.
        ButterKnife.bind(this);
        this.registerNetworkListener();

        // Makes JMessage deliver events to this activity's onEventMainThread methods. onDestroy
        // unregisters it.
        JMessageClient.registerEventReceiver(this);

        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenDensity = dm.density;
        this.screenDensityDpi = dm.densityDpi;
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.screenScale = Math.min(this.screenWidth / 720.0F, this.screenHeight / 1280.0F);
        // 50 dp converted to pixels, so on a density of 3.0 the padding is 150 px.
        this.dialogPadding = (int) (50.0F * this.screenDensity);

        registerMessageReceiver();
        // Runs last, so the permission dialog appears over the already inflated layout.
        requestPermissions(permissions);
    }

    /**
     * Non-static inner class so that onReceive can call the enclosing activity's setBadgeCount.
     */
    public class BadgeReceiver extends BroadcastReceiver {
        public BadgeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug("tag", "tag:BaseActivity:MessageReceiver1:1");
            // Only the badge action triggers a refresh; any other action is logged and ignored.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                setBadgeCount();
            }

        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // The listener is set only by registerNetworkListener, so a non-null value means both the
        // listener and the receiver were registered and can be removed.
        if (this.networkListener != null) {
            NetworkStateReceiver.removeListener(this.networkListener);
            NetworkStateReceiver.unregister(this);
        }

        JMessageClient.unRegisterEventReceiver(this);
        // Local broadcasts are unregistered against the same LocalBroadcastManager instance that
        // registerMessageReceiver used.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.messageReceiver);
        super.onDestroy();
    }

    /**
     * Called on the main thread for JMessage login-state changes. When the event carries the
     * user's info, the name and avatar path are cached before logout so the login screens can show
     * them. The event reason then picks the follow-up screen.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        LogUtils.debug("tag", "BaseActivity======onEventMainThread=======");
        LoginStateChangeEvent.Reason reason = event.getReason();
        UserInfo myInfo = event.getMyInfo();
        if (myInfo != null) {
            File avatarFile = myInfo.getAvatarFile();
            String avatarFilePath;
            // Prefers the downloaded avatar file. If it is absent or missing on disk, the path
            // comes from AvatarUtils for that user name.
            if (avatarFile != null && avatarFile.exists()) {
                avatarFilePath = avatarFile.getAbsolutePath();
            } else {
                avatarFilePath = AvatarUtils.getAvatarPath(myInfo.getUserName());
            }

            JMessageUtils.setCachedUsername(myInfo.getUserName());
            JMessageUtils.setCachedAvatar(avatarFilePath);
            JMessageClient.logout();
        }

        // A password change opens LoginActivity directly. A logout clears is_login and shows the
        // re-login dialog. Any other reason only gets the caching and logout above.
        switch (reason) {
            case user_password_change:
                UiUtils.startActivity(this, new Intent(this, LoginActivity.class));
                break;
            case user_logout:
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.jmui_cancel_btn:
                                Intent loginIntent =
                                        new Intent(BaseActivity.this, LoginActivity.class);
                                UiUtils.startActivity(BaseActivity.this, loginIntent);
                                break;
                            case R.id.jmui_commit_btn:

                                JMessageClient.login(JMessageUtils.getCachedUsername(),
                                        JMessageUtils.getCachedPassword(), new BasicCallback() {
                                            @Override
                                            public void gotResult(int status, String desc) {
                                                if (status == 0) {
                                                    Intent intent =
                                                            new Intent(BaseActivity.this, MainActivity.class);
                                                    UiUtils.startActivity(BaseActivity.this, intent);
                                                }

                                            }
                                        });
                                break;
                        }

                    }
                };
                // The flag is cleared before the welcome-screen check, so it is false even when no
                // dialog is shown.
                SharedPrefsUtil.saveBooleanPref("is_login", false);
                // While the welcome activity is running, no re-login dialog is shown over it.
                if (UiUtils.isActivityRunning("com.example.lhp.activity.ActivityWelcome")) {
                    return;
                }
                showLoginDialog("提示消息", this.getResources().getString(R.string.again_login));
                break;
            default:
                break;
        }

    }

    /**
     * Request code 0 matches requestPermissions below. Any result that is not granted opens a
     * dialog that cannot be dismissed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 0 && !this.allGranted(grantResults)) {
            this.showPermissionDialog();
            this.permissionsGranted = false;
        }

    }

    /**
     * Cancelable is false, so the user must either close this activity with the negative button or
     * open the app's settings page.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ok_notifyTitle);
        builder.setMessage(R.string.ok_notifyMsg);
        builder.setNegativeButton(R.string.ok_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseActivity.this.finish();
                    }
                });
        builder.setPositiveButton(R.string.ok_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseActivity.this.openAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns true for an empty results array, because the loop finds nothing to reject.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * The package: URI opens the system details page for this app, where permissions can be
     * changed by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivity(intent);
    }

    // Strips leading and trailing whitespace, including Unicode space characters
    public static String trimString(String str) {
        // A null str throws NullPointerException at the length call.
        int len = str.length();
        int st = 0;
        char[] val = str.toCharArray();

        // Characters at or below 32 cover ASCII controls and space. isSpaceChar adds Unicode
        // spaces such as the no-break space.
        while (st < len && (val[st] <= 32 || Character.isSpaceChar(val[st]))) {
            ++st;
        }

        while (st < len && (val[len - 1] <= 32 || Character.isSpaceChar(val[len - 1]))) {
            --len;
        }

        // Returns the same instance when nothing was trimmed. An all-space string ends with st
        // equal to len and gives an empty string.
        return st <= 0 && len >= str.length() ? str : str.substring(st, len);
    }

    // Reads the number from start up to the next '.', returns {number, index where it stopped}
    public static int[] parseVersionPart(String version, int start) {
        int[] result = new int[2];
        StringBuilder builder = new StringBuilder();

        int i = start;
        for (; i < version.length(); ++i) {
            char ch = version.charAt(i);
            if (ch == '.') {
                break;
            }

            builder.append(ch);
        }

        // An empty part, as in the middle of "1..2", or any non-digit character makes parseInt
        // throw NumberFormatException.
        result[0] = Integer.parseInt(builder.toString());
        // This is the index of the '.' that ended the part, or the string length when none did.
        // Callers add 1 to skip the dot.
        result[1] = i;
        return result;
    }

    /**
     * Compares dotted numeric versions part by part. It returns 1 if versionServer is higher, -1
     * if it is lower and 0 if equal. For "1.2.10" against "1.2.9", the parts 1 and 2 match, then
     * 10 > 9 gives 1.
     */
    public static int compareVersion(String versionServer, String versionLocal) {
        LogUtils.debug("tag", "tag:versionServer:" + versionServer);
        LogUtils.debug("tag", "tag:versionLocal:" + versionLocal);
        if (versionServer == null || versionServer.length() == 0 || versionLocal == null || versionLocal.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }

        int pos = 0;
        int posLocal = 0;

        while (pos < versionServer.length() && posLocal < versionLocal.length()) {
            int[] positionA = parseVersionPart(versionServer, pos);
            int[] positionB = parseVersionPart(versionLocal, posLocal);
            if (positionA[0] < positionB[0]) {
                return -1;
            }

            if (positionA[0] > positionB[0]) {
                return 1;
            }

            // Adding 1 moves past the dot. At the end of a string this makes pos one past its
            // length, which still ends the loop.
            pos = positionA[1] + 1;
            posLocal = positionB[1] + 1;
        }

        // When one version runs out first, the longer one counts as higher. For "1.2" against
        // "1.2.0", pos reaches 4 past length 3 while posLocal is 4 within length 5, so the result
        // is -1.
        if (pos >= versionServer.length() && posLocal >= versionLocal.length()) {
            return 0;
        }

        return pos < versionServer.length() ? 1 : -1;
    }

    private void requestPermissions(String... permissions) {
        List<String> deniedPermissions = this.getDeniedPermissions(permissions);
        // When nothing is denied, no request is made and onRequestPermissionsResult is not called.
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()])
                    , 0);
        }
    }

    /**
     * Returns a list that is never null and may be empty. The order follows the input array.
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();

        for (String deniedPermission : permissions) {
            // A permission whose rationale should be shown is also listed, so it is requested again.
            if (ContextCompat.checkSelfPermission(this, deniedPermission) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {
                deniedPermissions.add(deniedPermission);
            }
        }

        return deniedPermissions;
    }

    /**
     * getRealMetrics counts the full display including system bars. The result is "width+height",
     * for example "1080+2340".
     */
    public String getRealScreenSize() {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels + "+" + dm.heightPixels;
    }

    /**
     * getMetrics reports the area available to the app, which can be smaller than the real size
     * from getRealScreenSize.
     */
    public int getScreenHeight() {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int getScreenWidth() {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * A null rootView is skipped. titleBar is always passed on to UiUtils.applyInsets.
     */
    public void applyViewInsets(View rootView, Activity activity, View titleBar) {
        if (rootView != null) {
            UiUtils.applyInsets(rootView);
        }
        UiUtils.applyInsets(titleBar);
    }

    /**
     * Reads the platform's status_bar_height dimension by name. If that resource is not found, the
     * result is 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
        }

        LogUtils.debug("tag", "tag:statusBarHeight:" + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * Replaces all padding: the top becomes the status bar height and the left, right and bottom
     * become 0.
     */
    public static void setStatusBarPadding(View titleBar, Activity activity) {
        if (titleBar != null) {
            titleBar.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }

    }

    /**
     * Empty hook called by the network listener. Subclasses override it to react to connectivity
     * changes.
     */
    public void onNetworkStateChanged(boolean avaiable, NetworkState state) {
    }

    /**
     * Starts from the platform's config_showNavigationBar flag. A qemu.hw.mainkeys system
     * property, read by reflection because SystemProperties is hidden, can override it.
     */
    public boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }

        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class).invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" forces false and "0" forces true. Any other value, or a reflection failure
            // caught below, keeps the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }

        return hasNavigationBar;
    }

    public String getVersionName() {
        PackageManager packageManager = this.getPackageManager();
        android.content.pm.PackageInfo packageInfo = null;

        try {
            // Flag 0 asks for the basic package info only, which is enough to read versionName.
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo.versionName;
    }

    /**
     * Appends the work_year_time string after the computed number.
     */
    public String formatWorkYears(int workYears) {
        // workYears is split into units of 12. A remainder of 0 gives the whole count, 1 to 6 the
        // whole count plus ".5", and 7 to 11 round up. So 30 gives "2.5", 31 gives "3" and 24
        // gives "2".
        int remainderYears = workYears % 12;
        String formatYears;
        if (remainderYears == 0) {
            formatYears = workYears / 12 + this.getResources().getString(R.string.work_year_time);
        } else if (remainderYears <= 6) {
            formatYears = workYears / 12 + ".5" + this.getResources().getString(R.string.work_year_time);
        } else {
            formatYears = workYears / 12 + 1 + this.getResources().getString(R.string.work_year_time);
        }

        return formatYears;
    }

    /**
     * Compresses to JPEG at quality 100, Base64-encodes and then URL-encodes. A null bitmap throws
     * at compress.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // NO_WRAP leaves the output without line breaks. The result is then URL-encoded so '+',
        // '/' and '=' survive in a form or query parameter.
        String base64Image = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);

        try {
            // UTF-8 is always supported, so the catch does not run in practice. On failure the
            // plain Base64 string would be returned.
            base64Image = URLEncoder.encode(base64Image, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return base64Image;
    }

    /**
     * Produces the same JPEG, Base64 and URL-encoded output as bitmapToBase64, but statically. It
     * returns null for a null bitmap.
     */
    public static String bitmapToEncodedString(Bitmap bitmap) {
        String encodedString = null;
        ByteArrayOutputStream byteArrayOS = null;
        if (bitmap != null) {
            try {
                byte[] bytes;
                try {
                    byteArrayOS = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
                    byteArrayOS.flush();
                    byteArrayOS.close();
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns
                    // the compressed bytes after close.
                    bytes = byteArrayOS.toByteArray();
                    encodedString = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    encodedString = URLEncoder.encode(encodedString, "utf-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                if (byteArrayOS != null) {
                    try {
                        byteArrayOS.flush();
                        byteArrayOS.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return encodedString;
    }

    /**
     * Decodes plain Base64 without URL-decoding, so output from bitmapToBase64 must be URL-decoded
     * first. Any exception, including a null or malformed input, yields null. BitmapFactory also
     * returns null for bytes that are not an image.
     */
    public Bitmap decodeBase64Bitmap(String avatar) {
        Bitmap bitmap = null;

        try {
            byte[] bytes = Base64.decode(avatar, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public SpannableStringBuilder buildSizedSpan(String telNumber) {
        SpannableStringBuilder style = new SpannableStringBuilder(telNumber);
        // Only the last character gets a 15 dp size; true means the size is in dp. An empty string
        // gives start -1, and setSpan throws.
        style.setSpan(new AbsoluteSizeSpan(15, true), telNumber.length() - 1, telNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    public boolean isEmailAddress(String emailAddress) {
        // The local part allows letters, digits, '_', '-' and '.'. The domain is either dotted
        // labels ending in 2 to 4 letters, or '[' with three 1 to 3 digit groups and a last 1 to 3
        // digit group with an optional ']'. The pattern is compiled on every call.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(emailAddress);
        return m.matches();
    }

    /**
     * Null and empty input both get the have_no_write placeholder string.
     */
    public String getOrDefaultText(String rawWord) {
        return !TextUtils.isEmpty(rawWord) ? rawWord : this.getString(R.string.have_no_write);
    }

    /**
     * Both callbacks are empty, so the dialog only informs and either button just closes it.
     */
    public void showMessageDialog(String title, String msg) {
        DialogUtils.showDialog(this, title, msg, new DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Confirm goes to login only when msg equals the again_login text. Every other message closes
     * the dialog without navigating.
     */
    public void showLoginDialog(String title, final String msg) {
        DialogUtils.showDialog(BaseActivity.this, title, msg, new DialogCallback() {
            @Override
            public void onConfirm() {
                if (msg.equals(BaseActivity.this.getResources().getString(R.string.again_login))) {
                    UiUtils.goToLogin(BaseActivity.this);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Code "0254" clears is_login and shows the re-login dialog, which checkLoginResult also does.
     * Codes "0001" and "111" get fixed messages, and any other code shows the server's
     * resultMessage. A null resultCode throws NullPointerException.
     */
    public void handleLoginError(String resultCode, String resultMessage) {
        if (resultCode.equals("0254")) {
            SharedPrefsUtil.saveBooleanPref("is_login", false);
            this.showLoginDialog("提示消息", this.getResources().getString(R.string.again_login));
        } else {
            if (resultCode.equals("0001")) {
                this.showMessageDialog("提示消息", this.getResources().getString(R.string.phone_or_password_error));
            } else if (resultCode.equals("111")) {
                this.showMessageDialog("提示消息", "登录失败，请重新获取验证码登录!");
            } else {
                this.showMessageDialog("提示消息", resultMessage);
            }
        }
    }

    // Checks for an 11-digit mainland China mobile number
    public static boolean isPhoneNumber(String mobilephone) {
        // The digit loop runs before the regex, so the commas inside its character classes can
        // never match.
        if (!TextUtils.isEmpty(mobilephone) && mobilephone.length() == 11) {
            for (int i = 0; i < 11; ++i) {
                if (!PhoneNumberUtils.isISODigit(mobilephone.charAt(i))) {
                    return false;
                }
            }

            // Accepts third digits 13 except 4, 145, 147, 15 except 4, 173, 176 to 178 and 18
            // followed by any digit, each with eight more digits. It also accepts 134 followed by
            // a digit other than 9 and seven more digits.
            String p = "^(((13[^4,\\D])|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}|134[^9,\\D]\\d{7})$";
            Pattern pattern = Pattern.compile(p);
            Matcher matcher = pattern.matcher(mobilephone);
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * Checks the length only, not the characters. A null phoneNo throws NullPointerException.
     */
    public static boolean isPhoneLength(String phoneNo) {
        return phoneNo.length() == 11;
    }

    /**
     * Reads the JPush client count from shared preferences and passes it to
     * NotificationUtil.setBadge with the app icon. It runs on every badge broadcast.
     */
    public void setBadgeCount() {
        this.badgeHelper = new SharedPrefsUtil(this.getApplicationContext());
        LogUtils.debug("tag", "tag:MainActivity调用设置badge数量:" +
                this.badgeHelper.getJpushClientNumber());

        int num = this.badgeHelper.getJpushClientNumber();
        NotificationUtil.setBadge(this.getApplicationContext(), num, R.drawable.icon);
    }

    /**
     * Reads characters 10 to 13 of the raw response at fixed positions. A string shorter than 14
     * characters throws StringIndexOutOfBoundsException.
     */
    public boolean isResultTrue(String msg) {
        LogUtils.debug("tag", "tag:result10~14:" + msg.substring(10, 14));
        return msg.substring(10, 14).equals("true");
    }

    /**
     * Reads the result code at fixed characters 30 to 33. "0254" triggers the same re-login
     * handling as handleLoginError. Both branches return false.
     */
    public boolean checkLoginResult(String resultString) {
        LogUtils.debug("tag", "tag:result30~34:" + resultString.substring(30, 34));
        if (resultString.substring(30, 34).equals("0254")) {
            SharedPrefsUtil.saveBooleanPref("is_login", false);
            this.showLoginDialog("提示消息", this.getResources().getString(R.string.again_login));
            return false;
        } else {
            return false;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. NEW_TASK
     * lets the dialer start in its own task.
     */
    public void dialPhone(String telphone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(callIntent);
    }

    public void showSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus before showSoftInput so the keyboard attaches to it.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }

    }

    /**
     * Touches outside any view, while a view has focus, hide the keyboard and return
     * hideSoftInputFromWindow's result instead of reaching super. With no focused view, the event
     * goes to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.getCurrentFocus() != null ? ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0) : super.onTouchEvent(event);
    }

    public void closeSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the given view's window token, so the view must still be attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * Null or empty tags are ignored. Otherwise a type 2 PushMessage carrying the tag is handed to
     * PushManager with a new sequence number.
     */
    public void sendTagUpdate(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            PushMessage pushMessage = new PushMessage();
            pushMessage.type = 2;
            // The static counter is shared with setJPushAlias, so each request gets a number not
            // used by the previous one.
            PushManager.sequence++;
            pushMessage.content = tag;
            pushMessage.flag = true;
            PushManager.getInstance().handleAction(this.getApplicationContext(), PushManager.sequence, pushMessage);
        }

    }

    /**
     * Returns an empty string, never null, when JMessage has no logged-in user.
     */
    public String getJMessageUserName() {
        UserInfo userInfo = JMessageClient.getMyInfo();
        String jPushUserName;
        if (userInfo != null) {
            jPushUserName = userInfo.getUserName();
            LogUtils.debug("tag", "tag:JPusername:" + jPushUserName);
        } else {
            jPushUserName = "";
        }

        return jPushUserName;
    }

    /**
     * Caches the user name and, when present, the avatar file path before logout. Unlike
     * onEventMainThread, it has no fallback path when the avatar file is null.
     */
    public void logoutJMessage() {
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo != null) {
            JMessageUtils.setCachedUsername(userInfo.getUserName());
            if (userInfo.getAvatarFile() != null) {
                JMessageUtils.setCachedAvatar(userInfo.getAvatarFile().getAbsolutePath());
            }

            JMessageClient.logout();
        } else {
            LogUtils.debug("tag", "tag:极光JM账号未登录");
        }

        LogUtils.debug("tag", "tag:极光JM账号退出完成（无论是否有账号登录）");
    }

    /**
     * Sends a type 3 PushMessage with telNumber as content. The sequence is incremented even when
     * telNumber is null and nothing is sent.
     */
    public void setJPushAlias(String telNumber) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.type = 3;
        PushManager.sequence++;
        pushMessage.content = telNumber;
        pushMessage.flag = true;
        if (telNumber != null) {
            PushManager.getInstance().handleAction(this.getApplicationContext(), PushManager.sequence, pushMessage);
        } else {
            LogUtils.debug("tag", "tag:极光JPush别名未设置");
        }

        LogUtils.debug("tag", "tag:极光JPush别名删除完成（无论是否别名设置成功）");
    }

    /**
     * Registers BadgeReceiver through LocalBroadcastManager, so only broadcasts sent inside this
     * app process reach it. onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        this.messageReceiver = new BadgeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.messageReceiver, filter);
    }

    /**
     * Prefixing "A" keeps String.trim from touching leading characters, so only trailing
     * characters at or below U+0020 are removed. The substring then drops the "A". For example "
     * ab  " becomes "  ab".
     */
    public String trimLeadingSpace(String address) {
        return ("A" + address).trim().substring(1);
    }
}
