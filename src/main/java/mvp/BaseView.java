package mvp;

import app.ui.PresenterView;

/**
 * The view side of a login component's contract: a presenter view with nothing of its own.
 */
public interface BaseView extends PresenterView {
}
