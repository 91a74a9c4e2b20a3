/*
 * Holds the three editor fragments the pager controller reads and writes; any of them may be null.
 */
package app.ui;

public final class ControlFragments {
	public VideoBrowserFragment  exerciseFragment;
	public PausePickerFragment   pauseFragment;
	public RepetitionsFragment   repsSetsFragment;
}
