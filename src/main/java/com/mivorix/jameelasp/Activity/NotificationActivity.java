/*
 * Loads the notification list from the server and shows it in a vertical RecyclerView. onCreate
 * binds the views, sets the header and back arrow, and then calls loadNotificationList. That
 * method sends an authorized request using the stored token. Its callback switches between the
 * list and the no-data view only when the response succeeds with a true status. On any other
 * outcome the skeleton placeholder stays on screen.
 */
package com.mivorix.jameelasp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Adapter.NotificationAdapter;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.NotificationNetwork.NotificationInterface;
import com.mivorix.jameelasp.Networks.NotificationNetwork.NotificationModel;
import com.mivorix.jameelasp.Networks.NotificationNetwork.NotificationResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseNetworkActivity {

    ImageView arrowBack;
    TextView textHeader;
    RecyclerView notificationList;
    NotificationAdapter notificationAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set from each good response and handed to a new adapter, so it holds only the latest server
     * list.
     */
    List<NotificationModel> notificationsList;
    /**
     * llSkeleton is the loading placeholder, hidden once a good response arrives; llNoData is
     * shown when that response has a null or empty list.
     */
    LinearLayout llSkeleton,llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        llSkeleton = findViewById(R.id.llSkeleton);
        arrowBack = findViewById(R.id.arrowBack);
        llNoData = findViewById(R.id.llNoData);
        textHeader = findViewById(R.id.textHeader);
        notificationList = findViewById(R.id.listNotification);
        textHeader.setText(getString(R.string.notifications));

        arrowBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Runs after every view is bound, because the callback writes to llSkeleton, llNoData and
        // notificationList.
        loadNotificationList();

    }

    private void loadNotificationList() {

        // The token is read when the request is built, so a token saved after this call is not
        // used until the screen loads again.
        ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(NotificationInterface.class)
                .getListOfNotifications().enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if(response.isSuccessful()){

                    NotificationResponse notificationResponse = response.body();

                    // A null body or a false status changes nothing, so the skeleton keeps
                    // showing.
                    if(notificationResponse != null && notificationResponse.getStatus()){

                        notificationsList = notificationResponse.getNotifications();

                        llSkeleton.setVisibility(View.GONE);

                        // A null list and an empty list are treated alike: both show the no-data
                        // view instead of the RecyclerView.
                        if(notificationsList != null && notificationsList.size() != 0){

                            // A new adapter and layout manager are made on each good response
                            // rather than updating an existing adapter.
                            notificationAdapter = new NotificationAdapter(getApplicationContext(),notificationsList);
                            linearLayoutManager = new LinearLayoutManager(NotificationActivity.this,RecyclerView.VERTICAL,false);

                            notificationList.setLayoutManager(linearLayoutManager);
                            notificationList.setAdapter(notificationAdapter);

                            notificationList.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);

                        }else {

                            llNoData.setVisibility(View.VISIBLE);
                            notificationList.setVisibility(View.GONE);

                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {

                // Failure only prints the message, so the skeleton stays visible and nothing is
                // shown to the user.
                System.out.println(t.getMessage());

            }
        });
    }
}
