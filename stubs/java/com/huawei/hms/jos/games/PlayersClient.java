// Stand-in for the Huawei Mobile Services players client (PlayersClient): no registry serves HMS.
package com.huawei.hms.jos.games;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClient {
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    /** The player of the account signed in on this device; fails when none is. */
    public Task<Player> getGamePlayer() {
        String accountId = AccountAuthManager.signedInAccountId();
        if (accountId == null) {
            return Task.forException(new ApiException(7400, "not signed in"));
        }
        return Task.forResult(new Player(accountId, context.getPackageName()));
    }
}
