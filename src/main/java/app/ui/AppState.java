/*
 * Shared static holders for profile and usage settings objects; volatile, so a write on one thread
 * is visible to readers on others.
 */
package app.ui;

public abstract class AppState
{
	protected AppState()
	{

	}

	public static volatile ProfileState profileState;
	public static volatile UsageState usageState;
	public static volatile ProfileState preferences;
	public static volatile ProfileState instance;
	public static volatile UsageState settings;

}
