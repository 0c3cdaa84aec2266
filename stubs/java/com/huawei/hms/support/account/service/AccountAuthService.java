// Stand-in for the Huawei Mobile Services account service (AccountAuthService): no registry serves HMS.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

public class AccountAuthService {
    /** Action of the HMS sign-in screen; no activity handles it here, a test gives its result. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    /** Succeeds when the device's account is signed in, else fails with 2002 (sign-in required). */
    public Task<AuthAccount> silentSignIn() {
        if (AccountAuthManager.signedInAccountId() == null) {
            return Task.forException(new ApiException(2002, "sign in required"));
        }
        return Task.forResult(new AuthAccount(UUID.randomUUID().toString()));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
