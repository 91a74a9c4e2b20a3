/*
 * Wraps a hint TextView and a nested autocomplete field, and coordinates the soft keyboard between
 * them. Focus and window-focus changes in the field call back into the outer view, which posts its
 * keyboard runnables. A Back key press handled before the IME clears focus and hides the keyboard.
 * The nested field dereferences its back-reference on focus, window-focus and Back events, so
 * setDradatroSearchView must be called before any of them arrive. Collapsing the action view
 * clears focus, and expanding it does nothing.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.view.CollapsibleActionView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DradatroSearchView<T>
        extends LinearLayout
        implements CollapsibleActionView {

    private TextView hintView;
    private SearchAutoComplete searchField;
    private Runnable showImeRunnable;
    private Runnable hideImeRunnable;
    private SearchViewListener searchViewListener;

    public DradatroSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Posts hideImeRunnable to the view's message queue so it runs after the current event.
     * updateIme and onWindowFocusChanged both go through here.
     */
    private void postImeUpdate() {
        post(hideImeRunnable);
    }

    /**
     * Shows or hides the soft keyboard.
     */
    private void setImeVisibility(final boolean visible) {
        // Showing the keyboard is deferred by posting. Hiding happens at once and first cancels
        // any queued show, so a pending show cannot reopen the keyboard.
        if (visible) {
            post(showImeRunnable);
        }
        else {
            removeCallbacks(showImeRunnable);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    void updateIme() {
        postImeUpdate();
    }

    @Override
    public void clearFocus() {
        // The keyboard is hidden before focus is dropped, and the field is cleared after the
        // layout, so the field's own focus change still triggers updateIme.
        setImeVisibility(false);
        super.clearFocus();
        searchField.clearFocus();
    }

    public String getText() {
        return searchField.getText().toString();
    }

    @Override
    public void onActionViewCollapsed() {
        clearFocus();
    }

    @Override
    public void onActionViewExpanded() {

    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending hide so it cannot run after the view leaves the window.
        removeCallbacks(hideImeRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        postImeUpdate();
    }

    public void setHint(int hint) {
        hintView.setText(hint);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    public void setText(String text) {
        searchField.setText(text);
    }

    public static class SearchAutoComplete
            extends AutoCompleteTextView {

        /**
         * setThreshold ignores its argument, so this keeps its default of 0 and getThreshold
         * always returns 0.
         */
        private int threshold;
        private DradatroSearchView<?> searchView;

        public SearchAutoComplete(Context context) {
            super(context);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public boolean enoughToFilter() {
            // Always true, so filtering runs even for empty text.
            return true;
        }

        @Override
        public int getThreshold() {
            return threshold;
        }

        @Override
        protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            // Inform DradatroSearchView
            searchView.updateIme();
            // Gaining focus filters the current text and opens the drop-down at once, even when
            // the text is empty.
            if (focused) {
                performFiltering(getText(), 0);
                showDropDown();
            }
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // special case for the back key, we do not even try to send it
                // to the drop down list but instead handle it ourselves
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                    return true;
                }
                else if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.handleUpEvent(event);
                    }
                    // Only a tracked, uncanceled UP closes the search. Other Back events fall
                    // through to the default handling.
                    if (event.isTracking() && !event.isCanceled()) {
                        searchView.clearFocus();
                        searchView.setImeVisibility(false);
                        return true;
                    }
                }
            }
            return super.onKeyPreIme(keyCode, event);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            // Reopens the keyboard when the window regains focus, but only while the outer view
            // holds focus and this field is visible.
            if (hasWindowFocus && searchView.hasFocus() && getVisibility() == VISIBLE) {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(this, 0);
            }
        }

        void setDradatroSearchView(DradatroSearchView<?> searchView) {
            this.searchView = searchView;
        }

        @Override
        public void setThreshold(int threshold) {
            // the threshold stays fixed
        }
    }

    /**
     * Declares no methods, and the stored listener is never called in this class.
     */
    public interface SearchViewListener {

    }
}
