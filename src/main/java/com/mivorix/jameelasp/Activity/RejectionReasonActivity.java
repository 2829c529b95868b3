/*
 * Asks the user for a rejection reason and hands it back to the calling screen as an activity
 * result. The back arrow and cancel both finish with RESULT_CANCELED and no data. Submit finishes
 * with RESULT_OK and the typed text in the "rejectionReason" extra, but only after validateInput
 * passes. A text watcher clears the error state as soon as the user types again.
 */
package com.mivorix.jameelasp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.jameelasp.R;
import com.google.android.material.textfield.TextInputLayout;

public class RejectionReasonActivity extends BaseNetworkActivity {

    private TextView cancel;
    private ImageView arrowBack;
    private TextView textHeader,submit;
    private TextInputLayout text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejection_reason);

        cancel = findViewById(R.id.cancel);
        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setOnClickListener(v -> {
            // The back arrow and cancel give the same result, so the caller cannot tell them
            // apart.
            setResult(RESULT_CANCELED);
            finish();
        });
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        textHeader = findViewById(R.id.textHeader);
        submit = findViewById(R.id.submit);

        text = findViewById(R.id.text);

        submit.setOnClickListener(v -> {
            if(validateInput()){
                Intent data = new Intent();
                // The caller must read the reason under this exact key.
                data.putExtra("rejectionReason",text.getEditText().getText().toString());
                setResult(RESULT_OK,data);
                finish();
            }
        });
        // Any edit removes the error message and restores the normal grey background that
        // validateInput swapped out.
        text.getEditText().addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                text.setError(null);
                text.getEditText().setBackgroundResource(R.drawable.grey_box);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable c) {
            }
        });

    }

    /**
     * Shows the error and the red background, and returns false, when the field is empty.
     */
    private boolean validateInput() {

        boolean valid = true;
        // Only zero length fails; the text is not trimmed, so a reason of just spaces is accepted.
        if(text.getEditText().getText().toString().length() == 0){
            text.setError(getString(R.string.please_enter_your_comment));
            text.getEditText().setBackgroundResource(R.drawable.grey_box_red);
            valid = false;
        }
        return valid;
    }
}
