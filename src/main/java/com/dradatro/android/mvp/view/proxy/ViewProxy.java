package com.dradatro.android.mvp.view.proxy;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ViewProxy<T> {

    /**
     * The view that this proxy is bound to. If the proxy
     * is not bound, the view field is null.
     */
    public T view;

    /**
     * Contains the queued actions for the view.
     */
    public final List<ViewAction<T>> actions = new LinkedList<ViewAction<T>>();

    /**
     * Applies a view action to the view if one is bound.
     * The action is queued if no view is bound, or if it
     * returns {@code true} in {@link ViewAction#shouldDefer()}.
     * A queued action replaces a queued one with the same non-zero key.
     *
     * @param viewAction The view action to perform on the view.
     */
    public final void addAction(ViewAction<T> viewAction) {
        // View is read once, so the bound check and the apply use the same snapshot even if view
        // changes meanwhile.
        T currentView = view;
        boolean isBound = currentView != null;
        if (isBound) {
            viewAction.apply(currentView);
        }

        // An action applied to a bound view is kept only if it defers; one that could not be
        // applied is always queued.
        if (viewAction.shouldDefer() || !isBound) {
            synchronized (actions) {
                // Replacement runs under the same lock as the add, so no other thread can insert
                // between the remove and the add.
                removeActionByKey(viewAction.getKey());
                actions.add(viewAction);
            }
        }
    }

    private void removeActionByKey(int key) {
        // Key 0 opts out of replacement, so such actions always pile up.
        if (key == 0) {
            // id 0 is no id at all..
            return;
        }
        synchronized (actions) {
            for (Iterator<ViewAction<T>> it = actions.iterator(); it.hasNext(); ) {
                ViewAction<T> action = it.next();
                if (action.getKey() == key) {
                    it.remove();
                    // Stops at the first match; since adding removes any earlier one with the same
                    // key, at most one exists.
                    return;
                }
            }
        }
    }

    /**
     * Returns this proxy typed as the view it stands in for.
     *
     * @return This proxy as a view.
     */
    public abstract T getTarget();

    /**
     * An action that is recorded to be applied to a view instance
     * at a later point.
     *
     * @param <V> The type of view this action is for.
     */
    public interface ViewAction<V> {
        /**
         * Returns whether this action stays queued even after it
         * has been applied to a bound view. If this method returns
         * {@code false}, the action is only queued while no view
         * is bound.
         *
         * @return Whether this action is kept in the queue.
         */
        boolean shouldDefer();

        /**
         * Applies this action to the view.
         *
         * @param view The view to apply this action to.
         */
        void apply(V view);

        /**
         * @return An action with the same key overrides
         * a previously queued one of the same key.
         * An action with a key of 0 will never override an existing one.
         */
        int getKey();
    }

    /**
     * Creates and returns an instance of the view proxy
     * for the passed view.
     *
     * @param viewClass The class of the view.
     * @param <T>       The type of the view.
     * @return An instance of the view proxy.
     */
    public static <T> ViewProxy<T> create(Class<? extends T> viewClass) {
        // The proxy must sit next to the view with this exact name, for example a view class Foo
        // maps to FooViewProxy.
        String className = viewClass.getName() + "ViewProxy";
        try {
            Class<?> proxyClass = Class.forName(className);
            // Needs a public no-argument constructor; a failure to find or create the class is
            // rethrown unchecked with the cause attached.
            return (ViewProxy<T>) proxyClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("ViewProxy not found for " + viewClass.getName()
                    + ", make sure you added the @ProxyView annotation", e);
        }
    }
}
