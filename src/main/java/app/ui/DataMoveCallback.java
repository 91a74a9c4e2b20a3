package app.ui;

/**
 * Follows a long operation that moves data, such as moving the database to another storage
 * location: progress in percent, status texts, and the final success or error.
 */
public interface DataMoveCallback extends WebserviceCallback {
    void updateProgress(int value);

    void updateProgress(int id, int value);

    void updateStatusText(int id, String text);
}
