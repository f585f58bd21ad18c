/*
 * Builds the file path for a user's avatar under the app's files directory; it creates neither the
 * directory nor the file.
 */
package com.example.lhp.JMessage.utils;

import com.example.lhp.MyApplication;

import java.io.File;

public class AvatarUtils {

    /**
     * Where the avatar of this user is kept: files/avatar/<userName>.png in the app's storage.
     */
    public static String getAvatarPath(String userName) {
        File dir = new File(MyApplication.getInstance().getFilesDir(), "avatar");
        // Example: "amy" gives <filesDir>/avatar/amy.png.
        return new File(dir, userName + ".png").getAbsolutePath();
    }
}
