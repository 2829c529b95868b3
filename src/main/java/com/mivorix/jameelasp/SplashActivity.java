package com.mivorix.jameelasp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Activity.HomeActivity;
import com.mivorix.jameelasp.Activity.LoginActivity;
import com.mivorix.jameelasp.FcmModule.FcmUtils;
import com.mivorix.jameelasp.Utils.NetworkStatus;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.LoginPreference;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.mivorix.jameelasp.Utils.Utils;

public class SplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Utils.setLocale(getApplicationContext());

        // Reset on every launch, online or not.
        SharedPreferenceUtil.setUpdate(this, false);

        // When offline, nothing here navigates, so the splash stays on screen.
        if (NetworkStatus.getConnectivityStatusBoolean(this)) {

            // The device registers for push on every online launch, a link's included.
            FcmUtils.initNotificationParameters(this);

            // booking and rating links, from a notification tapped while the app was in the
            // background, open that booking's details at once
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String link = bundle.getString("link");
                String linkType = bundle.getString("link_type");
                if (linkType != null) {
                    if (linkType.equalsIgnoreCase("booking") || linkType.equalsIgnoreCase("rating")) {
                        startActivity(new Intent(this, BookingDetailsActivity.class).putExtra("order_id", link));
                        finish();
                        return;
                    }
                }
            }

            boolean isOnline = Utils.isConnectedToInternet(this);
            Log.e("connected", "onCreate: " + isOnline);
            if (isOnline) {
                // After 2000 ms the choice between HomeActivity and LoginActivity runs on this
                // thread's looper; finish() removes the splash so Back does not return to it.
                // Closing the splash before then (Back) cancels it in onDestroy.
                handler.postDelayed(() -> {
                    startActivity(LoginPreference.getLogInState(this) ? new Intent(this, HomeActivity.class) : new Intent(this, LoginActivity.class));
                    finish();
                }, 2000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
