/*
 * Tests for the appointment tab: the list filled from the backend, a tap that opens the edit
 * screen or, for a stopped service, a stop dialog, the failure view with its reload, and
 * pull-to-refresh. answerWith can replace the backend with a local one-answer HttpServer by
 * repointing http.proxyPort. The @After hook always points the port back and stops that server.
 */
package com.example.lhp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.lhp.activity.ActivityAppointmentEdit;
import com.example.lhp.bean.AppointmentEditInput;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentsTest extends AppTestBase {
    /**
     * Template for one service entry: %d is the id, %s the name and %b the isStop flag, and every
     * other field is fixed.
     */
    private static final String SERVICE = "{\"serviceType\":2,\"serviceId\":%d,\"serviceName\":\"%s\",\"setmealId\":24,"
            + "\"setmealName\":\"体验卡\",\"cardType\":\"1\",\"lengthServiceTime\":30.0,\"reserveDateString\":\"\",\"isStop\":%b}";
    private HttpServer server;

    /** Points the app at a one-answer server instead of the backend stand-in. */
    private void answerWith(final int status, final String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every request, whatever its path, gets the same status and body; the length sent
                // is the UTF-8 byte count, not the character count, because the names are Chinese.
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void backToTheBackend() {
        // Also called directly in the middle of tests; a second call does nothing more, because
        // server has been set to null.
        System.setProperty("http.proxyPort", "" + Integer.getInteger("backend.port", 8083));
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Takes flat triples of id, name and isStop, e.g. services(40, "停用项目", true) gives
     * {"result":true,"serviceData":[{..."serviceId":40,"serviceName":"停用项目",..."isStop":true}]}.
     * An argument count that is not a multiple of three throws ArrayIndexOutOfBoundsException.
     */
    private static String services(Object... idNameStop) {
        StringBuilder sb = new StringBuilder("{\"result\":true,\"serviceData\":[");
        for (int i = 0; i < idNameStop.length; i += 3) {
            // The comma goes only before entries after the first.
            sb.append(i > 0 ? "," : "").append(String.format(SERVICE, idNameStop[i], idNameStop[i + 1], idNameStop[i + 2]));
        }
        return sb.append("]}").toString();
    }

    private static LRecyclerView openTab(MainActivity a) {
        a.findViewById(R.id.ll_main_fragment_appointment).performClick();
        // Idles once so the tab switch runs before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (LRecyclerView) a.findViewById(R.id.pre_recycler);
    }

    /**
     * Holds only when the adapter count equals names.length and each row, in order, shows the
     * expected service name. A row not yet bound returns a null holder, so polling goes on.
     */
    private static Callable<Boolean> rows(final LRecyclerView list, final String... names) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (list.getAdapter().getItemCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder == null || !names[i].equals(((TextView) holder.itemView.findViewById(R.id.tv_appointment_service_name)).getText().toString())) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    private static View row(LRecyclerView list, int position) {
        // Throws NullPointerException if the row has no view holder yet, so it is called only
        // after rows() has held.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabListsTheUsersServiceType2ServicesAndOpensOne() {
        MainActivity a = launch();
        LRecyclerView list = openTab(a);
        waitFor(rows(list, "深层补水", "光子嫩肤"));
        row(list, 0).performClick();
        // The tap starts the edit screen and passes the row's data as a serializable extra.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityAppointmentEdit.class.getName(), intent.getComponent().getClassName());
        AppointmentEditInput input = (AppointmentEditInput) intent.getSerializableExtra("appointmentEditInput");
        assertEquals(31, input.serviceId);
        assertEquals("21", input.setmealId);
    }

    @Test
    public void stoppedServiceShowsProjectStopDialog() throws Exception {
        MainActivity a = launch();
        answerWith(200, services(40, "停用项目", true));
        LRecyclerView list = openTab(a);
        waitFor(rows(list, "停用项目"));
        // Clears activities started so far, so the null check below sees only what the tap starts.
        shadowOf(a).clearNextStartedActivities();
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.project_stop), shadowOf(dialog).getMessage().toString());
        // A stopped service must not open the edit screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedLoadShowsReloadWhichListsAgain() throws Exception {
        MainActivity a = launch();
        answerWith(500, "error");
        final LRecyclerView list = openTab(a);
        final View failed = a.findViewById(R.id.failed_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, list.getVisibility());
        // Restores the backend before the reload tap, so the retry receives its two services.
        backToTheBackend();
        a.findViewById(R.id.tv_restart_load).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("failure view stays", View.GONE, failed.getVisibility());
        assertEquals("list stays hidden", View.VISIBLE, list.getVisibility());
    }

    private static void pullDown(LRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // Down at y=10, drag to 400 and release there, which gives the list header a long pull.
        float[] ys = {10, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 20 ms apart in event time, and x stays at 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullToRefreshReplacesTheListEachTime() throws Exception {
        MainActivity a = launch();
        LRecyclerView list = openTab(a);
        waitFor(rows(list, "深层补水", "光子嫩肤"));
        // The next refresh gets a one-service list from the local server and the one after that
        // gets the backend's list again, which shows that each refresh replaces the list and does
        // not append to it.
        answerWith(200, services(41, "新项目", false));
        pullDown(list);
        settle();
        waitFor(rows(list, "新项目"));
        backToTheBackend();
        pullDown(list);
        settle();
        waitFor(rows(list, "深层补水", "光子嫩肤"));
    }
}
