// Stand-in for the JMessage IM SDK's JMessageClient: in-memory, written from this app's calls.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.jpush.im.android.api.callback.IntegerCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final String APP_KEY = "lhp";
    private static final Map<String, String> accounts = new HashMap<String, String>();
    private static final List<Conversation> conversations = new ArrayList<Conversation>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<Object>();
    // onEvent handlers run here, one after another
    private static final ExecutorService eventThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "JMessage-events");
            t.setDaemon(true);
            return t;
        }
    });
    private static volatile UserInfo myInfo;
    private static volatile int noDisturbGlobal;

    /**
     * Accounts live only in this process's map and vanish on restart, where the SDK registers
     * users on its server.
     */
    public static synchronized void register(String userName, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            answer(callback, 871301, "user name or password is empty");
        } else if (accounts.containsKey(userName)) {
            answer(callback, 898001, "user already exists");
        } else {
            accounts.put(userName, password);
            answer(callback, 0, "Success");
        }
    }

    /**
     * Checks the password only against the in-memory map; the SDK authenticates against its
     * server.
     */
    public static synchronized void login(String userName, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            answer(callback, 871301, "user name or password is empty");
        } else if (!accounts.containsKey(userName)) {
            answer(callback, 801003, "user not exist");
        } else if (!accounts.get(userName).equals(password)) {
            answer(callback, 801004, "invalid password");
        } else {
            myInfo = new UserInfo(userName, APP_KEY);
            answer(callback, 0, "Success");
        }
    }

    public static void logout() {
        myInfo = null;
    }

    /** The signed-in user, or null. */
    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void getNoDisturbGlobal(final IntegerCallback callback) {
        final int flag = noDisturbGlobal;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", flag);
            }
        });
    }

    /**
     * Kept only in memory here; the SDK saves this setting on its server.
     */
    public static void setNoDisturbGlobal(int noDisturb, BasicCallback callback) {
        noDisturbGlobal = noDisturb;
        answer(callback, 0, "Success");
    }

    public static List<Conversation> getConversationList() {
        synchronized (conversations) {
            return new ArrayList<Conversation>(conversations);
        }
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation c : getConversationList()) {
            count += c.getUnReadMsgCnt();
        }
        return count;
    }

    /** The single chat with that user, or null. An empty app key means this app's. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        String key = TextUtils.isEmpty(appKey) ? APP_KEY : appKey;
        for (Conversation c : getConversationList()) {
            if (c.getType() == ConversationType.single && c.getTargetId().equals(userName)
                    && key.equals(((UserInfo) c.getTargetInfo()).getAppKey())) {
                return c;
            }
        }
        return null;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * Plays the IM server: delivers the event to every registered receiver's public onEvent (on the
     * event thread) and onEventMainThread (on the main looper) whose parameter accepts it.
     */
    public static void postEvent(Object event) {
        for (Object receiver : receivers) {
            for (Method m : receiver.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (types.length != 1 || !types[0].isInstance(event)) {
                    continue;
                }
                if (m.getName().equals("onEvent")) {
                    eventThread.execute(delivery(m, receiver, event));
                } else if (m.getName().equals("onEventMainThread")) {
                    runOnMain(delivery(m, receiver, event));
                }
            }
        }
    }

    /** Plays the IM server: a text message from that user arrives in its single chat. */
    public static Message receiveTextMessage(String fromUserName, String text) {
        Conversation conversation;
        synchronized (conversations) {
            conversation = getSingleConversation(fromUserName, APP_KEY);
            if (conversation == null) {
                conversation = new Conversation(ConversationType.single, fromUserName,
                        new UserInfo(fromUserName, APP_KEY), fromUserName);
                conversations.add(conversation);
            }
            conversation.messageArrived(System.currentTimeMillis());
        }
        Message message = new Message(ConversationType.single, conversation.getTargetInfo(), text);
        postEvent(new MessageEvent(message));
        return message;
    }

    private static Runnable delivery(final Method m, final Object receiver, final Object event) {
        return new Runnable() {
            @Override
            public void run() {
                // a receiver unregistered meanwhile gets nothing more
                if (!receivers.contains(receiver)) {
                    return;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(receiver, event);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        };
    }

    private static void answer(final BasicCallback callback, final int code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, msg);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
