/*
 * Shows a contact form, checks what the user typed and posts it as JSON to a remote contact
 * service. onCreateView inflates the layout, and initViews binds the fields, gives each edit box a
 * watcher that trims leading spaces, and wires the submit button to submitForm. submitForm runs
 * the validators in a fixed order and stops at the first one that fails. Once all pass, it hides
 * the keyboard and calls callContactUsService, which builds the request body from the current
 * field text, shows a progress indicator and reports either the server's message or a generic
 * error.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.responseModel.ContactUsJsonResponse;
import com.garrero.serviceConnection.RestClient;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Contact us Preview Fragment Class load Header Name and body layout.
 */
public class ContactusPreview extends Fragment {

    /**
     * Written into the activity's shared header view when the views are set up.
     */
    String headerName = "Contact us";

    View view;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    JSONObject templatJson;
    TextView tv_Header;
    Button btn_Submit;
    EditText edt_input_name, edt_input_email, edt_input_phone, edt_input_position, edt_input_school, edt_input_query;
    private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutPhone, inputLayoutSchool, inputLayoutPosition, inputLayoutQuery;
    private DBUtils dbUtils;
    private LinearLayout parentLl;
    private RecyclerView recyclerView_content;
    /**
     * Toast text for the name, organization and position checks; the email and phone checks use
     * the two messages below.
     */
    private String requiredFiled = "This is a required field.";
    private String emailRequiredFiled = "Please enter a valid email ID.";
    private String phoneRequiredFiled = "Phone no is not valid.";


