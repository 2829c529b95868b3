/*
 * Shown while offline. Try again checks connectivity and, once online, restarts the app from the
 * splash screen.
 */
package com.mivorix.jameelasp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.SplashActivity;
import com.mivorix.jameelasp.Utils.NetworkStatus;

public class NoInternetActivity extends AppCompatActivity {

    TextView tryAgain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        tryAgain = findViewById(R.id.tryAgain);

        // While still offline, only a toast appears. Once online, NEW_TASK with CLEAR_TASK empties
        // the whole task, including this screen, so the splash screen opens alone.
        tryAgain.setOnClickListener(v -> {
            if (!NetworkStatus.getConnectivityStatusBoolean(NoInternetActivity.this)) {
                Toast.makeText(NoInternetActivity.this, getString(R.string.you_re_offline), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
