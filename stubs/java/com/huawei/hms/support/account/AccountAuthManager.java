// Stand-in for the Huawei Mobile Services account sign-in (AccountAuthManager): no registry serves HMS.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.UUID;

/**
 * The device's Huawei account. HMS Core keeps it outside the app; this stand-in keeps it in a
 * preferences file of the running app: a stable account id and whether it is signed in (yes by default).
 */
public final class AccountAuthManager {
    /** Extra of the sign-in screen's result intent: the authorization code of the signed-in account. */
    public static final String EXTRA_AUTHORIZATION_CODE = "com.huawei.hms.account.AUTHORIZATION_CODE";

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /** Test hook: signs the device's account out (false) or in (true). */
    public static void setSignedIn(boolean signedIn) {
        prefs().edit().putBoolean("signedIn", signedIn).commit();
    }

    /** The id of the signed-in account, or null when signed out. */
    public static String signedInAccountId() {
        SharedPreferences prefs = prefs();
        if (!prefs.getBoolean("signedIn", true)) {
            return null;
        }
        String id = prefs.getString("accountId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("accountId", id).commit();
        }
        return id;
    }

    /** Reads the sign-in screen's result: it carries an authorization code when the user signed in. */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_AUTHORIZATION_CODE);
        if (code == null) {
            return Task.forException(new ApiException(2012, "sign in cancelled"));
        }
        setSignedIn(true);
        return Task.forResult(new AuthAccount(code));
    }

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("hms_account", 0);
    }
}
