/*
 * Fetches the schedule list with the stored token and shows it in a RecyclerView through a
 * ScheduleAdapter. onCreate binds the views, sets a fixed header text and a back arrow, and then
 * calls loadScheduleData. The asynchronous callback attaches the adapter and swaps the progress
 * bar for the list. The list is attached only when the response succeeds with a true status.
 */
package com.mivorix.jameelasp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Adapter.ScheduleAdapter;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.ScheduleInterface;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.ScheduleModel;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.ScheduleResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the schedules from the server. The progress bar stays visible until a response with a true
 * status, or a failure, arrives.
 */
public class ScheduleActivity extends BaseNetworkActivity {

    /**
     * Loading indicator shown while the request is pending; both the good-response path and the
     * failure path hide it.
     */
    AVLoadingIndicatorView progress_bar;
    RecyclerView scheduleRecycler;
    TextView textHeader;
    ImageView arrowBack;

    /**
     * Replaced with a new adapter each time a good response arrives.
     */
    private ScheduleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        progress_bar = findViewById(R.id.progress_bar);
        textHeader = findViewById(R.id.textHeader);
        scheduleRecycler = findViewById(R.id.scheduleRecycler);
        // Unlike the string-resource header on the notification screen, this text is a fixed
        // literal and is not localized.
        textHeader.setText("Manage Schedule");
        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setOnClickListener(v -> {
            onBackPressed();
        });
        loadScheduleData();
    }

    private void loadScheduleData() {
        // The Call is built first and then enqueued separately, so the request runs off the main
        // thread and the result arrives through the callback below.
        Call<ScheduleResponse> scheduleResponseCall = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(ScheduleInterface.class)
                .getListOfSchedulers();

        scheduleResponseCall.enqueue(new Callback<ScheduleResponse>() {
            @Override
            public void onResponse(Call<ScheduleResponse> call, Response<ScheduleResponse> response) {
                if (response.isSuccessful()) {
                    ScheduleResponse scheduleResponse = response.body();
                    // A null body or a false status leaves the progress bar spinning and the list
                    // hidden.
                    if (scheduleResponse != null && scheduleResponse.getStatus()) {
                        // The list is passed to the adapter as the server returned it, without a
                        // null or empty check.
                        List<ScheduleModel> schedules = scheduleResponse.getSchedules();

                        adapter = new ScheduleAdapter(ScheduleActivity.this, schedules);
                        scheduleRecycler.setLayoutManager(new LinearLayoutManager(ScheduleActivity.this));
                        scheduleRecycler.setAdapter(adapter);

                        // The indicator is hidden only after the adapter is attached, so the list
                        // never shows empty while data is being bound.
                        progress_bar.setVisibility(View.GONE);
                        scheduleRecycler.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleResponse> call, Throwable t) {
                // A failure stops the loading indicator and tells the user.
                System.out.println(t.getMessage());
                progress_bar.setVisibility(View.GONE);
                Toast.makeText(ScheduleActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
