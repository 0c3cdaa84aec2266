// Stand-in for the Huawei Mobile Services sign-in parameter builder (AccountAuthParamsHelper): no registry serves HMS.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
