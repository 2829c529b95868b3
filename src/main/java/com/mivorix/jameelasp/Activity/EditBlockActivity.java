package com.mivorix.jameelasp.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockInterface;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockModel;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork.EditBlockBody;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.EditBlockNetwork.EditBlockResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for editing an existing block-off. It shows the block's title and date range, lets the
 * user pick new dates and sends the edit to the server.
 */
public class EditBlockActivity extends BaseNetworkActivity {

    ImageView arrowBack;
    TextView textHeader;
    TextView startTime;
    TextView endTime;
    TextView updateBlock;
    TextInputLayout blockName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_block);
        initViews();
    }

    private void initViews() {
        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setOnClickListener(v -> finish());

        textHeader = findViewById(R.id.textHeader);
        textHeader.setText("Update Block Off");

        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        updateBlock = findViewById(R.id.updateBlock);
        blockName = findViewById(R.id.blockName);

        // The block arrives as a serializable extra under "blockObject". If it is missing, the
        // three fields start empty.
        BlockModel blockModel = (BlockModel) getIntent().getSerializableExtra("blockObject");

        if (blockModel != null) {
            blockName.getEditText().setText(blockModel.getTitle());
            startTime.setText(blockModel.getFromDate());
            endTime.setText(blockModel.getToDate());
        }


        startTime.setOnClickListener(v -> showDatePicker(startTime));

        endTime.setOnClickListener(v -> showDatePicker(endTime));

        updateBlock.setOnClickListener(v -> {
            // The only check is that all three fields are non-empty. The text is sent exactly as
            // typed or picked, and the date order is not compared.
            if (!TextUtils.isEmpty(startTime.getText().toString()) && !TextUtils.isEmpty(endTime.getText().toString()) && !TextUtils.isEmpty(blockName.getEditText().getText().toString())) {
                EditBlockBody editBlockBody = new EditBlockBody();

                editBlockBody.setTitle(blockName.getEditText().getText().toString());
                // The block id always comes from the passed-in block, never from the form. Without
                // one the server stores the block as a new one, as AddBlockActivity does.
                editBlockBody.setBlockId(blockModel == null ? null : blockModel.getBlockId());
                editBlockBody.setFromDate(startTime.getText().toString());
                editBlockBody.setToDate(endTime.getText().toString());
                updateBlock(editBlockBody);
            } else {
                Toast.makeText(this, "Please Validate all Inputs", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the edit with the saved token. Any successful HTTP response closes the screen, whether
     * or not the body reports success; the toast tells the user which. A non-2xx response or a
     * network failure keeps the screen open and shows the failure toast.
     */
    private void updateBlock(EditBlockBody editBlockBody) {
        ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(this)).create(BlockInterface.class).editBlock(editBlockBody).enqueue(new Callback<EditBlockResponse>() {
            @Override
            public void onResponse(Call<EditBlockResponse> call, Response<EditBlockResponse> response) {
                if (response.isSuccessful()) {
                    EditBlockResponse editBlockResponse = response.body();

                    if (editBlockResponse != null && editBlockResponse.getStatus()) {
                        Toast.makeText(EditBlockActivity.this, "Block Updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EditBlockActivity.this, "Block Update failed", Toast.LENGTH_SHORT).show();

                    }
                    finish();

                } else {
                    Toast.makeText(EditBlockActivity.this, "Block Update failed", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<EditBlockResponse> call, Throwable t) {
                System.out.println(t.getMessage());
                Toast.makeText(EditBlockActivity.this, "Block Update failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The parameter is whichever field was tapped, so both date fields share this picker. The
     * result is written as year-month-day.
     */
    private void showDatePicker(TextView textView) {
        // The dialog always opens on today's date, not on the date already in the field.
        final Calendar c = Calendar.getInstance();

        // on below line we are creating a variable for date picker dialog.

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                EditBlockActivity.this,

                (view, year, monthOfYear, dayOfMonth) -> {
                    // on below line we are setting
                    // date to our text view (month is zero-based).
                    textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                },
                // on below line we are passing year,
                // month and day for selected date in our date picker.
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // The picker's month is zero-based, so the stored month is one higher. Month and day are
        // not zero-padded, so picker month 2, day 5 gives "-3-5" at the end.
        datePickerDialog.setTitle("Select Date");
        // at last we are calling show
        // to display our date picker dialog.
        datePickerDialog.show();
    }

}
