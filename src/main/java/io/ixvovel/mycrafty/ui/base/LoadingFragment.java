/*
 * Fragment that inflates fragment_loading through its constructor. BaseFragment adds it, and later
 * finds it, by its class tag.
 */
package io.ixvovel.mycrafty.ui.base;

import androidx.fragment.app.Fragment;

import de.mycrafty.mycrafty.R;

public class LoadingFragment extends Fragment {

    public LoadingFragment() {
        super(R.layout.fragment_loading);
    }

    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }
}
