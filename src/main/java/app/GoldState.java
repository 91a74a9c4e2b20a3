package app;

import app.ui.Pref;

/**
 * The gold (premium) state of the signed-in user as last stored: whether gold is active and
 * which SKU it came with. Logging out resets both.
 */
public final class GoldState {
    public static GoldState instance;

    public final Pref<Boolean> gold = new Pref<>(Boolean.class, "GoldStateGold", Boolean.FALSE);
    public final Pref<String> goldSku = new Pref<>(String.class, "GoldStateGoldSku", (String) null);
}
