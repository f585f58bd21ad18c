/*
 * Tests of the app's fixed rules, called directly on BaseActivity statics, on an unstarted
 * MainActivity and on MyApplication's click filter. The conversation test works on
 * JMessageClient's shared conversation list. It marks earlier conversations read and gives them an
 * extra before it starts, then restores every conversation in finally. The click test moves
 * Robolectric's system clock instead of sleeping.
 */
package com.example.lhp;

import android.graphics.Bitmap;
import android.view.View;

import com.example.lhp.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLDecoder;
import java.time.Duration;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RulesTest extends AppTestBase {

    /** The instance rules need no started screen: an attached, not yet created MainActivity. */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

    /**
     * Requires compareVersion to throw exactly the given class, since the classes are compared
     * with equals and a subclass fails. fail's AssertionError is an Error and not an Exception, so
     * after a normal return it passes through the catch and fails the test.
     */
    private static void assertThrows(Class<? extends Exception> type, String server, String local) {
        try {
            BaseActivity.compareVersion(server, local);
            fail(server + " vs " + local);
        } catch (Exception e) {
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // Parts compare as numbers, so 10 beats 9; a missing part counts as lower, so 1.2.1 comes
        // after 1.2.
        assertEquals(1, BaseActivity.compareVersion("1.10", "1.9"));
        assertEquals(-1, BaseActivity.compareVersion("1.9", "1.10"));
        assertEquals(1, BaseActivity.compareVersion("2.0", "1.9.9"));
        assertEquals(1, BaseActivity.compareVersion("1.2.1", "1.2"));
        assertEquals(-1, BaseActivity.compareVersion("1.2", "1.2.1"));
        // parseVersionPart(s, pos) returns the number starting at pos and the index just past its
        // digits. From index 2 of "2.10.3" it reads 10 and stops at the dot at index 4. From index
        // 5 it reads 3 and stops at the length, 6.
        assertArrayEquals(new int[]{10, 4}, BaseActivity.parseVersionPart("2.10.3", 2));
        assertArrayEquals(new int[]{3, 6}, BaseActivity.parseVersionPart("2.10.3", 5));
        // An empty or null version is rejected as an argument, while an empty part or a letter
        // fails number parsing.
        assertThrows(IllegalArgumentException.class, "", "1.0");
        assertThrows(IllegalArgumentException.class, "1.0", null);
        assertThrows(NumberFormatException.class, "1..2", "1.1.2");
        assertThrows(NumberFormatException.class, "1.a", "1.1");
    }

    @Test
    public void equalVersionsCompareAsZero() {
        // fault: after the last part pos is length + 1, so the "return 0" is never reached
        assertEquals(0, BaseActivity.compareVersion("1.2", "1.2"));
    }

    @Test
    public void trimmingRules() {
        // Ordinary, no-break, ideographic and em spaces and tabs are removed from both ends while
        // the inner space stays; text made only of such spaces becomes empty.
        assertEquals("ab c", BaseActivity.trimString("\u00a0\u3000 ab c\t\u2003"));
        assertEquals("", BaseActivity.trimString(" \u00a0 "));
        String clean = "ab c";
        // Text with nothing to trim comes back as the same instance.
        assertSame(clean, BaseActivity.trimString(clean));
        // trimLeadingSpace keeps the two leading spaces and drops the trailing space and newline;
        // empty input stays empty.
        assertEquals("  road 5", activity.trimLeadingSpace("  road 5 \n"));
        assertEquals("", activity.trimLeadingSpace(""));
    }

    @Test
    public void phoneAndEmailRules() {
        // Prefixes 138, 147 and 176 pass while 154 and 166 fail; ten digits, a full-width final
        // digit and null are all rejected, null without an exception.
        assertTrue(BaseActivity.isPhoneNumber("13812345678"));
        assertTrue(BaseActivity.isPhoneNumber("14712345678"));
        assertTrue(BaseActivity.isPhoneNumber("17612345678"));
        assertFalse(BaseActivity.isPhoneNumber("15412345678"));
        assertFalse(BaseActivity.isPhoneNumber("16612345678"));
        assertFalse(BaseActivity.isPhoneNumber("1381234567"));
        assertFalse(BaseActivity.isPhoneNumber("1381234567８"));
        assertFalse(BaseActivity.isPhoneNumber(null));

        // Dots, hyphens and underscores in the local part, subdomains and a bracketed IP literal
        // are accepted; a domain without a dot, a one-letter top-level domain and a space are not.
        assertTrue(activity.isEmailAddress("li.na-01_x@mail.example.cn"));
        assertTrue(activity.isEmailAddress("a@[192.168.0.1]"));
        assertFalse(activity.isEmailAddress("a@example"));
        assertFalse(activity.isEmailAddress("a@example.c"));
        assertFalse(activity.isEmailAddress("a b@example.com"));
    }

    @Test
    public void numbersStartingWith134AreAcceptedExcept1349() {
        // fault: the 134 branch takes four digits before \d{8}, so no 11-digit 134 number matches
        assertTrue(BaseActivity.isPhoneNumber("13412345678"));
        assertFalse(BaseActivity.isPhoneNumber("13492345678"));
    }

    @Test
    public void workYearsShowWholeHalfOrNextYear() {
        // The argument counts months: 30 is exactly 2.5 years and shows the half, while 31 goes
        // past it and shows the next whole year, 3.
        assertEquals("2.5年", activity.formatWorkYears(30));
        assertEquals("3年", activity.formatWorkYears(31));
        // fault: a whole number of years got ".5" added
        assertEquals("2年", activity.formatWorkYears(24));
        assertEquals("1年", activity.formatWorkYears(11));
    }

    @Test
    public void imagesSurviveBase64RoundTripAndBadTextDecodesToNull() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        // Both encoders' outputs are URL-decoded before decodeBase64Bitmap, and the 6 by 4 size
        // must survive each round trip.
        for (String encoded : new String[]{activity.bitmapToBase64(bitmap), BaseActivity.bitmapToEncodedString(bitmap)}) {
            Bitmap decoded = activity.decodeBase64Bitmap(URLDecoder.decode(encoded, "utf-8"));
            assertEquals(6, decoded.getWidth());
            assertEquals(4, decoded.getHeight());
        }
        // A null bitmap encodes to null, and text that isn't valid base64 decodes to null instead
        // of throwing.
        assertNull(BaseActivity.bitmapToEncodedString(null));
        assertNull(activity.decodeBase64Bitmap("=abc"));
    }

    /**
     * Receives a message from name and clears that conversation's extra, so it sits unpinned
     * behind the earlier conversations that were given extra "a".
     */
    private static Conversation receive(String name) throws InterruptedException {
        Thread.sleep(3);
        JMessageClient.receiveTextMessage(name, "hi");
        Conversation c = JMessageClient.getSingleConversation(name, "");
        c.updateConversationExtra("");
        return c;
    }

    @Test
    public void anyUnreadConversationButTheFeedbackOneKeepsTheDot() throws Exception {
        // every earlier conversation: read, and pinned ahead of this test's ones
        for (Conversation c : JMessageClient.getConversationList()) {
            c.resetUnreadCount();
            c.updateConversationExtra("a");
        }
        try {
            String id = "" + System.nanoTime();
            Conversation older = receive("old" + id);
            Conversation newer = receive("new" + id);
            receive("feedback_Android");
            newer.resetUnreadCount();
            // older is still unread, so the dot stays even though newer is read and the feedback
            // conversation is left out.
            assertTrue(activity.refreshConversations());
            // fault: only the last conversation was checked; one with extra moves to the front
            older.updateConversationExtra("c");
            assertTrue(activity.refreshConversations());
            // the feedback target is dropped, so its unread message shows no dot
            older.resetUnreadCount();
            assertFalse(activity.refreshConversations());
        } finally {
            for (Conversation c : JMessageClient.getConversationList()) {
                c.resetUnreadCount();
                c.updateConversationExtra("");
            }
        }
    }

    @Test
    public void secondClickOnSameViewWithinIntervalIsFast() {
        // A second click on the same view right away is fast. After 501 ms on the shadow clock the
        // next click counts as new, and view b, with another id, is not fast on its first click.
        MyApplication.ClickFilter filter = MyApplication.getInstance().getClickFilter();
        View a = new View(RuntimeEnvironment.getApplication());
        View b = new View(RuntimeEnvironment.getApplication());
        a.setId(1);
        b.setId(2);
        assertFalse(filter.isFastClick(a));
        assertTrue(filter.isFastClick(a));
        ShadowSystemClock.advanceBy(Duration.ofMillis(501));
        assertFalse(filter.isFastClick(a));
        assertFalse(filter.isFastClick(b));
    }
}
