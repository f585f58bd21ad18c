/*
 * Wraps Android SharedPreferences in typed save and read helpers, and holds the action strings and
 * key names the app shares. Static methods reach storage through MyApplication's instance and use
 * two files: "fragment_show" for general typed values and flags, and "fragment_refush" for the
 * reminder list and a refresh flag. Instance methods use the Context given to the constructor and
 * touch "fragment_show", "save.himi" and "jpush_client_number". Preferences are looked up by file
 * name, so a static getter and an instance setter that name the same file and key see the same
 * value. Every write calls commit, so it is persisted before the method returns.
 */
package com.example.lhp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.lhp.MyApplication;
import com.example.lhp.bean.ReminderBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SharedPrefsUtil {
	public static final String orderStatusChangedAction = "my_order_status_changed";
	public static final String orderStatusChangedTabAction = "my_order_status_changed_tab";
	public static final String orderStatusChangedPreAction = "my_order_status_changed_pre";
	public static final String orderStatusChangedConfirmAction = "my_order_status_changed_confirme";
	public static final String orderStatusChangedSubmitAction = "my_order_status_changed_sumit";
	public static final String orderStatusChangedCancelAction = "my_order_status_changed_cancel";
	public static final String needChangeMainTabAction = "need_change_main_tab";
	public static final String needChangeMainTabPositionAction = "need_change_main_tab_position";

	/**
	 * Used only by the instance methods; the static methods use the application instance instead,
	 * so a null context breaks only the instance methods.
	 */
	private Context context;
	public static final String fixedCode = "111";
	/**
	 * These keys are plain strings in the shared "fragment_show" file, so two callers passing the
	 * same key overwrite each other's value.
	 */
	public static final String isLoginKey = "is_login";// 是否登录状态标识
	public static final String isFirstLoginKey = "is_first_login";
	public static final String gotMessageKey = "geted_message";
	public static final String isMyPreKey = "is_my_pre";
	public static final String isRefreshMakeKey = "is_refresh_make";
	public static final String refreshMyDataKey = "referesh_my_data";
	public static final String isLoadXiaomeiKey = "is_load_xiaomei";
	public static final String updateApkDataKey = "update_apk_data";
	public static final String newPreIsRefreshMyKey = "new_pre_is_refresh_my";
	public static final String firstLoginCardKey = "first_login_card";
	public static final String firstLoginBeautyKey = "first_login_beauty";
	public static final String firstLoginBeautyMsgKey = "first_login_beauty_msg";
	public static final String firstLoginMyKey = "first_login_my";

	public SharedPrefsUtil(Context context) {
		this.context = context;
	}

	/**
	 * Stores one int under the given key, replacing whatever value of any type that key held
	 * before.
	 */
	public static void saveIntPref(String type, int value) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(type, value);
		// commit writes synchronously and returns a boolean that is not checked here.
		editor.commit();
	}

	public static void saveLongPref(String type, long value) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(type, value);
		editor.commit();
	}

	public static void saveStringPref(String type, String value) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(type, value);
		editor.commit();
	}

	public static void saveBooleanPref(String type, boolean value) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(type, value);
		editor.commit();
	}

	/**
	 * 存所有取到的提醒数据
	 */
	public static void saveAllReminders(ArrayList<ReminderBean> mList) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_refush", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// A null list is stored as the empty string, which getAllReminders treats as no reminders.
		if (mList != null) {
			LogUtils.debug("tag", "setAllReminder=======" + mList.toString());
			// The stored text is the list's toString result; getAllReminders reads this key back
			// by parsing it with Gson as a JSON array of ReminderBean.
			editor.putString("all_reminder", mList.toString());
		} else {
			editor.putString("all_reminder", "");
		}
		editor.commit();
	}

	/**
	 * 获取所有的提醒
	 */
	public static ArrayList<ReminderBean> getAllReminders() {
		// A new list is returned on every call and is empty when nothing is stored, so callers may
		// change it without affecting other callers.
		ArrayList<ReminderBean> mReminderBeans = new ArrayList<ReminderBean>();
		SharedPreferences sprefs = MyApplication.getInstance().getSharedPreferences(
				"fragment_refush", Context.MODE_PRIVATE);
		String reminderStr = sprefs.getString("all_reminder", "");
		if (!TextUtils.isEmpty(reminderStr)) {
			ArrayList<ReminderBean> reminders = MyApplication.getInstance().getGson()
					.fromJson(
							reminderStr,
							new TypeToken<ArrayList<ReminderBean>>() {
							}.getType());
			// Copies the parsed items into the returned list, then empties the temporary list Gson
			// produced.
			mReminderBeans.addAll(reminders);
			reminders.clear();
		}
		return mReminderBeans;
	}

	/**
	 * A missing key reads as false; getIntPref and getLongPref give 0 and getStringPref gives the
	 * empty string, so a stored default looks the same as an absent key.
	 */
	public static boolean getBooleanPref(String type) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		return sp.getBoolean(type, false);
	}

	public static int getIntPref(String type) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		return sp.getInt(type, 0);
	}

	/**
	 * Writes false rather than removing the key; isFragmentRefresh returns false in both cases.
	 */
	public static void clearFragmentRefresh() {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_refush", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fragment_refush", false);
		editor.commit();
	}

	public static String getStringPref(String type) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		return sp.getString(type, "");
	}

	/**
	 * Works with isFragmentRefresh and clearFragmentRefresh: set to true here, read later, then
	 * reset to false.
	 */
	public static void setFragmentRefresh() {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_refush", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fragment_refush", true);
		editor.commit();
	}

	public static long getLongPref(String type) {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		return sp.getLong(type, 0);
	}

	public static boolean isFragmentRefresh() {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_refush", Context.MODE_PRIVATE);
		return sp.getBoolean("fragment_refush", false);
	}

	/**
	 * Wipes every key in "fragment_show", including the flags from setFlagTrue, setFragmentShow
	 * and setFragmentPre and all values from the static savers; "fragment_refush" data such as the
	 * reminders is kept.
	 */
	public static void clearShowPrefs() {
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
				"fragment_show", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * isFirstLogin returns true only after this has run at least once.
	 */
	public void markFirstLogin() {
		SharedPreferences sp = context.getSharedPreferences("save.himi",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isFirstLogin", true);
		editor.commit();
	}

	/**
	 * Kept in its own file, so clearShowPrefs does not reset it; getJpushClientNumber returns 0
	 * until this is called.
	 */
	public void saveJpushClientNumber(int value) {
		SharedPreferences sp = context.getSharedPreferences(
				"jpush_client_number", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("jpush_client_number", value);
		editor.commit();
	}

	/**
	 * Writes to the same "fragment_show" file the static methods use, so getBooleanPref(tag)
	 * returns what this sets.
	 */
	public void setFlagTrue(String tag) {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(tag, true);
		editor.commit();
	}

	public void setFlagFalse(String tag) {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(tag, false);
		editor.commit();
	}

	public boolean isFirstLogin() {
		SharedPreferences sp = context.getSharedPreferences("save.himi",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isFirstLogin", false);
	}

	public int getJpushClientNumber() {
		SharedPreferences sp = context.getSharedPreferences(
				"jpush_client_number", Context.MODE_PRIVATE);
		return sp.getInt("jpush_client_number", 0);
	}

	/**
	 * The key has the same name as its file and shares that file with the static helpers, so
	 * saveBooleanPref("fragment_show", ...) changes this flag too.
	 */
	public void clearFragmentShow() {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fragment_show", false);
		editor.commit();
	}

	public void setFragmentShow() {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fragment_show", true);
		editor.commit();
	}

	public boolean isFragmentShow() {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		return sp.getBoolean("fragment_show", false);
	}

	/**
	 * The "fragment_pre" flag follows the same set, read and clear pattern as the "fragment_show"
	 * flag and is stored in the same file.
	 */
	public void setFragmentPre() {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fragment_pre", true);
		editor.commit();
	}

	public boolean isFragmentPre() {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		return sp.getBoolean("fragment_pre", false);
	}

	public void clearFragmentPre() {
		SharedPreferences sp = context.getSharedPreferences("fragment_show",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("fragment_pre", false);
		editor.commit();
	}
}
