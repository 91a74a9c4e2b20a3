package app.ui;

import android.support.v4.app.Fragment;

/**
 * The content of the gold profile screen, placed by GoldProfileActivity below the membership
 * header.
 */
public class GoldProfileFragment extends Fragment {
}
