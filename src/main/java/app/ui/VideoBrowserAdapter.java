/*
 * Drives a grid RecyclerView that shows exercises with difficulty headers between them. Headers
 * live in sections, keyed by adapter position, while exercises stay in a flat list.
 * toAdapterPosition and toExercisePosition convert between list index and adapter position by
 * counting the headers in front. Every lookup by exercise id goes through exerciseIndexById.
 * Download updates and selection change only the row now on screen, found through
 * findViewHolderForAdapterPosition, while onBindViewHolder redraws the same state from the
 * adapter's fields when a row is bound again.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.amazon.files.DownloadFile;
import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;
import com.dradatro.android.sixpack.s3.download.VideoFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class VideoBrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Section header that is placed in front of the exercise at sortKey.
     */
    public static final class SectionHeader {
        /**
         * Adapter position of the header, including the offset of the headers before it.
         */
        int position;

        /**
         * Index of the first exercise of this section.
         */
        int sortKey;

        /**
         * Difficulty level shown in the header.
         */
        int level;

        /**
         * The position is filled in later by setSections; until then it stays 0.
         */
        public SectionHeader(int sortKey, int level) {
            this.sortKey = sortKey;
            this.level = level;
        }
    }

    /**
     * View holder for exercise items.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView titleText;
        ImageView lockIcon;
        ImageView favoriteIcon;
        CircularProgressView downloadProgress;
        View overlay;

        Exercise exercise;

        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.grid_item_video_image);
            titleText = (TextView) itemView.findViewById(R.id.grid_item_video_title);
            lockIcon = (ImageView) itemView.findViewById(R.id.grid_item_video_lock);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.grid_item_video_favorite);
            overlay = itemView.findViewById(R.id.grid_item_video_image_overlay);
            downloadProgress = (CircularProgressView) itemView.findViewById(R.id.grid_item_video_download_progress);
        }

        /**
         * Called from onBindViewHolder and refreshItem, which pass showLocked as downloadsEnabled
         * and locked as isPro. The thumbnail is dimmed to half opacity only for a pro user with
         * downloads enabled whose video is not yet available.
         */
        public void updateVideoState(boolean downloadsEnabled, boolean isPro) {
        	if (exercise.getVideoFile().isAvailable() || !downloadsEnabled || !isPro) {
        		thumbnail.setAlpha(1.0f);
        		downloadProgress.setVisibility(View.GONE);
        	} else {
        		thumbnail.setAlpha(0.5f);
        		// A negative downloadProgress hides the spinner; values from 0 to 100 are scaled
        		// to 0..1, so 40 becomes 0.4.
        		downloadProgress.setVisibility((exercise.getVideoFile().downloadProgress >= 0) ? View.VISIBLE : View.GONE);
                downloadProgress.setProgress(exercise.getVideoFile().downloadProgress * 0.01f);
        	}
        }
    }

    /**
     * ViewHolder for the section headers.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView difficultyIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(android.R.id.text1);
            difficultyIcon = (ImageView) itemView.findViewById(R.id.difficulty_indicator);
        }
    }

    /**
     * ViewType
     */
    private static final int HOLDER_ITEM = 1;

    /**
     * ViewType
     */
    private static final int HEADER_ITEM = 0;

    /**
     * Used as a snapshot of all current exercises.
     */
    public List<Exercise> exercises;

    /**
     * Headers keyed by adapter position, so a non-null get(position) is how getItemViewType,
     * getSpanSize and getItemId tell a header row from an exercise row. Keys are kept ascending,
     * which the counting loops in toAdapterPosition and toExercisePosition rely on to stop at the
     * first larger entry.
     */
    SparseArray<SectionHeader> sections = new SparseArray<SectionHeader>();

    /**
     * Id of the exercise drawn with the overlay, or -1 when none is selected.
     */
    private int selectedExerciseId = -1;

    final private Context context;
    private LayoutInflater inflater;

    private RecyclerView recyclerView;

    public VideoBrowserAdapter(Context context, boolean showLocked, RecyclerView recyclerView, final GridLayoutManager layoutManager) {
        this.context = context;
        this.recyclerView = recyclerView;

        this.exercises = new ArrayList<Exercise>(0);
        this.showLocked = showLocked;
        this.inflater = LayoutInflater.from(context);
        // Built from the still empty list, so every id lookup returns -1 until the map is rebuilt;
        // whenever exercises is replaced, this map must be rebuilt from it with buildIndexMap, or
        // ids resolve to wrong indices.
        this.exerciseIndexById = buildIndexMap(exercises);

        this.layoutManager = layoutManager;

        // section headers span the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (sections.get(position) != null) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * Check a list of exercises and build a map from exercise id to list index.
     *
     * @param exercises
     */
    public static SparseIntArray buildIndexMap(List<Exercise> exercises) {
        int currentIndex = 0;
        SparseIntArray exerciseIndexById = new SparseIntArray();

        for (Exercise ex : exercises) {
            // A duplicate id overwrites the earlier entry, so it maps to its last index; e.g. ids
            // [7, 9, 7] give 7 to 2 and 9 to 1.
            exerciseIndexById.put(ex.getId(), currentIndex++);
        }

        return exerciseIndexById;
    }

    public void setSections(List<SectionHeader> newSections) {

        sections.clear();

        // Sorts the caller's list in place by sortKey. The sort is stable, so headers with equal
        // sortKeys keep their input order.
        Collections.sort(newSections, new Comparator<SectionHeader>() {
            @Override
            public int compare(SectionHeader lhs, SectionHeader rhs) {
                if (lhs.sortKey == rhs.sortKey) {
                    return 0;
                } else {
                    return (lhs.sortKey < rhs.sortKey) ? -1 : 1;
                }
            }
        });

        // recalculate the actual positions
        int sectionOffset = 0;
        for (SectionHeader section : newSections) {
            // Each header is pushed down by the headers before it. With sortKeys 0, 3 and 7 the
            // positions become 0, 4 and 9, so exercises 0-2 sit at 1-3, exercises 3-6 at 5-8 and
            // exercise 7 at 10.
            section.position = section.sortKey + sectionOffset;
            // Positions rise strictly even for equal sortKeys, so append always adds at the end.
            sections.append(section.position, section);
            sectionOffset++;
        }

        notifyDataSetChanged();
    }

    public SparseIntArray exerciseIndexById;
    private RecyclerView.LayoutManager layoutManager;
    private boolean showLocked;

    /**
     * When set, all exercises are shown unlocked.
     */
    public boolean locked;

    public void setDownloadProgress(int exerciseId, int progress) {
        int currentIndex;

        if (exerciseIndexById == null) {
            return;
        }

        // -1 marks an id that is not in the list; such updates are dropped.
        currentIndex = exerciseIndexById.get(exerciseId, -1);
        if (currentIndex == -1) {
            return;
        }
        DownloadFile videoFile = exercises.get(currentIndex).getVideoFile();
        if (videoFile != null) {
            // Stored on the file itself so the next bind shows the same progress even if the row
            // is off screen now.
            videoFile.downloadProgress = progress;
            refreshItem(currentIndex);
        }
    }

    public void updateDownloads(List<? extends DownloadFile> downloads) {
    	int exerciseId = -1;
    	int currentIndex = -1;
    	Exercise exercise = null;
    	VideoFile videoFile;
        if (exerciseIndexById == null) {
            return;
        }

        for (DownloadFile download : downloads) {
            // Downloads of other types are ignored.
            if (download instanceof VideoFile) {
                videoFile = (VideoFile) download;

                // find the list index of the downloaded exercise
                exerciseId = videoFile.exercise;

                currentIndex = exerciseIndexById.get(exerciseId, -1);
                // An unknown exercise is skipped, so the downloads after it are still
                // applied.
                if (currentIndex == -1)
                    continue;

                exercise = exercises.get(currentIndex);
                // A video that is already available keeps its current file.
                if (exercise.getVideoFile().isAvailable())
                    continue;

                exercise.setVideoFile(videoFile);
                // refresh the changed item
                refreshItem(currentIndex);
            }
        }
    }

    public void setSelectedExercise(Exercise exercise) {
    	int i;
    	int position;
    	VideoViewHolder holder;
        if (exerciseIndexById == null) {
            return;
        }

        // The overlay is only hidden when the old row is on screen. selectedExerciseId is
        // cleared either way, so an off-screen row is bound without the overlay.
        if (selectedExerciseId != -1) {
            i = exerciseIndexById.get(selectedExerciseId, -1);

            if (i != -1) {
                position = toAdapterPosition(i);
                holder = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

                if (holder != null) {
                    holder.overlay.setVisibility(View.INVISIBLE);
                }
            }
            selectedExerciseId = -1;
        }

        // Passing null only clears the old selection.
        if (exercise != null) {

            i = exerciseIndexById.get(exercise.getId(), -1);

            // An unknown exercise leaves nothing selected, since the old id was already cleared.
            if (i == -1)
                return;

            position = toAdapterPosition(i);
            holder = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

            if (holder != null) {
                holder.overlay.setVisibility(View.VISIBLE);
            }

            // Recording the id lets onBindViewHolder draw the overlay when the row is bound later,
            // even if it was off screen here.
            selectedExerciseId = exercise.getId();

            // scroll the selected exercise into view
            layoutManager.smoothScrollToPosition(recyclerView, null, position);
        }
    }

    /**
     * Updates the state of a single video view holder.
     *
     * @param currentIndex the actual index in the exercise list.
     */
    public void refreshItem(int currentIndex) {
    	int position;
    	RecyclerView.ViewHolder itemHolder;
        position = toAdapterPosition(currentIndex);

        // Returns null when the row is not laid out; then nothing is updated now, and
        // onBindViewHolder applies the file's state when the row is bound again.
        itemHolder = recyclerView.findViewHolderForAdapterPosition(position);

        if (itemHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) itemHolder).updateVideoState(showLocked, locked);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	View layout;
        // viewType comes from getItemViewType: HEADER_ITEM for positions in sections, HOLDER_ITEM
        // otherwise.
        if (viewType == HEADER_ITEM) {
            layout = inflater.inflate(R.layout.fragment_video_browser_header, parent, false);
            return new HeaderViewHolder(layout);

        } else {
            layout = inflater.inflate(R.layout.fragment_video_browser_item, parent, false);
            return new VideoViewHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_ITEM) {
            SectionHeader currentHeader = sections.get(position);
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // Level 2 shows medium, 3 hard, and any other value, including 1, falls back to easy.
            switch (currentHeader.level) {
                case 2:
                    headerHolder.titleText.setText(R.string.exercise_difficulty_medium);
                    headerHolder.difficultyIcon.setImageResource(R.drawable.ic_level_medium);
                    break;
                case 3:
                    headerHolder.titleText.setText(R.string.exercise_difficulty_hard);
                    headerHolder.difficultyIcon.setImageResource(R.drawable.ic_level_difficult);
                    break;
                default:
                    headerHolder.titleText.setText(R.string.exercise_difficulty_easy);
                    headerHolder.difficultyIcon.setImageResource(R.drawable.ic_level_easy);
                    break;
            }
        } else {
            // The adapter position is mapped back past the headers in front, e.g. position 5 with
            // headers at 0 and 4 gives exercise 3.
            final Exercise exercise = exercises.get(toExercisePosition(position));
            final boolean isExerciseInLite = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getLiteExercises().contains(exercise.getId());
            final boolean showAsSelected = selectedExerciseId == exercise.getId();

            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.exercise = exercise;
            // The lock is drawn only when locked is false and the exercise id is not in the
            // configuration's lite list.
            if (!locked && !isExerciseInLite) {
                videoHolder.titleText.setAlpha(0.4f);
                videoHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                videoHolder.titleText.setAlpha(1.0f);
                videoHolder.lockIcon.setVisibility(View.INVISIBLE);
            }
            videoHolder.favoriteIcon.setVisibility(exercise.isFavorite() ? View.VISIBLE : View.INVISIBLE);

            // The thumbnail is requested on each bind by exercise id, with a placeholder while it
            // loads.
            ImageRequestBuilder request = ImageRequestBuilder.from(context);
            request.url = VideoHelper.getThumbnailUri(exercise.getId());
            request.placeholderId = R.drawable.thumbnail_placeholder;
            request.fallbackId = request.fallbackId;
            ImageLoader.load(request).into(videoHolder.thumbnail);

            videoHolder.titleText.setText(exercise.getName());
            // The overlay is set on every bind because recycled holders may still show it from a
            // previously selected row.
            videoHolder.overlay.setVisibility(showAsSelected ? View.VISIBLE : View.INVISIBLE);
            videoHolder.updateVideoState(showLocked, locked);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (sections.get(position) != null) {
            return HEADER_ITEM;
        } else {
            return HOLDER_ITEM;
        }
    }

    /**
     * Converts an index in the exercise list to an adapter position
     * by adding the section headers placed before it.
     *
     * @param position
     * @return
     */
    private int toAdapterPosition(int position) {
        int sectionOffset = 0;

        // count the sections above the position
        for (int i = 0; i < sections.size(); i++) {
            // Counts the headers whose sortKey is at or below the index; the loop stops at the
            // first larger one because keys are ascending. E.g. with sortKeys 0, 3 and 7, index 3
            // counts two headers and gives position 5, while index 2 gives 3.
            if (sections.valueAt(i).sortKey <= position) {
                sectionOffset++;
            } else {
                break;
            }
        }

        return position + sectionOffset;
    }

    public int toExercisePosition(int adapterPosition) {
        int offset = 0;

        if (sections.get(adapterPosition) != null) {
            // you can't get a valid exercise from a header position.
            return -1;
        }

        // Subtracts one for each header at or before the position. E.g. with headers at 0, 4 and
        // 9, position 10 subtracts three and gives exercise 7.
        for (int i = 0; i < sections.size(); i++) {
            // the section vs item cases are handled above, so we can safely handle both in here
            if (sections.valueAt(i).position <= adapterPosition) {
                offset--;
            } else {
                break;
            }
        }

        return adapterPosition + offset;
    }

    @Override
    public long getItemId(int position) {
    	Exercise exercise;

        // section IDs count down from the java Integer max value
        if (sections.get(position) != null) {
            // E.g. the first header gets 2147483647 and the third 2147483645; exercise rows use
            // the exercise id.
            return Integer.MAX_VALUE - sections.indexOfKey(position);
        } else {
            exercise = exercises.get(toExercisePosition(position));
            return exercise.getId();
        }
    }

    @Override
    public int getItemCount() {
        // Every header adds one row to the exercises.
        return exercises.size() + sections.size();
    }
}
