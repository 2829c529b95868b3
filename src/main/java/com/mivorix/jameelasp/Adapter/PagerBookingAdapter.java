/*
 * Feeds a two-page bookings pager. Page 0 is built as an UpComingFragment and page 1 as a
 * PastBookingFragment. Tab titles are read from string resources through the stored context.
 */
package com.mivorix.jameelasp.Adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivorix.jameelasp.Fragment.PastBookingFragment;
import com.mivorix.jameelasp.Fragment.UpComingFragment;
import com.mivorix.jameelasp.R;

/**
 * The bookings pager: the Upcoming page, then the Past page, titled for the tabs.
 */
public class PagerBookingAdapter extends FragmentPagerAdapter {

    private final Context context;

    public PagerBookingAdapter(Context context, FragmentManager fragmentManager) {
        // Pages off screen are held at STARTED, and only the visible page is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new UpComingFragment() : new PastBookingFragment();
    }

    @Override
    public int getCount() {
        // getItem and getPageTitle treat every position other than 0 as the Past page.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.up_coming : R.string.past);
    }
}
