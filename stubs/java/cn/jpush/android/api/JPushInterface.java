// Stand-in for the JPush SDK's JPushInterface: keeps the alias and tags handed to it in memory.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static volatile String alias;
    private static volatile Set<String> tags = new LinkedHashSet<String>();

    /**
     * Only stores the alias, ignoring the sequence; JPush sends it to its server and reports back
     * asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new LinkedHashSet<String>(tags);
    }

    public static String currentAlias() {
        return alias;
    }

    public static Set<String> currentTags() {
        return tags;
    }
}
