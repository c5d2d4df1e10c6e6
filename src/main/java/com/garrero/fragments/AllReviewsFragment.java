/*
 * Lists the reviews of one application and opens AddReviewFragment so the user can write a new
 * one. On view creation it registers a local broadcast receiver for network changes and checks
 * connectivity. Both paths go through connectionAvailable, which either shows a no-internet layout
 * or shows the data area and calls getAllReviews. A successful reply writes the review count into
 * the toolbar title and then shows either the empty layout or the RecyclerView, filled with a
 * fresh adapter. The receiver stays registered from onCreateView to onDestroyView, and each
 * broadcast in that span that reports a network reloads the list.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.adapter.AllReviewAdapter;
import com.garrero.responseModel.GetAllReviewsResponseModel;
import com.garrero.serviceConnection.RestClient;
import com.garrero.utility.ConnectionDetector;
import com.garrero.utility.ProgressBarCustom;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllReviewsFragment extends Fragment {

    LinearLayout ll_Data,buttonView;
    RelativeLayout ll_noDataFound;
    View view;
    TextView tv_Header;
    Toolbar toolbar;
    AllReviewAdapter allReviewAdapter;
    RecyclerView reviewRecyclerView;
    private LocalBroadcastManager localBroadcastManager;
    private LinearLayout containerView;
    String appId;

    public AllReviewsFragment() {
    }

    public AllReviewsFragment(String appId) {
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

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.bookMark).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. Without it the receiver would still update
        // this fragment's views after they are destroyed, e.g. while it is in the back stack.
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_reviews, container, false);
        setHasOptionsMenu(true);
        tv_Header = (TextView) getActivity().findViewById(R.id.toolbar_title);
        // Placeholder count until getAllReviews replies; the title view lives in the activity's
        // toolbar.
        tv_Header.setText("Reviews (0)");
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));
        // Views must be bound before connectionAvailable runs, since it toggles containerView and
        // ll_Data.
        initAdaptersAndViews();
        if (!ConnectionDetector.getInstance().isConnectingToInternet(getActivity())) {
            connectionAvailable(false);
        } else {
            connectionAvailable(true);
        }
        return view;
    }

    private void initAdaptersAndViews() {
        reviewRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        containerView = (LinearLayout) view.findViewById(R.id.containerView);
        ll_Data = (LinearLayout) view.findViewById(R.id.ll_Data);
        ll_noDataFound = (RelativeLayout) view.findViewById(R.id.ll_noDataFound);
        buttonView = (LinearLayout) view.findViewById(R.id.buttonView);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addReviewFragment();
            }
        });
    }

    private void addReviewFragment() {
        AddReviewFragment mFragment = new AddReviewFragment(appId);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.rl_container, mFragment);
        // Back returns to this list. The replace destroys this fragment's view, which unregisters
        // the receiver. Coming back runs onCreateView again, which registers it once more and
        // fetches the reviews anew.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Created once with the fragment and reused for each register and unregister pair. A broadcast
     * without the network extra counts as offline.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasNetworkAvailable = intent.getBooleanExtra("network", false);
            if (hasNetworkAvailable) {
                connectionAvailable(true);
            } else {
                connectionAvailable(false);
            }
        }
    };

    private void connectionAvailable(boolean isAvailable) {
        if (isAvailable) {
            // Both branches empty containerView first, so repeated broadcasts never stack more
            // than one no-internet layout.
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            ll_Data.setVisibility(View.VISIBLE);
            getAllReviews();
        } else {
            containerView.removeAllViews();
            containerView.setVisibility(View.VISIBLE);
            ll_Data.setVisibility(View.GONE);
            // Inflated with no parent, so the layout parameters on the XML root are not applied.
            containerView.addView(getActivity().getLayoutInflater().inflate(R.layout.no_internt_connection, null));
        }
    }
    
    private void getAllReviews() {
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        RestClient.getInstance(getActivity());
        // appId is passed to the call directly rather than in a JSON body.
        RestClient.get().getAllReviews(appId, new Callback<GetAllReviewsResponseModel>() {
            @Override
            public void success(GetAllReviewsResponseModel responseModel, Response response) {
                ProgressBarCustom.cancelProgress();
                // The reply may come after the user has left this screen; views are touched only
                // while the fragment is still added.
                if (!isAdded()) return;
                // For a count of 3 the title reads "Reviews (3)".
                String reviewNumberFormatValue = "Reviews" + " (" + responseModel.getTotalcommentsCount() + ")";
                tv_Header.setText(reviewNumberFormatValue);
                // A count of zero or less shows the empty layout; buttonView is made visible only
                // in the other branch.
                if(responseModel.getTotalcommentsCount()<=0){
                    ll_noDataFound.setVisibility(View.VISIBLE);
                    ll_Data.setVisibility(View.GONE);
                }else{
                    ll_noDataFound.setVisibility(View.GONE);
                    ll_Data.setVisibility(View.VISIBLE);
                    buttonView.setVisibility(View.VISIBLE);
                    populateReviewRv(responseModel.getComments());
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
     * Each load sets a new adapter and layout manager, replacing the previous list rather than
     * updating it. setHasFixedSize tells the RecyclerView that changes to its items don't resize
     * it.
     */
    private void populateReviewRv(List<GetAllReviewsResponseModel.Comment> comments) {
        allReviewAdapter = new AllReviewAdapter(getActivity(), comments);
        reviewRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        reviewRecyclerView.setLayoutManager(layoutManager);
        reviewRecyclerView.setItemAnimator(new DefaultItemAnimator());
        reviewRecyclerView.setAdapter(allReviewAdapter);
    }
}
