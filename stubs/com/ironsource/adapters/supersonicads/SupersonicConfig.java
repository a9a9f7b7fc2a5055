// Stand-in for the IronSource SDK (not served by any registry here): keeps the client-side callbacks setting.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();
    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean value) {
        clientSideCallbacks = value;
    }
}
