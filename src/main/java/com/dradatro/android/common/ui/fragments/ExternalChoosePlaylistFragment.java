/*
 * Lists the device's external MediaStore audio playlists, except the one named by
 * defaultPlaylistName, and reports the chosen playlist's name and id to the host activity.
 * onCreateView inflates the layout, and onActivityCreated then builds the list in initViews.
 * initViews starts loader 0 only if permission 11 is held; otherwise it asks for it, and
 * onPermissionGranted starts the same loader. The loaded cursor flows through onLoadFinished into
 * the shared adapter, and onItemClick reads the clicked row back from that same cursor.
 */
package com.dradatro.android.common.ui.fragments;

import com.dradatro.android.butttrainer.lite.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.common.ui.view.LetterBox;
import com.dradatro.android.common.util.permission.PermissionHelper;
import com.dradatro.android.common.util.permission.PermissionListener;

public class ExternalChoosePlaylistFragment extends com.dradatro.android.common.base.BaseFragment<com.dradatro.android.common.base.FragmentCallbacks> implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, PermissionListener {
    /**
     * Shared by the loader callbacks and onItemClick; it stays null until initViews runs, which is
     * why onCursorLoaded checks it.
     */
    protected ResourceCursorAdapter adapter;
    private String defaultPlaylistName = "Workout Playlist";
    protected ListView listView;
    /**
     * Set in onAttach only when the activity implements the interface and cleared in onDetach, so
     * every callback checks it for null before use.
     */
    private PlaylistSelectionListener listener;
    // Excludes the app's own playlist from the query results
    private String selection = ("name<>'" + this.defaultPlaylistName + "'");
    private View rootView;

    /**
     * Callbacks the host activity implements to learn about playlist choices and menu taps.
     */
    public interface PlaylistSelectionListener {
        void onOptionsSelected();

        void onPlaylistSelected(String playlistName, long playlistId);
    }

    static class PlaylistCursorAdapter extends ResourceCursorAdapter {
        private final int[] letterBoxColors;

        public static class ViewHolder {
            LetterBox letterBox;
            TextView nameView;
        }

        public PlaylistCursorAdapter(Context context) {
            // The null cursor means the list starts empty until onCursorLoaded supplies data.
            super(context, R.layout.list_item_external_playlist, null, 0);
            this.letterBoxColors = context.getResources().getIntArray(R.array.letter_box_colors);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The ViewHolder is cached in the row's tag so the view lookups run once per row view,
            // not on every rebind.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.letterBox = (LetterBox) view.findViewById(R.id.list_item_external_playlist_image);
                holder.letterBox.setLetterBoxColors(this.letterBoxColors);
                holder.nameView = (TextView) view.findViewById(R.id.list_item_external_playlist_name);
                view.setTag(holder);
            }
            // Column 1 is name, following the projection order _id, name used in onCreateLoader.
            String name = cursor.getString(1);
            holder.nameView.setText(name);
            holder.letterBox.setText(name);
        }
    }

    private void initViews() {
        this.listView = (ListView) this.rootView.findViewById(android.R.id.list);
        TextView emptyText = (TextView) this.rootView.findViewById(R.id.txtEmptyList);
        emptyText.setText(R.string.empty_playlist_external);
        this.listView.setEmptyView(emptyText);
        this.adapter = new PlaylistCursorAdapter(getActivity());
        this.listView.setOnItemClickListener(this);
        this.listView.setAdapter(this.adapter);
        // Request code 11 ties this check to the branch in onPermissionGranted; without the
        // permission no loader starts and the empty-list text stays visible.
        if (PermissionHelper.getInstance().hasPermission(getActivity(), 11)) {
            getLoaderManager().initLoader(0, null, this);
        } else {
            PermissionHelper.getInstance().requestPermission(this, 11, false);
        }
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor newCursor) {
        if (this.adapter != null) {
            // changeCursor also closes the previous cursor, unlike swapCursor in onLoaderReset.
            this.adapter.changeCursor(newCursor);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows come back sorted by name, with this.selection dropping the default playlist.
        return new CursorLoader(getActivity(), MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, this.selection, null, "name");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_external_playlist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_external_playlist, container, false);
        // Without this call the menu from onCreateOptionsMenu is never shown.
        setHasOptionsMenu(true);
        return this.rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PlaylistSelectionListener) {
            this.listener = (PlaylistSelectionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cursor cursor = this.adapter.getCursor();
        // Moves the adapter's own cursor to the clicked row; index 0 is _id and 1 is name.
        cursor.moveToPosition(position);
        if (this.listener != null) {
            this.listener.onPlaylistSelected(cursor.getString(1), cursor.getLong(0));
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference to the cursor once the loader's data is no longer valid.
        this.adapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whichever was tapped, is forwarded as the same options event before the
        // default handling.
        if (this.listener != null) {
            this.listener.onOptionsSelected();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPermissionDenied(int requestcode) {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (11 == requestCode) {
            // initLoader reuses loader 0 if it already exists rather than creating a second one.
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        com.dradatro.android.common.util.tracking.TrackingReporter.getInstance().reportScreenView(getActivity(), "playlist_selection");
    }
}
