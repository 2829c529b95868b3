/*
 * Logs a user in with email and password. Input is checked locally first. The login request then
 * carries the device type and a device id that is saved once and reused. On a success status the
 * token, full name, business id and login state are saved, notification settings are set up, and
 * the home screen opens. Field errors and toasts report each failure, and the sign-up texts open
 * an external page through SocialMediaUtils.
 */
package com.mivorix.jameelasp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivorix.jameelasp.FcmModule.FcmUtils;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.LoginNetwork.LoginBody;
import com.mivorix.jameelasp.Networks.LoginNetwork.LoginInterface;
import com.mivorix.jameelasp.Networks.LoginNetwork.LoginResponse;
import com.mivorix.jameelasp.Networks.LoginNetwork.UserModel;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.LoginPreference;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.NotificationPref;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.mivorix.jameelasp.Utils.SocialMediaUtils;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login button and both sign-up texts share this class's onClick.
 */
public class LoginActivity extends BaseNetworkActivity implements View.OnClickListener {

    TextInputLayout email;
    TextInputLayout password;
    TextView login;
    TextView signUpText;
    TextView signUp;
    ImageView arrowBack;
    TextView textHeader;
    Context context;
    int RC_SIGN_IN = 100;
    /**
     * Set only from a successful login response, before its fields are saved.
     */
    UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        init();
        initClickListeners();
    }

    private void initClickListeners() {
        login.setOnClickListener(this);
        signUp.setOnClickListener(this);
        signUpText.setOnClickListener(this);
    }

    public void init() {
        View title =  findViewById(R.id.title);
        title.setVisibility(View.GONE);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        signUpText = findViewById(R.id.signUpText);
        signUp = findViewById(R.id.signUp);
        arrowBack = findViewById(R.id.arrowBack);
        arrowBack.setVisibility(View.INVISIBLE);
        textHeader =  findViewById(R.id.textHeader);
        textHeader.setText(getResources().getString(R.string.login));

        // Clears the field's error on the first edit, so an error from the last attempt does not
        // stay while the user corrects the input.
        email.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same as the email watcher: any edit clears the password error.
        password.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // signUp and signUpText lead to the same action.
        if (v.getId() == R.id.login) {
            performLogin();
        } else if (v.getId() == R.id.signUp || v.getId() == R.id.signUpText) {
            SocialMediaUtils.openURL(this, "www.partner-portal.example/becomeapartner.php ");
        }
    }


    private void performLogin() {
        String email_str = email.getEditText().getText().toString();
        String password_str = password.getEditText().getText().toString();
        if (!TextUtils.isEmpty(email_str) && !TextUtils.isEmpty(password_str)) {
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email_str).matches()) {
                email.setError(getString(R.string.email_invalid_error));
                return;
            }
            if (password_str.length() < 8) {
                password.setError(getString(R.string.password_error));
                return;
            }

            // Uses the plain client with no token, since a token exists only after this call
            // succeeds.
            LoginInterface loginInterface = ApiClient.getClient().create(LoginInterface.class);
            LoginBody loginBody = new LoginBody();
            loginBody.setEmail(email_str);
            loginBody.setPassword(password_str);
            loginBody.setDeviceType("android");


            // Reads ANDROID_ID only while no device id is saved. Later logins send the same saved
            // value.
            if (NotificationPref.getDeviceId(this).isEmpty()) {
                NotificationPref.setDeviceId(this, Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID));
            }

            loginBody.setDeviceId(NotificationPref.getDeviceId(this));
            Call<LoginResponse> loginResponseCall = loginInterface.performLogin(loginBody);


            // The try covers only queuing the call. Errors inside the callbacks happen later and
            // are not caught here.
            try {
                loginResponseCall.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.isSuccessful()) {
                            LoginResponse loginResponse = response.body();
                            if (loginResponse != null) {
                                if (loginResponse.getStatus()) {
                                    userModel = loginResponse.getUser();
                                    SharedPreferenceUtil.saveToken(LoginActivity.this, loginResponse.getToken());
                                    // The full name is the first name, a space, then the last
                                    // name, e.g. "Ann" and "Lee" give "Ann Lee".
                                    SharedPreferenceUtil.saveName(LoginActivity.this, userModel.getFirstname().concat(" ".concat(userModel.getLastname())));
                                    SharedPreferenceUtil.saveBusinessId(LoginActivity.this, userModel.getBusinessId());
                                    LoginPreference.setLoginState(LoginActivity.this, true);
                                    FcmUtils.initNotificationParameters(LoginActivity.this);
                                    // This activity is not finished, so it stays in the back stack
                                    // under home.
                                    LoginActivity.this.startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                } else {
                                    Toast.makeText(LoginActivity.this, getString(R.string.logine_error_message), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, getString(R.string.logine_error_message), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network failure shows a generic message, unlike the credentials message
                    // shown for a false status or a non-2xx response.
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }


        } else {
            // Both checks run on their own, so when both fields are empty each one shows its
            // error.
            if (TextUtils.isEmpty(password_str)) {
                password.setError(getString(R.string.please_enter_pass));
            }
            if (TextUtils.isEmpty(email_str)) {
                email.setError(getString(R.string.email_name_error));
            }
        }
    }
}
