/*
 * Lets the user rate and review the application identified by appId, posting the result to a REST
 * service and showing the rating already stored for this device. When the view is created, the
 * form widgets are bound and wired first. Then getApplicationRating asks the server for this app
 * and device's rating and puts it on the rating bar. Moving the bar updates a numeric label and
 * recolors the stars by band through setRatingValue. The submit button checks which fields are
 * filled, then submitCommentAndReview posts the JSON built by createRequestJson and clears the
 * form when the server reports success.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.responseModel.ContactUsJsonResponse;
import com.garrero.responseModel.GetRatingResponseModel;
import com.garrero.serviceConnection.RestClient;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class AddReviewFragment extends Fragment {

    View view;
    TextView tv_Header, ratingbar_value;
    private EditText input_description_review, input_name_review;
    private Button btn_submit;
    private RatingBar ratingbar;
    /**
     * Sent as ApplicationId in both requests made here.
     */
    private String appId;

    public AddReviewFragment() {
    }

    public AddReviewFragment(String appId) {
        Bundle arguments = new Bundle();
        arguments.putString("appId", appId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments so that a fragment the system re-creates has it too.
        appId = getArguments().getString("appId");
    }

    /**
     * Called because onCreateView turns on setHasOptionsMenu; it hides the activity's bookmark and
     * search items while this screen shows.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.bookMark).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_review_layout, container, false);
        setHasOptionsMenu(true);
        // The title view belongs to the activity's toolbar, so it is looked up through getActivity
        // rather than in this fragment's layout.
        tv_Header = (TextView) getActivity().findViewById(R.id.toolbar_title);
        tv_Header.setText("Review");
        // Views and the change listener are set up before the rating request starts, so they are
        // in place when its reply arrives.
        initAdaptersAndViews();
        getApplicationRating();
        return view;
    }

    private void initAdaptersAndViews() {
        ratingbar_value = (TextView) view.findViewById(R.id.ratingbar_value);
        input_description_review = (EditText) view.findViewById(R.id.input_description_review);
        input_name_review = (EditText) view.findViewById(R.id.input_name_review);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);

        // Starts the whole star drawable in gray; setRatingValue recolors it once a rating is set.
        DrawableCompat.setTint(ratingbar.getProgressDrawable(), ContextCompat.getColor(getActivity(), R.color.newGray));

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            // Fires for user drags and also when getApplicationRating calls setRating, so a stored
            // rating gets its band color too. The label shows the float form, so three and a half
            // stars shows as "3.5".
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingbar_value.setText(ratingBar.getRating() + "");
                setRatingValue(rating);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two paths lead to submitting: a name together with a comment, or no name with a
                // rating above zero and an empty comment. A name with no comment gets the
                // rate-or-review message even when stars are set. No name with a comment asks for
                // the name. No name with zero stars gets the rate-or-review message.
                if (input_name_review.getText().toString().length() > 0) {
                    if (input_description_review.getText().toString().length() > 0)
                        submitCommentAndReview();
                    else
                        Toast.makeText(getActivity(), "Please rate or review.", Toast.LENGTH_LONG).show();
                } else {
                    if(ratingbar.getRating() > 0) {
                        if (input_description_review.getText().toString().length() > 0) {
                            if(input_name_review.getText().length() > 0) {
                                submitCommentAndReview();
                            }else {
                                Toast.makeText(getActivity(), "Please enter your name.", Toast.LENGTH_LONG).show();
                            }
                        }
                        else{
                            submitCommentAndReview();
                        }
                    }else{
                        Toast.makeText(getActivity(), "Please rate or review.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the body that submitCommentAndReview posts. Name and comment are trimmed here, and
     * the rating is sent as a string, so 4 stars becomes "4.0". A JSONException is only printed,
     * and the fields put so far are still sent.
     */
    private String createRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("Name", input_name_review.getText().toString().trim());
            jsonObject.put("Comment", input_description_review.getText().toString().trim());
            jsonObject.put("Rating", ratingbar.getRating() + "");
            jsonObject.put("DeviceId", UserPreferences.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void submitCommentAndReview() {
        TypedByteArray typedByteArray = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below does not run
            // in practice.
            typedByteArray = new TypedByteArray("application/json", createRequestJson().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The progress indicator is shown for the request and cancelled first thing in each
        // callback, before the isAdded check, so it is dismissed even if the user has left this
        // screen.
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        RestClient.getInstance(getActivity());
        RestClient.get().addReviewAndRate(typedByteArray, new Callback<ContactUsJsonResponse>() {
            @Override
            public void success(ContactUsJsonResponse contactUsJsonResponse, Response response) {
                ProgressBarCustom.cancelProgress();
                // The reply can arrive after the fragment has been detached; returning here keeps
                // the callback from touching views or a null activity.
                if (!isAdded()) return;
                // Only a success reply clears the form and records that this device has rated or
                // reviewed. Otherwise the form is kept and no message is shown.
                if (contactUsJsonResponse.getIsSuccess()) {
                    input_name_review.setText("");
                    input_description_review.setText("");
                    UserPreferences.setRatingOrReviewGiven(true);
                    Toast.makeText(getActivity(), contactUsJsonResponse.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the rating already stored for this application and device, so the bar opens at the
     * user's earlier choice.
     */
    private void getApplicationRating() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ApplicationId", appId);
            jsonObject.put("DeviceId", UserPreferences.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", jsonObject.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        RestClient.getInstance(getActivity());
        RestClient.get().getAppRating(typedByteArray, new Callback<GetRatingResponseModel>() {
            @Override
            public void success(GetRatingResponseModel getRatingResponseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                // An empty string means no stored rating and leaves the bar as it is. Any other
                // value is parsed as a float, so "3.5" sets three and a half stars.
                if (!getRatingResponseModel.getRating().equalsIgnoreCase("")) {
                    ratingbar.setRating(Float.parseFloat(getRatingResponseModel.getRating()));
                    ratingbar_value.setText(getRatingResponseModel.getRating());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Picks the star color by band: 0 or less is gray, above 0 up to 1.9 is red, 2 to 3.9 is
     * yellow and 4 to 5 is green. A rating of 3.5, for example, falls in the yellow band. In the
     * colored bands, layer 2 of the rating drawable (the filled stars) gets the band color and
     * layer 0 (the empty stars) is set gray.
     */
    private void setRatingValue(Float rating) {
        if (rating <= 0) {
            ratingbar.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.newGray)));
            ratingbar.setProgressBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.newGray)));
        }
        if (rating > 0 && rating <= 1.9f) {
            ratingbar.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.red)));
            ratingbar.setProgressBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.red)));

            LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.newGray), PorterDuff.Mode.SRC_ATOP);
        }
        if (rating >= 2f && rating <= 3.9f) {
            ratingbar.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.starYello)));

            LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.starYello), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.newGray), PorterDuff.Mode.SRC_ATOP);
        }
        if (rating >= 4f && rating <= 5f) {
            ratingbar.setProgressTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.Green)));

            LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.Green), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.newGray), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
