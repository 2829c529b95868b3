/*
 * Screen for creating a block-off period: the user types a title and picks start and end dates,
 * and a tap on the add button sends them to the server's editBlock endpoint. initViews binds the
 * views and wires all clicks, showDatePicker writes a picked date into whichever date field was
 * tapped, and the add handler validates the three values before handing an EditBlockBody to
 * addBlockToServer. The request runs asynchronously with the saved token, and its callback decides
 * whether the screen closes.
 */
package com.mivorix.jameelasp.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorix.jameelasp.Adapter.CustomSpinnerAdapter;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockInterface;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork.EditBlockBody;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork.EditBlockResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBlockActivity extends BaseNetworkActivity {

    ImageView arrowBack;
    TextView addBlock, textHeader, startTime, endTime;
    TextInputLayout blockName;
    Spinner statusSpinner;
    /**
     * Labels for the status spinner, shown in this order through CustomSpinnerAdapter.
     */
    String statuses[] = {"Activate", "Deactivate"};
    ImageView imgSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the connectivity check in BaseNetworkActivity first; when offline it starts the
        // no-internet screen, but this method still goes on to build the form.
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_add_block);
        initViews();
    }

    /**
     * The screen closes only on an HTTP success response, whether or not the body reports success.
     * On an HTTP error or a network failure it stays open and shows the failure toast.
     */
    private void addBlockToServer(EditBlockBody body) {
        // A new authorized client is built per request from the token in shared preferences;
        // enqueue returns at once and Retrofit delivers the callback later on the main thread, so
        // the toasts and finish run there.
        ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(BlockInterface.class).editBlock(body).enqueue(new Callback<EditBlockResponse>() {
            @Override
            public void onResponse(Call<EditBlockResponse> call, Response<EditBlockResponse> response) {
                if (response.isSuccessful()) {
                    EditBlockResponse editBlockResponse = response.body();
                    if (editBlockResponse != null) {
                        if (editBlockResponse.getStatus()) {
                            Toast.makeText(AddBlockActivity.this, "Block Added successfully", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(AddBlockActivity.this, "Block Added failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddBlockActivity.this, "Block Added failed", Toast.LENGTH_SHORT).show();
                    }

                    finish();
                } else {
                    Toast.makeText(AddBlockActivity.this, "Block Added failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EditBlockResponse> call, Throwable t) {
                // Network and response-conversion failures land here; the form keeps its input, so
                // the user can tap add again.
                t.printStackTrace();
                Toast.makeText(AddBlockActivity.this, "Block Added failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        addBlock = findViewById(R.id.addBlock);
        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setOnClickListener(view -> {
            finish();
        });
        blockName = findViewById(R.id.blockName);
        endTime = findViewById(R.id.endTime);
        startTime = findViewById(R.id.startTime);
        imgSpinner = findViewById(R.id.imgSpinner);
        textHeader = findViewById(R.id.textHeader);
        textHeader.setText("Add New Block Off");
        // The spinner is bound to the view whose id is countryCode in this layout.
        statusSpinner = findViewById(R.id.countryCode);
        // Both date fields share one picker; the lambda passes the tapped view, so the chosen date
        // is written back into that same field.
        startTime.setOnClickListener(view -> {
            showDatePicker(startTime);
        });
        endTime.setOnClickListener(view -> {
            showDatePicker(endTime);
        });

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(this, statuses);
        statusSpinner.setAdapter(customSpinnerAdapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addBlock.setOnClickListener(view -> {

            EditBlockBody body = new EditBlockBody();
            String title = blockName.getEditText().getText().toString();
            String from = startTime.getText().toString();
            String toDate = endTime.getText().toString();


            // Checks run title, then start, then end; the first empty one shows its toast and
            // returns, so no request is sent until all three hold text.
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(this, "Please add a block off title.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(from)) {
                Toast.makeText(this, "Please select the start date.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(toDate)) {
                Toast.makeText(this, "Please select the end date.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dates go to the server exactly as the picker wrote them into the text fields.
            body.setTitle(title);
            body.setFromDate(from);
            body.setToDate(toDate);
            addBlockToServer(body);
        });
    }

    private void showDatePicker(TextView textView) {
        // The dialog opens on the current date from the device's default calendar.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months are zero-based, hence the +1; parts are not zero-padded, so year
            // Y, month index 2 and day 7 give the text Y-3-7.
            textView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }
}
