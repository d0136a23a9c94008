/*
 * Hands the pager the fragment at each index of a list supplied once at construction, and a title
 * for that index only when one exists.
 */
package com.brimetra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments in a ViewPager. Titles are optional; without them the screens
 * name their tabs themselves after setupWithViewPager.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        this(fm, fragmentList, null);
    }

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment attached yet,
        // so each list entry becomes that page's instance.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when titles are absent or too short: with three fragments and two titles,
        // page 2 gets null.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return null;
    }
}
