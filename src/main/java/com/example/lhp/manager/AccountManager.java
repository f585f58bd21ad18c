/*
 * Singleton that rebuilds the signed-in account from stored preferences on every call, keeping no
 * cached copy.
 */
package com.example.lhp.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account as stored on the device in the SharedPreferences file "account".
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public Account getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        Account account = new Account();
        // A missing key yields the default given here instead of null, so the three fields are
        // never null.
        account.clientId = sp.getString("clientId", "");
        account.storeId = sp.getString("storeId", "");
        account.token = sp.getString("token", "");
        return account;
    }

    /**
     * Plain holder with no link back to storage; changing its fields does not save them.
     */
    public static class Account {
        public String clientId;
        public String storeId;
        public String token;
    }
}
