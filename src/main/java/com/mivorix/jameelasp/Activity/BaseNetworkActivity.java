/*
 * Base activity that checks connectivity when created and, if offline, starts NoInternetActivity
 * in a fresh task that clears the existing one; the subclass's onCreate still continues
 * afterwards.
 */
package com.mivorix.jameelasp.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorix.jameelasp.Utils.NetworkStatus;

public class BaseNetworkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean internetStatus = NetworkStatus.getConnectivityStatusBoolean(this);
        if (!internetStatus) {
            startActivity(new Intent(this, NoInternetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
