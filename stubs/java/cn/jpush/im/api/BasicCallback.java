// Stand-in for the JMessage IM SDK's BasicCallback: the answer of an SDK call (0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
