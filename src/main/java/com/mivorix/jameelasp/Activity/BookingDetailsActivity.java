/*
 * Shows one booking, identified by the order_id intent extra, and lets the provider change its
 * status or call the customer. onCreate reads the id, binds the views and click handlers, then
 * calls loadOrderDetails, which fills every view from the server response and swaps the skeleton
 * for the data layout. A status change goes through a yes/no dialog and a picker; Rejected first
 * opens RejectionReasonActivity under request code 555 and sends its reason from onActivityResult,
 * while other choices are sent at once. The loaded details are kept in a field that the phone call
 * later reads.
 */
package com.mivorix.jameelasp.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.mivorix.jameelasp.Adapter.OrderDetailsBasketAdapter;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.BookingDatum;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.ChangeStatusBody;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.ChangeStatusResponse;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.CustomerAddress;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.OrderDeatils;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.OrderDetailsBody;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.OrderDetailsInterface;
import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.OrderDetailsResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.mivorix.jameelasp.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks on both the change-status button and the phone number go through the single onClick
 * below.
 */
public class BookingDetailsActivity extends BaseNetworkActivity implements View.OnClickListener {

    ImageView arrowBack;
    TextView changeStatus, extraInfoText, textHeader, receivedOn, customerPhoneNumber,
            bookingStatus, customerName, happenOn, customerAddress, couponValue, totalView, subTotalValue, paymentMethod, orderIdTV;
    String orderId;
    LinearLayout addressLayout, llSkeleton;
    RecyclerView basket_recycler;
    private OrderDetailsBasketAdapter adapter;
    LinearLayout llData, infoLayout, couponLayout, subTotalLayout;
    TextView couponCode;
    /**
     * Set only by a successful load; fireCall reads the phone number from it.
     */
    OrderDeatils details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        // The id is read before initViews, which puts it in the header, and every request this
        // screen sends reuses it.
        orderId = getIntent().getStringExtra("order_id");
        initViews();
        initViewsClicks();
        loadOrderDetails();
    }

    private void initViews() {

        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setOnClickListener(view -> onBackPressed());
        addressLayout = findViewById(R.id.addressLayout);
        customerAddress = findViewById(R.id.customerAddress);
        subTotalValue = findViewById(R.id.subTotalValue);
        subTotalLayout = findViewById(R.id.subTotalLayout);
        couponLayout = findViewById(R.id.couponLayout);
        couponCode = findViewById(R.id.couponCode);

        basket_recycler = findViewById(R.id.basket_recycler);
        totalView = findViewById(R.id.totalView);
        couponValue = findViewById(R.id.couponValue);
        customerName = findViewById(R.id.customerName);
        infoLayout = findViewById(R.id.infoLayout);
        textHeader = findViewById(R.id.textHeader);
        textHeader.setText("ID #" + orderId);
        changeStatus = findViewById(R.id.changeStatus);
        llSkeleton = findViewById(R.id.llSkeleton);
        paymentMethod = findViewById(R.id.paymentMethod);
        extraInfoText = findViewById(R.id.extraInfoText);
        orderIdTV = findViewById(R.id.orderId);
        customerPhoneNumber = findViewById(R.id.customerPhoneNumber);
        customerPhoneNumber.setOnClickListener(this);
        receivedOn = findViewById(R.id.receivedOn);
        bookingStatus = findViewById(R.id.bookingStatus);
        happenOn = findViewById(R.id.happenOn);
        llData = findViewById(R.id.llData);
    }

    private void loadOrderDetails() {
        // The details request carries only the order id and the saved token.
        OrderDetailsInterface orderDetailsInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(OrderDetailsInterface.class);
        OrderDetailsBody body = new OrderDetailsBody();
        body.setOrderId(orderId);
        orderDetailsInterface.getOrderDetails(body).enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                if (response.isSuccessful()) {
                    OrderDetailsResponse orderDetailsResponse = response.body();
                    if (orderDetailsResponse != null) {
                        // Views change only for a successful HTTP response with a non-null body
                        // whose status is true; otherwise the skeleton stays on screen.
                        if (orderDetailsResponse.getStatus()) {

                            details = orderDetailsResponse.getOrderDeatils();

                            happenOn.setText(details.getBookingDateFull());
                            receivedOn.setText(details.getOrderReceivedDate());
                            paymentMethod.setText(details.getPaymentMethod());
                            // getUpdateStatus must be an integer string; 0 hides the change-status
                            // button, and any other number leaves it as the layout set it.
                            if (Integer.valueOf(details.getUpdateStatus()) == 0)
                                changeStatus.setVisibility(View.GONE);
                            // Capitalizes only the first character, so confirmed becomes
                            // Confirmed; the status must be non-empty for charAt(0).
                            StringBuilder statusBuilder = new StringBuilder(details.getBookingStatus());
                            statusBuilder.setCharAt(0, Character.toUpperCase(statusBuilder.charAt(0)));
                            bookingStatus.setText(statusBuilder.toString());
                            // The info row is hidden for null or empty text, but its text is set
                            // either way.
                            if (TextUtils.isEmpty(details.getExtraInfo()))
                                infoLayout.setVisibility(View.GONE);
                            extraInfoText.setText(details.getExtraInfo());
                            customerName.setText(details.getName());
                            customerPhoneNumber.setText(details.getPhone());

                            if (details.getCustomerAddress() == null) {
                                addressLayout.setVisibility(View.GONE);
                            } else {

                                CustomerAddress address = details.getCustomerAddress();

                                // Joins the address parts into three lines; for parts A, B, R, K
                                // and L the text is Flat A, Building B, then a newline, Road R,
                                // Block K, then a newline and L. Every part must be non-null,
                                // since concat is called on and with each of them.
                                String addressText = "Flat " + address.getFlatNo().concat(", Building ")
                                        .concat(address.getBuildingNo()).concat(",\nRoad ").concat(address.getRaodNo()).
                                                concat(", Block ").concat(address.getBlockNo()).concat(",\n").concat(address.getLoation());
                                customerAddress.setText(addressText);
                                addressLayout.setVisibility(View.VISIBLE);
                            }

                            // This raw coupon code is only a default: with a coupon it is replaced
                            // below by the discount amount, and without one its row is hidden.
                            couponValue.setText(details.getCouponCode());
                            // The total is shown as received, with no price formatting, unlike the
                            // discount and subtotal below.
                            totalView.setText(details.getCurrencySmbl() + " " + details.getOrderTotal());

                            // The coupon and subtotal rows appear together, and only when a coupon
                            // code is present.
                            if (!TextUtils.isEmpty(details.getCouponCode())) {
                                couponLayout.setVisibility(View.VISIBLE);
                                subTotalLayout.setVisibility(View.VISIBLE);
                                couponCode.setText(getString(R.string.coupon_code).concat(" ("
                                        .concat(details.getCouponCode()).concat(")")));
                                // Discount and subtotal must parse as doubles; a discount of 2.5
                                // is parsed, passed to Utils.decoratePrice, and shown after a
                                // minus sign and the currency symbol.
                                couponValue.setText("- ".concat(details.getCurrencySmbl().concat(" ")
                                        .concat(Utils.decoratePrice(Double.parseDouble(details.getDiscount())))));
                                subTotalValue.setText(details.getCurrencySmbl().concat(" ")
                                        .concat(Utils.decoratePrice(Double.parseDouble(details.getSubTotal()))));
                            } else {
                                couponLayout.setVisibility(View.GONE);
                                subTotalLayout.setVisibility(View.GONE);
                            }

                            List<BookingDatum> datumList = details.getBookingData();
                            // The basket adapter receives the currency symbol to price each line
                            // with.
                            adapter = new OrderDetailsBasketAdapter(BookingDetailsActivity.this, datumList, details.getCurrencySmbl());
                            basket_recycler.setLayoutManager(new LinearLayoutManager(BookingDetailsActivity.this));
                            basket_recycler.setAdapter(adapter);

                            orderIdTV.setText(orderId);
                            // The skeleton is swapped for the real layout only after every view
                            // above is filled.
                            llSkeleton.setVisibility(View.GONE);
                            llData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                // On failure only a toast is shown; the skeleton stays and no retry is made.
                Toast.makeText(BookingDetailsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViewsClicks() {
        changeStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping change status asks for confirmation first; only Yes opens the status picker.
        if (view.getId() == R.id.changeStatus) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BookingDetailsActivity.this);
            alertDialogBuilder.setMessage(getString(R.string.status_change_message));
            alertDialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) -> showStatusDialog());
            alertDialogBuilder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
            alertDialogBuilder.show();
        } else if (view.getId() == R.id.customerPhoneNumber) {
            // The call starts only if CALL_PHONE is already granted; no permission request is made
            // here, so a tap without it does nothing.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                fireCall();

            }
        }
    }

    private void showStatusDialog() {
        // Offers four fixed statuses; the select listener receives an index into this list.
        MyOptionsPickerView myOptionsPickerView = new MyOptionsPickerView(this);
        ArrayList<String> statuses = new ArrayList<>();
        statuses.add("Confirmed");
        statuses.add("Missed");
        statuses.add("Completed");
        statuses.add("Rejected");
        myOptionsPickerView.setPicker(statuses);
        myOptionsPickerView.setCyclic(false);
        // Preselects index 1, which is Missed.
        myOptionsPickerView.setSelectOptions(1);

        myOptionsPickerView.setOnoptionsSelectListener((options1, options2, options3) -> {
            // Rejected needs a reason, so it waits for RejectionReasonActivity to return one;
            // every other choice is sent with an empty reason.
            if (statuses.get(options1).equalsIgnoreCase("Rejected")) {

                Intent intent = new Intent(BookingDetailsActivity.this, RejectionReasonActivity.class);
                startActivityForResult(intent, 555);

            } else {
                changeStatusOnServer(statuses.get(options1), "");
            }
        });
        myOptionsPickerView.show();
    }

    private void changeStatusOnServer(String status, String reason) {
        OrderDetailsInterface orderDetailsInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(OrderDetailsInterface.class);
        ChangeStatusBody body = new ChangeStatusBody();
        body.setOrderId(orderId);
        body.setOrderStatus(status);
        body.setReason(reason);
        // The request sends the order id, the picked label as the status, and the reason.
        orderDetailsInterface.changeOrderStatus(body).enqueue(new Callback<ChangeStatusResponse>() {
            @Override
            public void onResponse(Call<ChangeStatusResponse> call, Response<ChangeStatusResponse> response) {
                if (response.isSuccessful()) {
                    ChangeStatusResponse changeStatusResponse = response.body();
                    // On success the shown status becomes the picked label and the button is
                    // hidden, so one change is possible per visit; a non-success HTTP response
                    // gets no toast.
                    if (changeStatusResponse != null && changeStatusResponse.getStatus()) {
                        Toast.makeText(BookingDetailsActivity.this, "Status changed successfully", Toast.LENGTH_SHORT).show();
                        bookingStatus.setText(status);
                        changeStatus.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(BookingDetailsActivity.this, "Status change failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeStatusResponse> call, Throwable t) {
                System.out.println(t.getMessage());
                Toast.makeText(BookingDetailsActivity.this, "Status change failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 555 with RESULT_OK and non-null data sends the rejection; a cancelled
        // reason screen leaves the status unchanged.
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String reason = data.getStringExtra("rejectionReason");
                    changeStatusOnServer("Rejected", reason);
                }
            }
        }
    }

    private void fireCall() {
        // Needs details from a successful load; the phone is trimmed and prefixed with tel: to
        // form the dial URI.
        String phoneNumber = "tel:" + details.getPhone().trim();
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(phoneNumber));
        // Repeats the permission check right before starting the call, since ACTION_CALL needs
        // CALL_PHONE.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
