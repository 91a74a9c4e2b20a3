/*
 * Lists the device's audio playlists from MediaStore, leaving out the app's own playlist, and
 * shows each name with a letter-box image. Loading is gated on permission code 11. The loader
 * starts in onActivityCreated if the permission is already granted, otherwise in
 * onPermissionGranted after the request. Loaded cursors go into PlaylistAdapter, and a loader
 * reset clears the adapter. A screen view is reported on each start.
 */
package app.ui;

import android.annotation.SuppressLint;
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

import com.dradatro.android.common.ProjectConfiguration;

public class ExternalPlaylistFragment extends BaseFragment3<PlaylistPresenter> implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener,PermissionResultListener {
    protected ResourceCursorAdapter adapter;
    protected ListView listView;

    private View rootView;
    private PlaylistItemMarker itemMarker;
    /**
     * The name that the selection clause excludes; selection reads it once, when the instance is
     * created.
     */
    private String playlistName = "Trackfit Playlist";
    // excludes the app's own playlist from the list
    private String selection = MediaStore.Audio.Playlists.NAME + "<>'" + playlistName + "'";

    public interface PlaylistItemMarker {
    }

    /**
     * changeCursor also closes the adapter's previous cursor. The null check skips results that
     * arrive while no adapter exists.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor value = (Cursor) data;
        if (adapter != null) {
        adapter.changeCursor(value);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_external_playlist, container, false);
        // Turns on the options menu that onCreateOptionsMenu inflates.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_external_playlist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here, after onCreateView has set rootView.
        listView = (ListView) rootView.findViewById(android.R.id.list);

        TextView emptyView = (TextView) rootView.findViewById(R.id.txtEmptyList);
        emptyView.setText(R.string.empty_playlist_external);
        // The empty view also shows before the first load finishes, and stays if the permission is
        // denied.
        listView.setEmptyView(emptyView);

        // The adapter starts with no cursor; onLoadFinished supplies one.
        adapter = new PlaylistAdapter(getActivity());
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // start loading the playlist
        PermissionManager manager = PermissionManager.getInstance();
        // The permission is looked up under key 11, the same code used for the request and checked
        // in onPermissionGranted.
        if (PermissionManager.isPermissionGranted(getActivity(), manager.permissions.get(Integer.valueOf(11)))) {
            // Loader id 0. initLoader reuses an existing loader with that id instead of starting a
            // new query.
            getLoaderManager().initLoader(0,null, this);
        } else {
            PermissionRequest request = new PermissionRequest(this, 11);
            PermissionManager.getInstance().requestPermission(request, 11);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The projection order matters: bindView and onItemClick read _ID from column 0 and NAME
        // from column 1 by index. Rows are sorted by name.
        return new CursorLoader(getActivity(),
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[] {
                        MediaStore.Audio.Playlists._ID,
                        MediaStore.Audio.Playlists.NAME },
                selection, null, MediaStore.Audio.Playlists.NAME);
    }

    @Override
    @SuppressLint("NewApi")
    public void onLoaderReset(Loader loader) {
        // swapCursor(null), unlike changeCursor, does not close the old cursor; the loader
        // releases it on reset.
        adapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor adapterCursor = adapter.getCursor();
        // Moves the adapter's shared cursor to the clicked row before any column is read.
        adapterCursor.moveToPosition(position);
        if(itemMarker != null) {
            String name = adapterCursor.getString(1);
            long playlistId = adapterCursor.getLong(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ProjectConfiguration.getInstance().getTrackingReporter().reportScreenView(getActivity(), "playlist_selection");
    }

    @Override
    public void onPermissionGranted(int permissionRequestCode) {
        // Only request code 11 starts the loader; other codes are ignored.
        if (11 == permissionRequestCode) {
            getLoaderManager().initLoader(0,null, this);
        }
    }

    @Override
    public void onPermissionDenied(int permissionRequestCode) {

    }

    final static class PlaylistAdapter extends ResourceCursorAdapter {

        private final int[] letterBoxColors;

        public PlaylistAdapter(Context context) {
            // The adapter starts with a null cursor and flags 0, so it neither requeries nor
            // observes content changes itself.
            super(context, R.layout.list_item_external_playlist, null, 0);
            // The colour array is read once and handed to each row's LetterBoxImageView.
            letterBoxColors = context.getResources().getIntArray(R.array.letter_box_colors);
        }

        public static final class ItemViewHolder {
            LetterBoxImageView image;
            TextView title;
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            // The holder is created on a row view's first bind and cached in its tag, so later
            // binds skip findViewById.
            if (holder == null) {
                holder = new ItemViewHolder();

                holder.image = (LetterBoxImageView) view.findViewById(R.id.list_item_external_playlist_image);
                holder.image.setLetterBoxColors(letterBoxColors);
                holder.title = (TextView) view.findViewById(R.id.list_item_external_playlist_name);
                view.setTag(holder);
            }

            // Column 1 is the playlist name; the same string becomes both the title and the
            // letter-box image text.
            String name = cursor.getString(1);
            holder.title.setText(name);
            holder.image.setText(name);
        }
    }

}
