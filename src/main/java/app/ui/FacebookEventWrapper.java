/*
 * A package-private subclass passing both constructor strings unchanged to its superclass.
 */
package app.ui;

final class FacebookEventWrapper extends com.facebook.appevents.u2ce {

    FacebookEventWrapper(String from, String to) {
        super(from, to);
    }
}
