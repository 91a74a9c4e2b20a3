package app.ui;

public interface StringMessageCallback {
	/**
	 * @param message Message as a string.
	 */
	public void onMessage(String message);
}
