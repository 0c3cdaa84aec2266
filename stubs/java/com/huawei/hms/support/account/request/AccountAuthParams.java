// Stand-in for the Huawei Mobile Services sign-in parameters (AccountAuthParams): no registry serves HMS.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
