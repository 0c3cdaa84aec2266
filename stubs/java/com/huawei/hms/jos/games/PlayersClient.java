// Stand-in for the Huawei Mobile Services players client (PlayersClient): no registry serves HMS.
package com.huawei.hms.jos.games;

import android.content.Context;

import b.b.c.a.i;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClient {
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    /** The player of the account signed in on this device; fails when none is. */
    public i<Player> getGamePlayer() {
        String accountId = AccountAuthManager.signedInAccountId();
        if (accountId == null) {
            return i.forException(new ApiException(7400, "not signed in"));
        }
        return i.forResult(new Player(accountId, context.getPackageName()));
    }
}
