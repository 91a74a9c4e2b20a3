/*
 * Abstract click listener that also defines callbacks for WorkoutFlow items: view type, binding,
 * selection, enable state and change events. Subclasses supply both the click handling and each
 * item callback.
 */
package app.ui;

import android.view.View;

public abstract class ItemActionHandler implements View.OnClickListener {

    public abstract int getItemViewType(WorkoutFlow item);

    public abstract void bindView(WorkoutFlow item);


    public abstract void onItemSelected(WorkoutFlow item);

    public abstract void onItemUpdated(WorkoutFlow item);

    public abstract void onItemAdded(WorkoutFlow item);

    public abstract void onItemDeleted(WorkoutFlow item);

    public abstract void onItemClicked(WorkoutFlow item);

    public abstract boolean isItemEnabled(WorkoutFlow item);
}
