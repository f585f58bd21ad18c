/*
 * Tests for the home tab launched against SalonBackend. They cover the title banner, card pager
 * and service rows for the default account, the failure and no-card states, pull-down reload, card
 * activation and booking, taps that open project and category pages, sharing from a banner, and
 * the first-start guides. The helpers read text and child views by id, and guide() searches the
 * decor's later children for an overlay that contains a hint.
 */
package com.example.lhp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.lhp.activity.ActivityAppointmentEdit;
import com.example.lhp.activity.ActivityBeautyProject;
import com.example.lhp.activity.ActivityWebViewShare;
import com.example.lhp.activity.WebViewActivity;
import com.example.lhp.bean.AppointmentEditInput;
import com.example.lhp.utils.share.ShareBoard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void startsOnHomeTabWithBannerAndCards() {
        MainActivity a = launch();
        // These are the values the backend returns for clientId 10001: two banner pages, three
        // cards, and the services of the first card.
        assertEquals("首页", text(a, R.id.tv_main_fragment_client));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_beauty_new_title_banner).getVisibility());
        assertEquals(2, pager(a, R.id.fragment_beauty_new_title_banner).getAdapter().getCount());
        assertEquals("3张卡项", text(a, R.id.fragment_beauty_new_card_num));
        assertEquals(3, pager(a, R.id.fragment_beauty_new_banner).getAdapter().getCount());
        assertEquals("每月可做两次深层补水护理", text(a, R.id.fragment_beauty_new_detailed));
        assertEquals("深层补水", rowText(a, 0, R.id.tv_card_service_name));
        assertEquals("眼部护理", rowText(a, 1, R.id.tv_card_service_name));
        // Active cards' services show 预约; an inactive card's services show 激活, as the activation
        // test checks.
        assertEquals("预约", rowText(a, 0, R.id.btn_card_service_action));
    }

    @Test
    public void failedCardRequestShowsFailureState() throws Exception {
        // Saved so the backend port is put back even when launch throws.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 and closing the socket yields a port that nothing listens on, at least
        // for a moment, so every request fails with a refused connection.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        MainActivity a;
        try {
            a = launch();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Failure state: the message, failure icon and panel are visible, and all card views are
        // hidden.
        assertTrue(text(a, R.id.fragment_beauty_no_card_tv).startsWith("数据加载失败"));
        assertEquals("我的卡项", text(a, R.id.fragment_beauty_new_card_num));
        assertEquals(R.drawable.new_fragment_card_failed_icon,
                shadowOf(a.findViewById(R.id.fragment_beauty_no_card_img).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_beauty_no_card_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_beauty_new_banner).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_beauty_new_recycler).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_beauty_new_title_banner).getVisibility());
    }

    @Test
    public void userWithoutCardsSeesNoCardStateAndEmptyAppointments() {
        // Only clientId changes; the @Before hook puts 10001 back for the next test.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("clientId", "10003").commit();
        final MainActivity a = launch();
        assertEquals("您还没有卡项哦，快去找美容师选购吧～", text(a, R.id.fragment_beauty_no_card_tv));
        assertEquals("我的卡项", text(a, R.id.fragment_beauty_new_card_num));
        assertEquals(View.GONE, a.findViewById(R.id.fragment_beauty_new_banner).getVisibility());
        a.findViewById(R.id.ll_main_fragment_appointment).performClick();
        shadowOf(getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This view shows the empty state of the appointment list for a user with no
                // services.
                return a.findViewById(R.id.ll_choose_project_have_no_date).getVisibility() == View.VISIBLE;
            }
        });
        // A clientId the backend does not recognise makes launch show the re-login alert.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("clientId", "99999").commit();
        MainActivity unknown = launch();
        assertEquals(unknown.getString(R.string.again_login),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // fault: the error answer went on and told the signed-out user that there were no cards
        assertEquals(View.GONE, unknown.findViewById(R.id.fragment_beauty_no_card_ll).getVisibility());
    }

    @Test
    public void pullDownReloadsHomeData() {
        final MainActivity a = launch();
        // Moves the card pager to the second card, so the reload can be seen returning it to the
        // first.
        pager(a, R.id.fragment_beauty_new_banner).setCurrentItem(1);
        settle();
        assertEquals("肩颈经络疏通", rowText(a, 0, R.id.tv_card_service_name));
        View layout = a.findViewById(R.id.fragment_beauty_refreshlayout);
        long t = SystemClock.uptimeMillis();
        // A press at y=50, moves down in 20-pixel steps to 450, then release, all with the same
        // event time.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 450; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 450, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "深层补水".equals(rowText(a, 0, R.id.tv_card_service_name));
            }
        });
        // After the reload the pager is back on card 0 and shows that card's details.
        assertEquals(0, pager(a, R.id.fragment_beauty_new_banner).getCurrentItem());
        assertEquals("每月可做两次深层补水护理", text(a, R.id.fragment_beauty_new_detailed));
    }

    @Test
    public void activatesCardThenBooksItsService() {
        final MainActivity a = launch();
        ViewPager cards = pager(a, R.id.fragment_beauty_new_banner);
        // The second card in the backend data is the inactive one.
        cards.setCurrentItem(1);
        settle();
        assertTrue(shows(cards, "未启用"));
        assertEquals("激活", rowText(a, 0, R.id.btn_card_service_action));
        SharedPreferences account = a.getSharedPreferences("account", 0);
        // With clientId 10002 the activation request fails; switching back to 10001 lets the same
        // tap succeed.
        account.edit().putString("clientId", "10002").commit();
        row(a, 0).findViewById(R.id.btn_card_service_action).performClick();
        waitForToast("激活失败");
        account.edit().putString("clientId", "10001").commit();
        row(a, 0).findViewById(R.id.btn_card_service_action).performClick();
        waitForToast("激活成功");
        settle();
        assertFalse(shows(cards, "未启用"));
        // An activated card shows a validity date six months from today, in LocalDate's yyyy-MM-dd
        // form.
        assertTrue(shows(cards, "有效日期至 " + LocalDate.now().plusMonths(6)));
        cards.setCurrentItem(1);
        settle();
        assertEquals("预约", rowText(a, 0, R.id.btn_card_service_action));
        row(a, 0).findViewById(R.id.btn_card_service_action).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityAppointmentEdit.class.getName(), started.getComponent().getClassName());
        AppointmentEditInput in = (AppointmentEditInput) started.getSerializableExtra("appointmentEditInput");
        assertEquals("肩颈经络疏通", in.serviceName);
        assertEquals("经络调理疗程卡", in.setmealName);
        // accountSetmealId and the names come from the activated card; customerId and storeId come
        // from the account preferences.
        assertEquals(502, in.accountSetmealId);
        assertEquals("10001", in.customerId);
        assertEquals("1", in.storeId);
    }

    @Test
    public void projectAndCategoryTapsOpenTheirPages() {
        final MainActivity a = launch();
        ((RecyclerView) a.findViewById(R.id.fragment_beauty_new_title_sort_recycler)).getChildAt(1).performClick();
        // The tap on the second category tile started a WebViewActivity carrying that category's
        // URL and name.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/project/12", web.getStringExtra("projectUrl"));
        assertEquals("健康调理", web.getStringExtra("projectName"));
        a.findViewById(R.id.iv_project_photoelectric).performClick();
        // The photoelectric tap starts its activity only after an asynchronous step, so the test
        // waits until an Intent with a component is queued.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity().getComponent() != null;
            }
        });
        Intent project = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityBeautyProject.class.getName(), project.getComponent().getClassName());
        assertEquals("13", project.getStringExtra("Beauty"));
        assertEquals("光电美容", project.getStringExtra("beautyTitle"));
        // fault: an error answer has no dataList, and the tap crashed
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("storeId", "9").commit();
        // With storeId 9, the tap is expected to end in the have_no_net_to_wait toast.
        a.findViewById(R.id.iv_project_charm).performClick();
        waitForToast(a.getString(R.string.have_no_net_to_wait));
    }

    @Test
    public void titleBannerSharePageSharesToWechat() {
        MainActivity a = launch();
        pager(a, R.id.fragment_beauty_new_title_banner).findViewById(R.id.fragment_beauty_new_item_img).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityWebViewShare.class.getName(), intent.getComponent().getClassName());
        assertEquals("春季焕颜节", intent.getStringExtra("activityName"));
        assertEquals("http://example.com/activity/301", intent.getStringExtra("activityDetailsUrl"));
        // Builds the share activity from the same Intent that the banner tap produced.
        Activity share = Robolectric.buildActivity(ActivityWebViewShare.class, intent).setup().get();
        // The web view's JavaScript interface named "android" is a ShareBoard; calling
        // shareMessage on it directly does what page script would do, then idling lets the board
        // appear.
        WebView web = (WebView) share.findViewById(R.id.web_view);
        ((ShareBoard) shadowOf(web).getJavascriptInterface("android")).shareMessage();
        shadowOf(getMainLooper()).idle();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // Tapping the WeChat entry reports success in a toast and closes the board.
        board.findViewById(R.id.custom_share_board_wechat).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isShowing());
    }

    @Test
    public void guidesShowOnFirstStartAndDismissOnTap() {
        // On first start, both the message guide and the card-swipe guide lie over the window.
        MainActivity a = launch();
        View message = guide(a, "点这里查看消息");
        assertNotNull(message);
        assertNotNull(guide(a, "左右滑动查看您的卡项"));
        // One tap on the message guide removes both guides.
        tap(message);
        assertNull(guide(a, "点这里查看消息"));
        assertNull(guide(a, "左右滑动查看您的卡项"));
        // With first_login_card set to false, the next launch brings back only the card guide; the
        // message guide stays gone.
        RuntimeEnvironment.getApplication().getSharedPreferences("fragment_show", 0).edit()
                .putBoolean("first_login_card", false).commit();
        a = launch();
        assertNull(guide(a, "点这里查看消息"));
        tap(guide(a, "左右滑动查看您的卡项"));
        assertNull(guide(a, "左右滑动查看您的卡项"));
        // Once tapped, the card guide does not come back on later launches.
        a = launch();
        assertNull(guide(a, "左右滑动查看您的卡项"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(Activity a, int bannerId) {
        // Each banner view holds its ViewPager as child 0.
        return (ViewPager) ((ViewGroup) a.findViewById(bannerId)).getChildAt(0);
    }

    private static View row(Activity a, int i) {
        // getChildAt counts laid-out children, not adapter positions, and returns null for an
        // index past the last child.
        return ((RecyclerView) a.findViewById(R.id.fragment_beauty_new_recycler)).getChildAt(i);
    }

    private static String rowText(Activity a, int i, int id) {
        View row = row(a, i);
        // A missing row gives null instead of throwing, so the check can be polled inside waitFor.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View guide(Activity a, String hint) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Starts at 1, skipping the decor's first child, so only views added after it, such as
        // guide overlays, are searched.
        for (int i = 1; i < decor.getChildCount(); i++) {
            if (shows(decor.getChildAt(i), hint)) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Any view in v's tree whose text contains the string counts as a match.
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks only the latest toast, so a toast with the same text that is still the
                // latest from before the action also satisfies it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at (10,10) in the view's own coordinates make a real touch tap, so
        // touch listeners run and not just performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
