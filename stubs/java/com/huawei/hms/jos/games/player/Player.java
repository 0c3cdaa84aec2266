// Stand-in for the Huawei Mobile Services game player (Player): no registry serves HMS.
package com.huawei.hms.jos.games.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
    private final String accountId;
    private final String openId;
    private final String accessToken;

    public Player(String accountId, String packageName) {
        this.accountId = accountId;
        // The open id is per app, so it mixes in the package name.
        this.openId = UUID.nameUUIDFromBytes((packageName + "/" + accountId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        this.accessToken = UUID.randomUUID().toString();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return "华为用户" + accountId.substring(0, 6);
    }

    public String getUnionId() {
        return accountId;
    }

    public String getOpenId() {
        return openId;
    }
}
