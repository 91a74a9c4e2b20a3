/*
 * Decides whether queued messages on the shared MessageWhiteBoard should be offered as a prompt,
 * and shows them. shouldShow is true only while the board's message list is non-empty. show passes
 * the host activity and callback to the board, or calls onDone at once when the activity is null
 * or finishing. Both methods create the shared board lazily if none exists yet.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;

public final class MessagePopupAction extends PromptAction {
    private final Activity activity;

    public MessagePopupAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldShow(LongSparseArray<Session> sessions) {

        MessageWhiteBoard messageWhiteBoard;
        if (MessageWhiteBoard.instance == null) {
            MessageWhiteBoard.instance = new MessageWhiteBoard();
        }
        messageWhiteBoard = MessageWhiteBoard.instance;

        return !messageWhiteBoard.messages.isEmpty();
    }

    @Override
    public void show(MessageCallback callback) {
        if (this.activity == null || this.activity.isFinishing()) {
            callback.onDone();
            return;
        }

        MessageWhiteBoard messageWhiteBoard;
        if (MessageWhiteBoard.instance == null) {
            MessageWhiteBoard.instance = new MessageWhiteBoard();
        }
        messageWhiteBoard = MessageWhiteBoard.instance;

        // shows the next queued message, or finishes the callback if there is none
        messageWhiteBoard.showMessages(activity, callback);
    }

    @Override
    public Long getPriority() {

        return PlanConstants.PlanPriority.MESSAGE_POPUP;
    }
}
