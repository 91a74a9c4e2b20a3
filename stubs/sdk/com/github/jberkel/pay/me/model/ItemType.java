// Stand-in for the pay-me billing library's ItemType.
package com.github.jberkel.pay.me.model;

public enum ItemType {
    INAPP, SUBS
}
