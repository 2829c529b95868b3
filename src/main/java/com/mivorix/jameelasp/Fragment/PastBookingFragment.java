/*
 * Shows a searchable, pull-to-refresh list of bookings fetched with order type "p". onResume, the
 * swipe gesture, every change to the search text and refreshApi all go through loadBookingList.
 * That method sends an authorized orders request and records it in latestCall. The response
 * handler ignores any answer that is not from latestCall, then shows either the list or the
 * no-data view. The views are looked up in onViewCreated, which runs before onResume and before
 * any listener can fire.
 */
package com.mivorix.jameelasp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Adapter.MyBookingListAdapter;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.OrdersNetworks.OrderModel;
import com.mivorix.jameelasp.Networks.OrdersNetworks.OrdersBody;
import com.mivorix.jameelasp.Networks.OrdersNetworks.OrdersInterface;
import com.mivorix.jameelasp.Networks.OrdersNetworks.OrdersResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastBookingFragment extends Fragment {

    private View rootView, grayLine;
    private RecyclerView bookingList;
    private EditText searchBar;
    private LinearLayout llData, llNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AVLoadingIndicatorView progress_bar;
    RelativeLayout relativeLayoutSearch;
    /**
     * The most recently sent request. Only its successful answer changes the views, and it is
     * replaced on every load.
     */
    private Call<OrdersResponse> latestCall;

    /**
     * Reloads on every return to the fragment, using whatever search text is currently in the bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        String searchText = searchBar.getText().toString();
        loadBookingList(searchText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_past_booking, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the view passed in here, so lookups on it find the same children.
        grayLine = rootView.findViewById(R.id.grayLine);
        searchBar = rootView.findViewById(R.id.searchBar);
        bookingList = rootView.findViewById(R.id.bookingList);
        llData = rootView.findViewById(R.id.llData);
        llNoData = rootView.findViewById(R.id.llNoData);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeToRefresh);
        progress_bar = rootView.findViewById(R.id.progress_bar);
        relativeLayoutSearch = rootView.findViewById(R.id.relativeLayoutSearch);
        // A pull reloads with the current search text. The spinner is stopped in the response or
        // failure callback.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            String searchText = searchBar.getText().toString();
            loadBookingList(searchText);
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One request goes out per text change without delay. Typing "abc" sends three,
                // and latestCall lets only the third one fill the list.
                loadBookingList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadBookingList(String searchText) {
        // The session token is read and a client is built on every load, so a token saved after
        // login is picked up on the next request.
        OrdersInterface ordersInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(getContext())).create(OrdersInterface.class);
        OrdersBody ordersBody = new OrdersBody();
        // The order-type code sent to the server. UpComingFragment sends "u" through the same
        // request.
        ordersBody.setType("p");
        ordersBody.setSearch(searchText);
        Call<OrdersResponse> call = ordersInterface.getListOfOrders(ordersBody);
        // The field is set before enqueue, and callbacks run on the main thread like this method,
        // so the check in onResponse always sees this call or a newer one.
        latestCall = call;
        try {
            call.enqueue(new Callback<OrdersResponse>() {
                @Override
                public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {
                    // Only the latest request fills the list: typing fast sends one per change,
                    // and their answers may come in any order.
                    if (call != latestCall) {
                        return;
                    }
                    // Any answer stops the swipe spinner and the progress indicator.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    progress_bar.setVisibility(View.GONE);
                    // On an unsuccessful HTTP status, only the spinners are hidden, and the
                    // previous list or empty view stays as it was.
                    if (response.isSuccessful()) {
                        OrdersResponse ordersResponse = response.body();

                        if (ordersResponse != null) {
                            List<OrderModel> list = ordersResponse.getOrders();
                            // The divider and search row are shown only after the first successful
                            // body.
                            grayLine.setVisibility(View.VISIBLE);
                            relativeLayoutSearch.setVisibility(View.VISIBLE);
                            if (list.size() != 0) {
                                // A new adapter and layout manager are made on every load, so the
                                // list starts again from the top.
                                MyBookingListAdapter bookingListAdapter = new MyBookingListAdapter(getContext(), list);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

                                // The listener captures this list, so a tapped position indexes
                                // exactly the orders being shown.
                                bookingListAdapter.setOnItemClickListener(position -> {
                                    Intent intent = new Intent(getContext(), BookingDetailsActivity.class);
                                    intent.putExtra("order_id", list.get(position).getId());
                                    startActivity(intent);
                                });

                                bookingList.setLayoutManager(linearLayoutManager);
                                bookingList.setAdapter(bookingListAdapter);
                                llData.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);

                            } else {
                                // A search with no matching orders, such as text no booking
                                // contains, shows the no-data view and hides the list.
                                llNoData.setVisibility(View.VISIBLE);
                                llData.setVisibility(View.GONE);
                            }


                        }
                    }
                }

                @Override
                public void onFailure(Call<OrdersResponse> call, Throwable t) {
                    System.out.println(t.getMessage());
                    mSwipeRefreshLayout.setRefreshing(false);
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(rootView.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while enqueueing are caught here. Errors inside the callbacks
            // happen later and are not.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Lets a host reload with text it supplies, which need not match the search bar. The request
     * still goes through latestCall like any other load.
     */
    public void refreshApi(String searchText) {
        loadBookingList(searchText);
    }
}
