/*
 * A vertical RecyclerView that creates one ItemAdapter in its constructor. Each setter refills
 * that adapter and swaps in a SpacingDecoration sized from a dimension resource: spacing_s for
 * icon and numeric lists, and spacing_xs for bullet lists.
 */
package app.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.Collection;
import java.util.List;

public class SpacedRecyclerView extends RecyclerView {

    public SpacedRecyclerView(final Context context) {
        this(context, null);
    }
    public SpacedRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SpacedRecyclerView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final LinearLayoutManager llm;
        llm = new LinearLayoutManager(getContext());
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // relaying itself out when items change.
        setHasFixedSize(true);
        setLayoutManager(llm);
        adapter = new ItemAdapter();
        setAdapter(adapter);
    }

    public void setIconList(@NonNull final List<Object> dataSource) {
        adapter.clear();
        final int space = R.dimen.spacing_s;
        // Removing index 0 drops the decoration added by an earlier call, so repeated calls
        // replace the spacing instead of stacking it.
        if(getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(space)));
        // The raw Collection cast lets a List<Object> pass to the adapter's addAll.
        adapter.addAll((Collection) dataSource);
        // Forces item offsets to be recomputed with the new decoration.
        invalidateItemDecorations();
    }

    public void setNumericList(@NonNull final List<Object> dataSource) {
        adapter.clear();
        final int space = R.dimen.spacing_s;
        if(getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(space)));
        adapter.addAll((Collection) dataSource);
        invalidateItemDecorations();
    }

    public void setBulletList(@NonNull final List<BulletItem> dataSource) {
        adapter.clear();
        final int space = R.dimen.spacing_xs;
        if(getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(space)));
        adapter.addAll(dataSource);
        invalidateItemDecorations();
    }

    private ItemAdapter adapter;
}
