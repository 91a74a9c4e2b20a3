/*
 * Empty subclass of JsonRequestHelper; FoClosure2 calls fromJson through it.
 */
package app.ui;

public final class SessionSyncTask extends JsonRequestHelper
{
}
