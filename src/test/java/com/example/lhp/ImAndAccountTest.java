/*
 * Robolectric tests that drive the app's messaging, push and preference code through MainActivity,
 * LoginActivity and the JMessageClient and JPushInterface APIs, then check views, started intents
 * and stored values. Messages, logins and state events are fed in through JMessageClient, and
 * AppTestBase's settle or waitFor lets the screens react before any assertion. Conversation and
 * account names carry a System.nanoTime suffix because conversations outlive a single test. Tests
 * that leave a conversation unread reset it, so later red-dot checks start with nothing unread.
 * The preference tests mix instance and static SharedPrefsUtil calls to show that both read and
 * write the same store.
 */
package com.example.lhp;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.lhp.JMessage.activity.LoginActivity;
import com.example.lhp.JMessage.utils.JMessageUtils;
import com.example.lhp.bean.ReminderBean;
import com.example.lhp.jpush.PushManager;
import com.example.lhp.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImAndAccountTest extends AppTestBase {

    /**
     * No-op callback for client calls whose outcome these tests don't assert, here register and
     * setNoDisturbGlobal.
     */
    private static final BasicCallback IGNORE = new BasicCallback() {
        @Override
        public void gotResult(int responseCode, String responseMessage) {
        }
    };

    /**
     * Waits through waitFor until the view is VISIBLE, so a red-dot assertion doesn't race the
     * handling of an incoming message.
     */
    private static void waitVisible(final View view) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Clears every conversation's unread count, leaving the stored push count as the only thing
     * that can keep the red dot on.
     */
    private static void readAll() {
        for (Conversation c : JMessageClient.getConversationList()) {
            c.resetUnreadCount();
        }
    }

    @Test
    public void incomingMessageShowsRedDotAndReceiptHidesItOnceReadAndNoPushCount() {
        MainActivity activity = launch();
        View dot = activity.findViewById(R.id.vv_fragment_my_info_tag);
        JMessageClient.receiveTextMessage("dot" + System.nanoTime(), "你好");
        waitVisible(dot);
        // From here no conversation is unread, so the two receipt events below isolate the push
        // count: with 1 stored the dot must stay VISIBLE, with 0 it must turn GONE.
        readAll();
        SharedPrefsUtil prefs = new SharedPrefsUtil(activity);
        prefs.saveJpushClientNumber(1);
        // The event carries no data here; it only prompts the activity to work out the dot again
        // from the current counts.
        JMessageClient.postEvent(new MessageReceiptStatusChangeEvent(null));
        settle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        prefs.saveJpushClientNumber(0);
        JMessageClient.postEvent(new MessageReceiptStatusChangeEvent(null));
        settle();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void loginStateChangeOpensLoginOrAsksToSignInAgain() {
        MainActivity activity = launch();
        String name = "pw" + System.nanoTime();
        // A password change must open LoginActivity and cache the name from the event's UserInfo,
        // which getCachedUsername then returns.
        JMessageClient.postEvent(new LoginStateChangeEvent(
                LoginStateChangeEvent.Reason.user_password_change, new UserInfo(name, "lhp")));
        settle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(name, JMessageUtils.getCachedUsername());

        // is_login is set true first, so reading false afterwards proves the logout handler
        // cleared it and not that it was never set.
        SharedPrefsUtil.saveBooleanPref("is_login", true);
        JMessageClient.postEvent(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_logout, null));
        settle();
        assertFalse(SharedPrefsUtil.getBooleanPref("is_login"));
        assertEquals(activity.getString(R.string.again_login),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void loginActivityShowsImErrorThenSignsInRegisteredAccount() {
        String name = "login" + System.nanoTime();
        // The account is registered before the screen opens, so only the password decides which of
        // the two attempts succeeds.
        JMessageClient.register(name, "secret", IGNORE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = (EditText) login.findViewById(R.id.et_login_password);
        ((EditText) login.findViewById(R.id.et_login_username)).setText(name);
        // A wrong password must leave LoginActivity open with the IM error text in tv_login_error,
        // so the same fields are reused for the second attempt.
        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("invalid password", ((TextView) login.findViewById(R.id.tv_login_error)).getText().toString());

        // With the right password the screen starts MainActivity, caches the name and finishes
        // itself.
        password.setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(name, JMessageUtils.getCachedUsername());
        assertTrue(login.isFinishing());
    }

    @Test
    public void messageTabListsSenderWithUnreadCountAndClearsRedDot() {
        MainActivity activity = launch();
        String name = "tab" + System.nanoTime();
        JMessageClient.receiveTextMessage(name, "预约提醒");
        try {
            View dot = activity.findViewById(R.id.vv_fragment_my_info_tag);
            waitVisible(dot);
            activity.findViewById(R.id.ll_main_fragment_message).performClick();
            settle();
            // Rows are read through the adapter, so the expected text is what
            // getItem(i).toString() gives: the sender's name, two spaces, the unread label and the
            // count, which is 1 for the single message received.
            ListAdapter rows = ((ListView) activity.findViewById(R.id.lv_conversation)).getAdapter();
            ArrayList<String> texts = new ArrayList<String>();
            for (int i = 0; i < rows.getCount(); i++) {
                texts.add(rows.getItem(i).toString());
            }
            assertTrue(texts.toString(), texts.contains(name + "  未读 1"));
            // Opening the message tab must hide the red dot even though the row still shows the
            // conversation as unread.
            assertEquals(View.GONE, dot.getVisibility());
        } finally {
            // In finally, so the conversation is left read even when an assertion fails and can't
            // light the dot in later tests.
            JMessageClient.getSingleConversation(name, "").resetUnreadCount();
        }
    }

    @Test
    public void aliasAndTagReachPushServiceAndEmptyOnesSendNothing() {
        // Built without setup, so no lifecycle code runs; only the push calls below act on
        // JPushInterface and PushManager.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        String id = "" + System.nanoTime();
        // PushManager.sequence is static and keeps counting across tests, so the checks are
        // relative to the value read here: +1 after the alias, +2 after the tag, +3 after the
        // empty tag and the null alias.
        int sequence = PushManager.sequence;
        activity.setJPushAlias(id);
        assertEquals(id, JPushInterface.currentAlias());
        assertEquals(sequence + 1, PushManager.sequence);
        activity.sendTagUpdate("vip" + id);
        Set<String> tags = JPushInterface.currentTags();
        assertEquals(Collections.singleton("vip" + id), tags);
        assertEquals(sequence + 2, PushManager.sequence);

        activity.sendTagUpdate("");
        activity.setJPushAlias(null);
        // Neither the empty tag nor the null alias changed what the push service holds.
        assertEquals(id, JPushInterface.currentAlias());
        assertEquals(tags, JPushInterface.currentTags());
        // a null alias still uses up a sequence number, an empty tag does not
        assertEquals(sequence + 3, PushManager.sequence);
    }

    @Test
    public void startTurnsOnGlobalNoDisturb() {
        // Turned off first, so the 1 read below can only have come from the launch.
        JMessageClient.setNoDisturbGlobal(0, IGNORE);
        launch();
        // A one-element array lets the anonymous callback store the value; -1 remains if the
        // callback never runs.
        final int[] flag = {-1};
        JMessageClient.getNoDisturbGlobal(new IntegerCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Integer value) {
                flag[0] = value;
            }
        });
        settle();
        assertEquals(1, flag[0]);
    }

    @Test
    public void remindersRoundTripAndNullSavesEmptyList() {
        ArrayList<ReminderBean> list = new ArrayList<ReminderBean>();
        for (int i = 0; i < 2; i++) {
            ReminderBean bean = new ReminderBean();
            // The titles mix quotes, a comma and brackets, and the times differ by i, so the
            // toString comparison passes only if every field survives saving and loading
            // unchanged.
            bean.title = "护理 \"" + i + "\", [面部]";
            bean.content = "明天 10:00";
            bean.time = 1700000000000L + i;
            list.add(bean);
        }
        SharedPrefsUtil.saveAllReminders(list);
        assertEquals(list.toString(), SharedPrefsUtil.getAllReminders().toString());
        // Saving null must store an empty list, which reads back as empty rather than null.
        SharedPrefsUtil.saveAllReminders(null);
        assertTrue(SharedPrefsUtil.getAllReminders().isEmpty());
    }

    @Test
    public void instanceAndStaticPrefsShareOneFileThatClearShowPrefsWipes() {
        // An instance bound to the application context; the static reads below show that both
        // kinds of call use one store.
        SharedPrefsUtil prefs = new SharedPrefsUtil(RuntimeEnvironment.getApplication());
        prefs.setFlagTrue("first_login_my");
        assertTrue(SharedPrefsUtil.getBooleanPref("first_login_my"));
        SharedPrefsUtil.saveBooleanPref("fragment_show", true);
        assertTrue(prefs.isFragmentShow());
        SharedPrefsUtil.saveIntPref("count", 3);
        prefs.saveJpushClientNumber(5);

        // Resets the first_login_my and fragment_show flags and the count int to their defaults,
        // but leaves the push client number, which still reads 5.
        SharedPrefsUtil.clearShowPrefs();
        assertFalse(SharedPrefsUtil.getBooleanPref("first_login_my"));
        assertFalse(prefs.isFragmentShow());
        assertEquals(0, SharedPrefsUtil.getIntPref("count"));
        assertEquals(5, prefs.getJpushClientNumber());
    }
}
