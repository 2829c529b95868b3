/*
 * Shows the user's bookings as tabs. PagerBookingAdapter supplies the pages, and the tab strip and
 * the swipeable pager are linked in both directions, so tapping a tab or swiping a page keeps the
 * two on the same index.
 */
package com.mivorix.jameelasp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivorix.jameelasp.Adapter.PagerBookingAdapter;
import com.mivorix.jameelasp.R;
import com.google.android.material.tabs.TabLayout;

public class MyBookingActivity extends BaseNetworkActivity {

    private TabLayout tabLayout;
    private ViewPager pagerBooking;
    private ImageView arrowBack;

    private View hideView;
    private PagerBookingAdapter pagerBookingAdapter;
    TextView textHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_booking);

        initializeViews();

    }


    private void initializeViews() {

        tabLayout = findViewById(R.id.sliding_tabs);

        pagerBooking = findViewById(R.id.pagerBooking);
        textHeader = findViewById(R.id.textHeader);
        textHeader.setText("My Bookings");
        arrowBack = findViewById(R.id.arrowBack);

        // The back arrow does the same as the system Back button.
        arrowBack.setOnClickListener(v -> onBackPressed());

        // Pages are built through the support fragment manager, which holds the fragments.
        pagerBookingAdapter = new PagerBookingAdapter(this, getSupportFragmentManager());
        pagerBooking.setAdapter(pagerBookingAdapter);

        // Tapping a tab moves the pager to that tab's index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                pagerBooking.setCurrentItem(position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fills the tab strip from the adapter's pages and their titles.
        tabLayout.setupWithViewPager(pagerBooking);

        // Swiping a page selects the matching tab.
        pagerBooking.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


    }


}
