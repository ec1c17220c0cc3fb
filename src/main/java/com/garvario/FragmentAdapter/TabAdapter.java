/*
 * A position maps straight to a list index and the page count is the list's size; the list is kept
 * by reference, not copied, so later changes to it reach the pager.
 */
package com.garvario.FragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the main screen's tab fragments in list order.
 */
public class TabAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragmentList;

	public TabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
