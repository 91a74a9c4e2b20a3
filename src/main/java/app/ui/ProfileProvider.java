/*
 * A single accessor that yields a CrmConfig profile to callers.
 */
package app.ui;

public interface ProfileProvider {
	CrmConfig getProfile();
}
