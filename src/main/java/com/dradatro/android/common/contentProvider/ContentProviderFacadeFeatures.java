/*
 * Holds a public static int flag named GAMIFICATION, initially 1.
 */
package com.dradatro.android.common.contentProvider;

public class ContentProviderFacadeFeatures {
    public static int GAMIFICATION = 1;
}