    @Override

    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the refresh action on this screen; this callback runs because onCreateView turns
        // on the options menu.
        menu.findItem(R.id.refresh).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.contactus_fragment, vg, false);

        // Without this, onPrepareOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        initViews(view);

        return view;
    }

    private void makeToast(String msg) {

        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * this method used for initialize all views.
     */
    private void initViews(View view) {

        // The header belongs to the host activity's layout, not this fragment's view, so it is
        // looked up through getActivity().
        TextView tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText(headerName);

        parentLl = (LinearLayout) view.findViewById(R.id.mainDataView);
        inputLayoutName = (TextInputLayout) view.findViewById(R.id.input_layout_name);
        inputLayoutEmail = (TextInputLayout) view.findViewById(R.id.input_layout_email);
        inputLayoutPhone = (TextInputLayout) view.findViewById(R.id.input_layout_phone);
        inputLayoutSchool = (TextInputLayout) view.findViewById(R.id.input_layout_school);
        inputLayoutPosition = (TextInputLayout) view.findViewById(R.id.input_layout_position);
        inputLayoutQuery = (TextInputLayout) view.findViewById(R.id.input_layout_query);

        edt_input_query = (EditText) view.findViewById(R.id.edt_input_query);
        edt_input_position = (EditText) view.findViewById(R.id.edt_input_position);
        edt_input_school = (EditText) view.findViewById(R.id.edt_input_school);
        edt_input_phone = (EditText) view.findViewById(R.id.edt_input_phone);
        edt_input_email = (EditText) view.findViewById(R.id.edt_input_email);
        edt_input_name = (EditText) view.findViewById(R.id.edt_input_name);

        // Each field gets its own watcher instance, because a watcher trims only the EditText it
        // was built with.
        edt_input_query.addTextChangedListener(new WatcherForSpaceHandling(edt_input_query));
        edt_input_position.addTextChangedListener(new WatcherForSpaceHandling(edt_input_position));
        edt_input_school.addTextChangedListener(new WatcherForSpaceHandling(edt_input_school));
        edt_input_phone.addTextChangedListener(new WatcherForSpaceHandling(edt_input_phone));
        edt_input_email.addTextChangedListener(new WatcherForSpaceHandling(edt_input_email));
        edt_input_name.addTextChangedListener(new WatcherForSpaceHandling(edt_input_name));


        btn_Submit = (Button) view.findViewById(R.id.btn_Submit);

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

    }

    /**
     * Strips leading spaces from the watched field.
     */
    public class WatcherForSpaceHandling implements TextWatcher {

        /**
         * The field this watcher reads and rewrites, fixed once in the constructor.
         */
        private EditText view;

        public WatcherForSpaceHandling(EditText view) {

            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (edt_input_name.getText().length() > 0 && edt_input_email.getText().length() > 0 && edt_input_phone.getText().length() > 0
                    && edt_input_school.getText().length() > 0 && edt_input_position.getText().length() > 0
                    && edt_input_name.getText().length() > 0) {
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Reads the whole field text rather than the changed span passed in.
            String text = view.getText().toString();

            if (text.startsWith(" ")) {

                // trim also drops trailing spaces, so " Ann " becomes "Ann". Calling setText
                // raises onTextChanged again, but the new text no longer starts with a space, so
                // the recursion stops after one pass.
                view.setText(text.trim());

            }

        }
    }

    /**
     * Function for validate field.
     */
    private void submitForm() {

        // The order matters: only the first failing check shows its toast and takes focus. The
        // query field is never checked, so an empty comment is sent as "".
        if (!validateName()) {

            return;
        }
        if (!validateEmail()) {

            return;
        }
        if (!validatePhone()) {

            return;
        }
        if (!validateOrgnization()) {

            return;
        }
        if (!validatePosition()) {

            return;
        }

        String name = edt_input_name.getText().toString().trim();
        String email = edt_input_email.getText().toString().trim();
        String phone = edt_input_phone.getText().toString().trim();
        String school = edt_input_school.getText().toString().trim();
        String position = edt_input_position.getText().toString().trim();
        String comment = edt_input_query.getText().toString().trim();

        // Moving focus to the phone field with the hidden input mode puts the keyboard away before
        // the request starts.
        requestFocusHide(edt_input_phone);

        // The service call reads the fields again itself through createRequestJsonRequest.
        callContactUsService();
    }

    /**
     * This method used for json request
     */
    private String createRequestJsonRequest() {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("Name", edt_input_name.getText().toString().trim());
            jsonObject.put("Email",edt_input_email.getText().toString().trim());
            jsonObject.put("Phone", edt_input_phone.getText().toString().trim());
            // There is no city field on the form, so the fixed text "NA" is always sent.
            jsonObject.put("City", "NA");
            jsonObject.put("School", edt_input_school.getText().toString().trim());
            jsonObject.put("Position", edt_input_position.getText().toString().trim());
            jsonObject.put("Comment", edt_input_query.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    private void callContactUsService() {

        TypedByteArray jsonTypedByteArray = null;

        try {
            // The body goes out as raw UTF-8 bytes tagged application/json, so Retrofit sends it
            // as is instead of converting an object.
            jsonTypedByteArray = new TypedByteArray("application/json", createRequestJsonRequest().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The constructor runs before the static showProgress call. Each of the two callbacks
        // below calls cancelProgress, so the indicator stays up until the request either succeeds
        // or fails.
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();

        // Called before RestClient.get(); its return value is not used here.
        RestClient.getInstance(getActivity());
        RestClient.get()
                .contactUs(jsonTypedByteArray, new Callback<ContactUsJsonResponse>() {
                    @Override
                    public void success(ContactUsJsonResponse status, Response response) {
                        // The progress indicator is cancelled before the isAdded check, so it is
                        // dismissed even if the fragment has already left its activity.
                        ProgressBarCustom.cancelProgress();
                        // Once the fragment is detached, getActivity() is null, so nothing that
                        // touches the UI may run.
                        if (!isAdded()) return;

                        if (status != null) {
                            // An empty response, or one flagged as unsuccessful, shows no message.
                            if (status.getIsSuccess()) {

                                Toast.makeText(getActivity(),status.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        ProgressBarCustom.cancelProgress();
                        if (!isAdded()) return;

                        // Network and HTTP errors both end here and share a single message string
                        // from resources.
                        Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();

                    }
                });

    }


    /**
     * Name Validation.
     */
    private boolean validateName() {

        // The text is trimmed, so an entry made only of spaces counts as empty.
        if (edt_input_name.getText().toString().trim().isEmpty()) {

            requestFocus(edt_input_name);
            makeToast(requiredFiled);
            return false;
        }

        return true;
    }

    /**
     * Email Validation.
     */
    private boolean validateEmail() {

        String email = edt_input_email.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {

            requestFocus(edt_input_email);
            makeToast(emailRequiredFiled);
            return false;
        }

        return true;
    }

    /**
     * Phone Validation.
     */
    private boolean validatePhone() {


        String phone = edt_input_phone.getText().toString().trim();

        // Phone is optional. Empty input passes; otherwise at least 10 characters are needed after
        // trimming, with no digit check, so "12345" fails and "1234567890" passes.
        if (phone.length() > 0) {

            if (phone.length() < 10) {

                requestFocus(edt_input_phone);
                makeToast(phoneRequiredFiled);
                return false;
            }
        }

        return true;
    }

    /**
     * Organization Validation.
     */
    private boolean validateOrgnization() {

        // The school field is validated here as the organization.
        String organization = edt_input_school.getText().toString().trim();

        if (organization.isEmpty()) {

            requestFocus(edt_input_school);
            makeToast(requiredFiled);

            return false;
        }

        return true;
    }

    /**
     * Position Validation.
     */
    private boolean validatePosition() {

        String position = edt_input_position.getText().toString().trim();

        if (position.isEmpty()) {

            requestFocus(edt_input_position);
            makeToast(requiredFiled);
            return false;
        }

        return true;
    }

    private static boolean isValidEmail(String email) {


        // matches() requires the entire string to fit Android's EMAIL_ADDRESS pattern, not just
        // part of it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static boolean isValidPhone(String phone) {

        // Same 10-character rule as validatePhone, but an empty value is rejected here.
        return !phone.isEmpty() && phone.length() >= 10;
    }

    private void requestFocus(View view) {
        // requestFocus returns false if the view cannot take focus, and then the input mode is
        // left unchanged. Otherwise the keyboard is forced open so the user can correct the field.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void requestFocusHide(View view) {
        // Same focus move as requestFocus, but the keyboard is hidden; it is used just before
        // submitting.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
