package app.ui;

public interface MessageCallback2 {
	/**
	 * @param message Message as a string.
	 */
	public void onMessage(String message);
}
