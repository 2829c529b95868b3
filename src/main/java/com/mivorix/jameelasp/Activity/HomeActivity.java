/*
 * Runs the home dashboard once the user is logged in. Every time the screen comes to the front it
 * fetches the slider data with the saved token, greets the business by name, and shows the
 * upcoming-appointment slider only when the server returns appointments. One click handler routes
 * each card to its screen. The logout card clears the saved token, name and login state before
 * opening the login screen. The call card dials only when the phone permission is already granted.
 */
package com.mivorix.jameelasp.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivorix.jameelasp.Adapter.SliderAdapterExample;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.HomeSliderNetwork.HomeSliderInterface;
import com.mivorix.jameelasp.Networks.HomeSliderNetwork.HomeSliderResponse;
import com.mivorix.jameelasp.Networks.HomeSliderNetwork.SliderModel;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.LoginPreference;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for all six cards, so a single onClick decides the action
 * from the clicked view's id.
 */
public class HomeActivity extends BaseNetworkActivity implements View.OnClickListener {
    private LinearLayout blockOffCard;
    private LinearLayout logOut;
    private LinearLayout callUs;
    private LinearLayout searchCard;
    private LinearLayout notificationCard;
    private LinearLayout open24HourCard;
    private TextView salonName,upcoming_title;
    private SliderView sliderView;
    /**
     * Replaced by a new adapter on each successful load that returns appointments.
     */
    private SliderAdapterExample adapter;
    private AVLoadingIndicatorView progress_bar;


    /**
     * initViews must run first, because the listener and slider setup read the fields it fills.
     * Slider data is not fetched here but in onResume, which also runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initViews();
        initOnclickListeners();
        setSlider();

    }


    /**
     * Builds an authorized client from the saved token on every call. It hides the slider and its
     * title before the request, so the previous list is not on screen while the new one loads.
     */
    private void loadSliderData() {

        HomeSliderInterface homeSliderInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(HomeSliderInterface.class);

        Call<HomeSliderResponse> homeSliderResponseCall = homeSliderInterface.getHomeSliderData();

        progress_bar.setVisibility(View.VISIBLE);

        sliderView.setVisibility(View.GONE);

        upcoming_title.setVisibility(View.GONE);

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // changed directly in them.
        homeSliderResponseCall.enqueue(new Callback<HomeSliderResponse>() {
            @Override
            public void onResponse(Call<HomeSliderResponse> call, Response<HomeSliderResponse> response) {


                // A non-2xx response, a null body or a false status changes no view. The slider
                // and title stay hidden, as set before the request.
                if (response.isSuccessful()) {
                    HomeSliderResponse homeSliderResponse = response.body();
                    if (homeSliderResponse != null && homeSliderResponse.getStatus()) {
                        if (response.body() != null && !TextUtils.isEmpty(response.body().getMaintenanceMode())) {
                            response.body().getMaintenanceMode().equals("1");
                        }
                        // The orders list feeds the slider. Null or empty keeps both the slider
                        // and its title hidden.
                        List<SliderModel> sliderModels = homeSliderResponse.getOrders();

                        salonName.setText("Welcome "+homeSliderResponse.getBusinessName());

                        progress_bar.setVisibility(View.GONE);


                        //if there is any appointment bind all the appointments

                        if (sliderModels == null || sliderModels.size() == 0) {
                            upcoming_title.setVisibility(View.GONE);
                            sliderView.setVisibility(View.GONE);


                        } else {
                            // A fresh adapter per load replaces the slider's contents rather than
                            // adding to them, so repeated resumes do not stack entries.
                            adapter = new SliderAdapterExample(HomeActivity.this, sliderModels);
                            sliderView.setSliderAdapter(adapter);
                            upcoming_title.setVisibility(View.VISIBLE);

                            sliderView.setVisibility(View.VISIBLE);

                        }


                    }
                }
            }

            // Only logs the error. The slider and title stay hidden from before the request.
            @Override
            public void onFailure(Call<HomeSliderResponse> call, Throwable t) {
                System.out.println(t.getMessage());
            }
        });

    }

    /**
     * Reloads on every return to this screen, for example after coming back from bookings or
     * block-off, so the slider matches the server at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSliderData();
    }

    /**
     * All six cards share this activity's onClick.
     */
    private void initOnclickListeners() {
        callUs.setOnClickListener(this);
        searchCard.setOnClickListener(this);
        notificationCard.setOnClickListener(this);
        logOut.setOnClickListener(this);
        open24HourCard.setOnClickListener(this);
        blockOffCard.setOnClickListener(this);
    }

    /**
     * Hides the shared header views in the layout, which this screen does not use.
     */
    private void initViews() {
        logOut = findViewById(R.id.logOut);
        callUs = findViewById(R.id.callUs);
        upcoming_title = findViewById(R.id.upcoming_title);
        salonName = findViewById(R.id.salonName);
        progress_bar = findViewById(R.id.progress_bar);
        searchCard = findViewById(R.id.searchCard);
        notificationCard = findViewById(R.id.notificationCard);
        open24HourCard = findViewById(R.id.open24HourCard);
        sliderView = findViewById(R.id.imageSlider);
        blockOffCard = findViewById(R.id.blockOffCard);

        View topView = findViewById(R.id.topView);
        topView.setVisibility(View.GONE);
        View textHeader = findViewById(R.id.textHeader);
        textHeader.setVisibility(View.GONE);


    }


    /**
     * Sets up the slider's animation, indicator colours and auto-cycling, moving every 11 seconds.
     * It runs once at creation; the adapter is attached later by loadSliderData.
     */
    private void setSlider() {

        sliderView = findViewById(R.id.imageSlider);

        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(0);
        sliderView.setIndicatorSelectedColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPurple));
        sliderView.setIndicatorUnselectedColor(ContextCompat.getColor(getApplicationContext(), R.color.colorLightPurple));

        sliderView.setScrollTimeInSec(11);
        sliderView.startAutoCycle();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.callUs:

                // If CALL_PHONE is not granted, the tap does nothing. No permission request is
                // made here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                    fireCall();
                }
                break;


            case R.id.searchCard:
                startActivity(new Intent(this, MyBookingActivity.class));
                break;

            case R.id.notificationCard:
                startActivity(new Intent(this, NotificationActivity.class));

                break;

            case R.id.open24HourCard:
                startActivity(new Intent(this, ScheduleActivity.class));
                break;

            case R.id.blockOffCard:
                startActivity(new Intent(this, BlockOffActivity.class));
                break;

            // Clears the token, blanks the saved name and sets the login state to false before
            // opening login. finish() removes home, so Back from login does not return to it.
            case R.id.logOut:
                Intent intent = new Intent(this, LoginActivity.class);
                SharedPreferenceUtil.clearToken(this);
                SharedPreferenceUtil.saveName(this, "");
                LoginPreference.setLoginState(this, false);
                startActivity(intent);
                finish();
                break;

        }
    }

    /**
     * Checks the permission again right before starting ACTION_CALL, because starting that intent
     * without CALL_PHONE throws a SecurityException.
     */
    private void fireCall() {

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+15550100000"));

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
