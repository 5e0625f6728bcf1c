/*
 * Supplies three home pages: projects, workboard and partners. Each fragment is created the first
 * time its page is requested and then cached in a field. The constant 1 passed to the superclass
 * selects FragmentPagerAdapter's mode in which only the current page is resumed. Extras reach the
 * workboard only when it is first created, so setExtras must run before page 1 is first requested.
 */
package homepager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.mycrafty.mycrafty.R;

import app.home2.ProjectsArchivesFragment;

import io.ixvovel.mycrafty.ui.home.partners.PartnersFragment;

import ui.workboard.WorkboardFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
	private final Context context;
	private WorkboardFragment workboardFragment;
	private ProjectsArchivesFragment projectsFragment;
	private PartnersFragment partnersFragment;
	private Bundle extras;

	public HomePagerAdapter(Context context, FragmentManager fm) {
		super(fm, 1);
		this.context = context;
	}

	@Override
	public int getCount() {
		// The pager therefore asks only for positions 0 to 2.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		switch(position) {
			case 0:
				return context.getString(R.string.home_bar_projects);
			case 1:
				return context.getString(R.string.home_bar_workboard);
			case 2:
				return context.getString(R.string.home_bar_partners);
			case 3:
				return context.getString(R.string.home_bar_more);
		}
		// Positions outside the switch fall back to the projects title.
		return context.getString(R.string.home_bar_projects);
	}


	public void setExtras(final Bundle extras) {
		this.extras = extras;
	}

	@Override
	public Fragment getItem(final int pos) {
		switch(pos) {
			case 0:
				if(projectsFragment == null) {
					projectsFragment = ProjectsArchivesFragment.newInstance();
				}

				return projectsFragment;

			case 1:
				if(workboardFragment == null) {
					// The extras are read here once; later setExtras calls do not reach an
					// existing workboard.
					workboardFragment = WorkboardFragment.newInstanceWithArguments(null, true, this.extras);
				}

				return workboardFragment;

			case 2:
				if(partnersFragment == null) {
					partnersFragment = new PartnersFragment();
				}

				return partnersFragment;
		}

		// Positions outside 0 to 2 reuse the projects fragment.
		if(projectsFragment == null) {
			projectsFragment = ProjectsArchivesFragment.newInstance();
		}
		return projectsFragment;
	}
}
