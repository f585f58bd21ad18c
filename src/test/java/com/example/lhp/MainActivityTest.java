/*
 * Robolectric tests of what MainActivity shows and starts in response to taps, key presses, local
 * broadcasts, server answers and permission results. Each test launches the screen, acts on it
 * with clicks, key events, broadcasts or direct calls to onRequestPermissionsResult, then drains
 * the main looper so posted work has run. Results are read back through Robolectric shadows: the
 * next started intent, the latest toast, every dialog shown so far and the application's sent
 * broadcasts. Preferences such as is_login, the push count and update_apk_data are set up or
 * checked through SharedPrefsUtil.
 */
package com.example.lhp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lhp.JMessage.activity.LoginActivity;
import com.example.lhp.JMessage.activity.fragment.ConversationListFragment;
import com.example.lhp.activity.ActivityHelpClientAppointment;
import com.example.lhp.base.BaseActivity;
import com.example.lhp.bean.AppointmentEditInput;
import com.example.lhp.fragment.FragmentBeauty;
import com.example.lhp.fragment.FragmentBeautyNew;
import com.example.lhp.fragment.FragmentMyNew;
import com.example.lhp.utils.SharedPrefsUtil;
import com.example.lhp.view.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * The Robolectric application; its shadow records sent broadcasts and granted or denied
     * permissions, and its package manager's shadow lets a test change the installed version name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks, then runs everything queued on the main looper, so whatever the click posts has
     * happened before the caller asserts.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of an AlertDialog as its shadow keeps it, used to tell dialogs apart by message.
     */
    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void tabsShowTheirFragmentAndColourTheirIconAndText() {
        MainActivity a = launch();
        int[] tabs = {R.id.ll_main_fragment_beauty, R.id.ll_main_fragment_appointment, R.id.ll_main_fragment_message, R.id.ll_main_fragment_my};
        int[] texts = {R.id.tv_main_fragment_client, R.id.tv_main_fragment_appointment, R.id.tv_main_fragment_message, R.id.tv_main_fragment_my};
        int[] icons = {R.id.iv_main_fragment_client, R.id.iv_main_fragment_appointment, R.id.iv_main_fragment_message, R.id.iv_main_fragment_my};
        // For each tab, index 0 is the drawable of the unselected icon and index 1 that of the
        // selected one.
        int[][] drawables = {{R.drawable.mei01, R.drawable.mei02}, {R.drawable.time, R.drawable.time02},
                {R.drawable.xiaomei01, R.drawable.xiaomei02}, {R.drawable.me01, R.drawable.me02}};
        Class<?>[] fragments = {FragmentBeautyNew.class, FragmentBeauty.class, ConversationListFragment.class, FragmentMyNew.class};
        SharedPrefsUtil prefs = new SharedPrefsUtil(a);
        // A push count of 3 plus the main broadcast turns the red dot on before any tab is tapped.
        prefs.saveJpushClientNumber(3);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION_MAIN));
        // Tab 1 comes first, so the dot and the count of 3 are checked before tab 2, the message
        // tab, clears them; tabs 3 and 0 then show that both stay cleared.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tap(a.findViewById(tabs[tab]));
            for (int i = 0; i < 4; i++) {
                boolean selected = i == tab;
                assertEquals(ContextCompat.getColor(a, selected ? R.color.text_color_green : R.color.text_color1),
                        ((TextView) a.findViewById(texts[i])).getCurrentTextColor());
                // The icon is matched by the resource id the shadow reports its drawable was
                // created from.
                assertEquals(drawables[i][selected ? 1 : 0],
                        shadowOf(((ImageView) a.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
                boolean visible = false;
                // A tab counts as showing if any fragment of its class is visible; the other three
                // tabs' fragments must all be hidden.
                for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                    visible |= fragments[i].isInstance(f) && f.isVisible();
                }
                assertEquals(selected, visible);
            }
            // the message tab (2) clears the stored push count and the red dot
            assertEquals(tab == 1 ? 3 : 0, prefs.getJpushClientNumber());
            assertEquals(tab == 1 ? View.VISIBLE : View.GONE, a.findViewById(R.id.vv_fragment_my_info_tag).getVisibility());
        }
    }

    @Test
    public void newAppointmentButtonOpensHelpClientAppointment() {
        MainActivity a = launch();
        tap(a.findViewById(R.id.iv_main_activity_new_appointment));
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The button must start ActivityHelpClientAppointment with an AppointmentEditInput whose
        // IsChangeAppointment is 1, and with the user id as a string extra.
        assertEquals(ActivityHelpClientAppointment.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, ((AppointmentEditInput) intent.getSerializableExtra("appointmentEditInput")).IsChangeAppointment);
        assertEquals("10001", intent.getStringExtra("userId"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast and leaves the activity running.
        a.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The second press follows at once with no clock change, so it falls inside the window the
        // test name gives and finishes the activity.
        a.dispatchKeyEvent(back);
        assertTrue(a.isFinishing());
    }

    /**
     * Walks every broadcast the application has sent and returns the count from the last
     * BADGE_COUNT_UPDATE one, or -1 if none was sent; each such broadcast must name MainActivity
     * as the badge class. With badge broadcasts of 0 and then 4 it returns 4.
     */
    private int lastBadge() {
        int count = -1;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) {
                assertEquals(MainActivity.class.getName(), i.getStringExtra("badge_count_class_name"));
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    @Test
    public void badgeIsClearedOnResumeAndSetToThePushCountOnBroadcast() {
        MainActivity a = launch();
        // Resuming the launched screen has already sent a badge of 0.
        assertEquals(0, lastBadge());
        new SharedPrefsUtil(a).saveJpushClientNumber(4);
        // After 4 is stored as the push count, this BaseActivity broadcast makes the screen send
        // that count as the badge.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, lastBadge());
    }

    /**
     * Counts UpdateDialog instances among every dialog shown in the test. Dismissed dialogs stay
     * in ShadowDialog's list, so the count only grows, which is why the relaunch checks expect 1
     * and then 2.
     */
    private static Callable<Boolean> updateDialogsShown(final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int shown = 0;
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    shown += d instanceof UpdateDialog ? 1 : 0;
                }
                return shown == n;
            }
        };
    }

    @Test
    public void updatePromptAtMostOncePer24HoursAndDownloadNeedsStoragePermission() throws Exception {
        // The installed version is set below the latest version the server reports, so the first
        // launch offers an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.9";
        MainActivity a = launch();
        waitFor(updateDialogsShown(1));
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("最新版本：2.1.0", ((TextView) dialog.findViewById(R.id.view_update_version)).getText().toString());
        // Showing the prompt stores the current time in update_apk_data; the check allows up to a
        // minute for the launch.
        assertTrue(System.currentTimeMillis() - SharedPrefsUtil.getLongPref("update_apk_data") < 60000);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 is the storage request made for the download; while storage is denied the
        // prompt must stay open and no toast may appear.
        shadowOf(app).denyPermissions(storage);
        a.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(storage);
        a.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        // With storage granted the download is attempted, but with no download address configured
        // it only shows the toast and closes the prompt.
        assertEquals("未配置新版本的下载地址，暂时无法下载", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // A relaunch within 24 hours of the stored time must not show a second prompt.
        launch();
        settle();
        assertTrue(updateDialogsShown(1).call());
        // Moving the stored time back 25 hours, which is 90,000,000 ms and one hour past the
        // limit, makes the next launch prompt again.
        SharedPrefsUtil.saveLongPref("update_apk_data", System.currentTimeMillis() - 25 * 3600 * 1000L);
        launch();
        waitFor(updateDialogsShown(2));
    }

    @Test
    public void serverErrorCodesShowTheirDialogs() {
        MainActivity a = launch();
        SharedPrefsUtil.saveBooleanPref("is_login", true);
        // With is_login true and this client id stored, opening the appointment tab must lead to
        // is_login being cleared, which waitFor watches for.
        app.getSharedPreferences("account", 0).edit().putString("clientId", "99999").commit();
        tap(a.findViewById(R.id.ll_main_fragment_appointment));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SharedPrefsUtil.getBooleanPref("is_login");
            }
        });
        settle();
        // Counts every shown dialog whose message is again_login, because the latest dialog alone
        // can't show how many times it was shown.
        int asked = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            asked += d instanceof AlertDialog && a.getString(R.string.again_login).equals(message((AlertDialog) d)) ? 1 : 0;
        }
        // fault: the list went on past the error answer and asked a second time
        assertEquals(1, asked);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.again_login), message(dialog));
        // The positive button of the sign-in-again dialog opens LoginActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Code 0001 shows the phone_or_password_error resource rather than the passed text; code
        // 0002 shows the passed message itself.
        a.handleLoginError("0001", "");
        assertEquals(a.getString(R.string.phone_or_password_error), message(ShadowAlertDialog.getLatestAlertDialog()));
        a.handleLoginError("0002", "门店不存在");
        assertEquals("门店不存在", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void destroyedMainScreenLeavesNoLocalReceivers() throws Exception {
        // LocalBroadcastManager has no public count of its receivers, so its private mReceivers
        // map, keyed by receiver, is read by reflection.
        Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        field.setAccessible(true);
        Map<?, ?> receivers = (Map<?, ?>) field.get(LocalBroadcastManager.getInstance(app));
        // Taken before the screen is built, so receivers left by earlier tests don't affect the
        // comparison.
        int before = receivers.size();
        final ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screen.get().getLoadingDialog().isShowing();
            }
        });
        tap(screen.get().findViewById(R.id.ll_main_fragment_appointment));
        settle();
        // With the appointment tab opened, the screen holds five more receivers than before it was
        // built; destroying it must bring the map back to the starting size.
        assertEquals(before + 5, receivers.size());
        screen.pause().stop().destroy();
        // fault: the base screen's and both home fragments' receivers stayed registered
        assertEquals(before, receivers.size());
    }

    @Test
    public void deniedPermissionsOfferSettingsOrExit() {
        MainActivity a = launch();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 0 is the location request; a granted result must show no dialog.
        a.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The denial dialog can't be cancelled, so the user has to choose one of its two buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens this app's details page in the system settings, addressed by
        // the package: URI, and keeps the activity running.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_DENIED});
        // After a fresh denial, the negative button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
