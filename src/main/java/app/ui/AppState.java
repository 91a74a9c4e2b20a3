package app.ui;

public abstract class AppState
{
	protected AppState()
	{

	}

	public static volatile ProfileState profileState;
	public static volatile UsageState usageState;

}
