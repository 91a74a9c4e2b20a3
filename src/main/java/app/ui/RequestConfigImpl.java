/*
 * Immutable QueryParams built through the nested Builder. The caller fills the builder's fields
 * and calls build, which checks the required fields and copies every value into the final fields.
 * Equality and hashing use only key and name, so two requests with those two values equal are
 * treated as the same request in sets and maps.
 */
package app.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Simple POJO for holding request query params.
 */
public final class RequestConfigImpl implements QueryParams {
    @NonNull
    public final String key;
    @NonNull
    public final String name;
    @NonNull
    private final Target target;
    private final CachePolicy source;
    private final boolean cacheable;
    private final int priority;
    @NonNull
    private final int[] pages;
    @NonNull
    private final Bundle extras;
    private final boolean refreshing;
    private final UriList uris;

    /**
     * Copies references, not contents: the pages array and extras Bundle are the builder's own
     * objects, so later changes made through the builder also show up here.
     */
    private RequestConfigImpl(Builder builder) {
        this.key = builder.key;
        this.name = builder.name;
        this.target = builder.target;
        this.source = builder.source;
        this.cacheable = builder.cacheable;
        this.priority = builder.priority;
        this.pages = builder.pages;
        this.extras = builder.extras;
        this.refreshing = builder.refreshing;
        this.uris = builder.uris;
    }

    @Override
    @NonNull
    public final String getName() {
        return name;
    }

    @Override
    @NonNull
    public final String getKey() {
        return key;
    }

    @Override
    @NonNull
    public final Target getTarget() {
        return target;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final boolean isCacheable() {
        return cacheable;
    }

    @Override
    @NonNull
    public final int[] getPages() {
        return pages;
    }

    @Override
    @NonNull
    public final Bundle getExtras() {
        return extras;
    }

    @Override
    @NonNull
    public final CachePolicy getSource() {
        return source;
    }

    @Override
    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Mutable staging object. Fields left unset keep the Java defaults: false, 0 and null.
     */
    public static final class Builder {
        @NonNull
        public String key;
        @NonNull
        public String name;
        @NonNull
        public Target target;
        CachePolicy source;
        boolean cacheable;
        int priority;
        @NonNull
        int[] pages;
        @NonNull
        final Bundle extras = new Bundle();
        boolean refreshing;
        public UriList uris;

        /**
         * Only name, key and target are checked. A null source or pages array passes, even though
         * they are marked NonNull.
         */
        public final RequestConfigImpl build() {
            if (name == null || key == null || target == null) {
                throw new IllegalArgumentException("Required fields were not populated.");
            }
            return new RequestConfigImpl(this);
        }
    }

    /**
     * Ignores target, pages, priority and the other fields. For example, two requests with key "k"
     * and name "n" but different targets are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestConfigImpl that = (RequestConfigImpl) o;

        return key.equals(that.key) && name.equals(that.name);
    }

    /**
     * Must stay consistent with equals. For example, with key hash 5 and name hash 7, the result
     * is 31*5+7 = 162.
     */
    @Override
    public final int hashCode() {
        int result = key.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }
}
