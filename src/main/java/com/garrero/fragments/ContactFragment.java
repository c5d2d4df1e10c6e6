/*
 * Runs a contact form with six text fields. On submit it checks the fields in a fixed order and
 * posts them as JSON. The first failing check moves focus to its field, forces the keyboard open,
 * shows a toast and stops the submit. On a successful reply it shows the server's message and
 * restarts HomeActivity in a fresh task. One watcher per field trims the text whenever it starts
 * with a space.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.responseModel.ContactUsJsonResponse;
import com.garrero.serviceConnection.RestClient;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ContactFragment extends Fragment{
	View view;
	TextView tv_Header;
	Button btn_Submit;
	EditText edt_input_name,edt_input_email,edt_input_phone,edt_input_school,
			edt_input_position,edt_input_query;
	private TextInputLayout inputLayoutName,inputLayoutEmail,
			inputLayoutPhone,inputLayoutSchool,inputLayoutPosition,inputLayoutQuery;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored in a field because initAdaptersAndViews finds every child through it, so it must
		// be assigned before that call.
		view=inflater.inflate(R.layout.fragment_contact_layout, container, false);
		// The title view belongs to the host activity's toolbar, not to this layout.
		tv_Header=(TextView)getActivity().findViewById(R.id.toolbar_title);
		tv_Header.setText("Contact us");
		initAdaptersAndViews();
		return view;
	}

	private void initAdaptersAndViews(){
		inputLayoutName=(TextInputLayout)view.findViewById(R.id.input_layout_name);
		inputLayoutEmail=(TextInputLayout)view.findViewById(R.id.input_layout_email);
		inputLayoutPhone=(TextInputLayout)view.findViewById(R.id.input_layout_phone);
		inputLayoutSchool=(TextInputLayout)view.findViewById(R.id.input_layout_school);
		inputLayoutPosition=(TextInputLayout)view.findViewById(R.id.input_layout_position);
		inputLayoutQuery=(TextInputLayout)view.findViewById(R.id.input_layout_query);

		edt_input_query=(EditText)view.findViewById(R.id.edt_input_query);
		edt_input_position=(EditText)view.findViewById(R.id.edt_input_position);
		edt_input_school=(EditText)view.findViewById(R.id.edt_input_school);
		edt_input_phone=(EditText)view.findViewById(R.id.edt_input_phone);
		edt_input_email=(EditText)view.findViewById(R.id.edt_input_email);
		edt_input_name=(EditText)view.findViewById(R.id.edt_input_name);
		//Watchers
		edt_input_query.addTextChangedListener(new WatcherForSpaceHandling(edt_input_query));
		edt_input_position.addTextChangedListener(new WatcherForSpaceHandling(edt_input_position));
		edt_input_school.addTextChangedListener(new WatcherForSpaceHandling(edt_input_school));
		edt_input_phone.addTextChangedListener(new WatcherForSpaceHandling(edt_input_phone));
		edt_input_email.addTextChangedListener(new WatcherForSpaceHandling(edt_input_email));
		edt_input_name.addTextChangedListener(new WatcherForSpaceHandling(edt_input_name));

		btn_Submit=(Button)view.findViewById(R.id.btn_Submit);

		btn_Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitForm();
			}
		});

	}
	/**
	 * Checks run in the order name, email, phone, organization, position. The query field is never
	 * checked and may be sent empty. Only the first failing field is reported.
	 */
	private void submitForm() {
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


		Log.e("Submit === ","NAME : "+edt_input_name.getText().toString().trim()+
				"\nEMAIL : "+edt_input_email.getText().toString().trim()+"\nPHONE_NO : "+
				edt_input_phone.getText().toString().trim()+"\nORGNIZATION : "+
				edt_input_school.getText().toString().trim()+"\nPOSITION : "+
				edt_input_position.getText().toString().trim()+"\nQUERY : "+edt_input_query.getText().toString().trim());
		callContactUsService();
	}

	private String createRequestJsonRequest(){
		JSONObject jsonObject= new JSONObject();

		try {
			jsonObject.put("Name", edt_input_name.getText().toString().trim());
			jsonObject.put("Email", edt_input_email.getText().toString().trim());
			jsonObject.put("Phone", edt_input_phone.getText().toString().trim());
			// City is always sent as "NA", and the School key carries the organization field.
			jsonObject.put("City", "NA");
			jsonObject.put("School", edt_input_school.getText().toString().trim());
			jsonObject.put("Position", edt_input_position.getText().toString().trim());
			jsonObject.put("Comment", edt_input_query.getText().toString().trim());


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}
	private void callContactUsService(){
		TypedByteArray typedByteArray = null;
		try {
			// UTF-8 is a charset every Java platform supports, so the body is built in practice.
			typedByteArray = new TypedByteArray("application/json", createRequestJsonRequest().getBytes("UTF-8"));
		}catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// The dialog is dismissed in both callbacks before the isAdded check, so it closes even
		// when the fragment has been detached.
		new ProgressBarCustom(getActivity());
		ProgressBarCustom.showProgress();
		RestClient.getInstance(getActivity());
		RestClient.get().contactUs(typedByteArray, new Callback<ContactUsJsonResponse>() {
			@Override
			public void success(ContactUsJsonResponse contactUsJsonResponse, Response response) {
				ProgressBarCustom.cancelProgress();
				if (!isAdded()) return;
				// When isSuccess is false the user stays on the form, and no message is shown.
				if(contactUsJsonResponse.getIsSuccess()) {
					Toast.makeText(getActivity(),contactUsJsonResponse.getMessage(),Toast.LENGTH_LONG).show();
					Intent gotoHomeActivity=new Intent();
					// NEW_TASK together with CLEAR_TASK empties the back stack, and the current
					// activity is finished as well.
					gotoHomeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					gotoHomeActivity.setClass(getActivity(),HomeActivity.class);
					startActivity(gotoHomeActivity);
					getActivity().finish();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				ProgressBarCustom.cancelProgress();
				if (!isAdded()) return;
				Toast.makeText(getActivity(),getResources().getString(R.string.ErrorMessage),Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Shown as toasts by the validators: the first for empty required fields, the others for email
	 * and phone.
	 */
	private String requiredFiled="This is a required field.";
	private String emailRequiredFiled="Please enter a valid email ID.";
	private String phoneRequiredFiled="Phone no is not valid.";

	private boolean validateName() {
		if (edt_input_name.getText().toString().trim().isEmpty()) {
			requestFocus(edt_input_name);
			makeToast(requiredFiled);
			return false;
		}
		return true;
	}

	private boolean validateEmail() {
		String email = edt_input_email.getText().toString().trim();

		if (email.isEmpty() || !isValidEmail(email)) {
			requestFocus(edt_input_email);
			makeToast(emailRequiredFiled);
			return false;
		}

		return true;
	}
	private boolean validatePhone() {
		String phone = edt_input_phone.getText().toString().trim();
		// Phone is optional: an empty value passes, while a non-empty one needs at least 10
		// characters, so "12345" fails and "0123456789" passes.
		if (phone.length()>0) {
			if (phone.length()<10 ) {
				requestFocus(edt_input_phone);
				makeToast(phoneRequiredFiled);
				return false;
			}
		}
		return true;
	}
	private boolean validateOrgnization() {
		if (edt_input_school.getText().toString().trim().isEmpty()) {
			requestFocus(edt_input_school);
			makeToast(requiredFiled);
			return false;
		}
		return true;
	}
	private boolean validatePosition() {
		if ((edt_input_position.getText().toString().trim().isEmpty())) {
			requestFocus(edt_input_position);
			makeToast(requiredFiled);
			return false;
		}
		return true;
	}
	private static boolean isValidEmail(String email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	private static boolean isValidPhone(String phone) {
		return !phone.isEmpty() && phone.length()>=10;
	}
	private void requestFocus(View view) {
		// The keyboard is forced visible only when the field actually took focus.
		if (view.requestFocus()) {
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
	private void makeToast(String msg){
		Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
	}

	public class WatcherForSpaceHandling implements TextWatcher {
		private EditText view;

		public WatcherForSpaceHandling(EditText view) {
			this.view = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String str = view.getText().toString();
			// Leading spaces trigger a full trim, which also drops trailing spaces: " ab " becomes
			// "ab". The setText call fires the watcher again, but the trimmed text no longer
			// starts with a space, so it stops after one extra pass.
			if (str.startsWith(" ")) {
				view.setText(str.trim());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (edt_input_name.getText().length()>0
					&& edt_input_email.getText().length()>0
					&& edt_input_phone.getText().length()>0
					&& edt_input_school.getText().length()>0
					&& edt_input_position.getText().length()>0
					&& edt_input_name.getText().length()>0) {
			}
		}


	}
}
