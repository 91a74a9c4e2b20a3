package app.ui;

/**
 * What a query (QueryParams, RequestConfigImpl) is made for; required when one is built.
 */
public interface Target {
}
