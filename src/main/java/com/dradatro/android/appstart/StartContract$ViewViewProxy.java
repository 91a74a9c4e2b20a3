/*
 * Implements the start View by turning each call into a ViewProxy.ViewAction handed to addAction,
 * instead of acting at once. Each action's apply repeats the same View call, with the same
 * arguments, on the target it receives. All four action types return false from shouldDefer and 0
 * from getKey. getTarget returns the proxy itself.
 */
package com.dradatro.android.appstart;

import com.dradatro.android.mvp.view.proxy.ViewProxy;

public class StartContract$ViewViewProxy extends ViewProxy implements StartContract.View {
    static final class StartServiceProxy implements ViewProxy.ViewAction {
        private StartServiceProxy() {
        }

        @Override
        public void apply(Object target) {
            ((StartContract.View) target).startAppStartService();
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public int getKey() {
            return 0;
        }
    }

    static final class CloseScreenProxy implements ViewProxy.ViewAction {
        private CloseScreenProxy() {
        }

        @Override
        public void apply(Object target) {
            ((StartContract.View) target).closeScreen();
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public int getKey() {
            return 0;
        }
    }

    static final class OpenLoginProxy implements ViewProxy.ViewAction {
        private OpenLoginProxy() {
        }

        @Override
        public void apply(Object target) {
            ((StartContract.View) target).openLoginScreen();
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public int getKey() {
            return 0;
        }
    }

    static final class ShowNextScreensProxy implements ViewProxy.ViewAction {
        /**
         * These fields hold the four showNextScreens arguments in call order, and apply passes
         * them back in that order. As a result, showGdpr arrives in the activity as showOnboarding
         * and avoidInfosSkip arrives as profileMandatory.
         */
        private final boolean showGdpr;
        private final boolean showUserAdditionInfo;
        private final boolean avoidInfosSkip;
        private final boolean showHeadline;

        @Override
        public void apply(Object target) {
            ((StartContract.View) target).showNextScreens(showGdpr, showUserAdditionInfo, avoidInfosSkip, showHeadline);
        }

        @Override
        public boolean shouldDefer() {
            return false;
        }

        @Override
        public int getKey() {
            return 0;
        }

        /**
         * The constructor is private, so only showNextScreens in the enclosing proxy creates these
         * actions.
         */
        private ShowNextScreensProxy(boolean showGdpr, boolean userAdditionInfo, boolean avoidInfosSkip, boolean showHeadline) {
            this.showGdpr = showGdpr;
            this.showUserAdditionInfo = userAdditionInfo;
            this.avoidInfosSkip = avoidInfosSkip;
            this.showHeadline = showHeadline;
        }
    }

    @Override
    public final void openLoginScreen() {
        this.addAction(new OpenLoginProxy());
    }

    @Override
    public final void startAppStartService() {
        this.addAction(new StartServiceProxy());
    }

    @Override
    public final void showNextScreens(boolean showGdpr, boolean userAdditionInfo, boolean avoidInfosSkip, boolean showHeadline) {
        this.addAction(new ShowNextScreensProxy(showGdpr, userAdditionInfo, avoidInfosSkip, showHeadline));
    }

    @Override
    public final void closeScreen() {
        this.addAction(new CloseScreenProxy());
    }

    @Override
    public final Object getTarget() {
        // Returns this proxy itself rather than a wrapped view.
        return this;
    }
}
