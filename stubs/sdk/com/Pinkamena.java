// Stand-in for com.Pinkamena, a placeholder that the code's ad providers call where their ad-load call
// was taken out. It does nothing.
package com;

public final class Pinkamena {
    private Pinkamena() {
    }

    public static void DianePie() {
    }
}
