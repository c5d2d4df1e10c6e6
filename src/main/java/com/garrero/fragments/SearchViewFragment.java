/*
 * Runs a search screen with two inputs that are used one at a time: a preview code field that is
 * reformatted into dash-separated digit groups, and a free-text store search field. A preview code
 * of 11 characters or more is posted to the preview service. On success, the returned app details
 * go into shared fields and a preview activity is started. Store text instead swaps in
 * SearchResultFragment. Each search goes through checkIfAlreadyHas, which either refreshes a
 * history row's timestamp or inserts a new row on a background AsyncTask, and then the history
 * list is reloaded into the RecyclerView. A local "notify_network_state_change" broadcast switches
 * between the search form and a no-connection view; its receiver is registered in onCreateView and
 * unregistered in onDestroyView.
 */
package com.garrero.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.PreviewLoadingAnimation;
import com.garrero.adapter.SearchHistoryAdapter;
import com.garrero.database.DatabaseClient;
import com.garrero.database.model.SearchHistoryModel;
import com.garrero.responseModel.AppPreviewResponseModel;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.userPreferences.UserPreferences;
import com.garrero.utility.ConnectionDetector;
import com.garrero.utility.ProgressBarCustom;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SearchViewFragment extends Fragment {

    LinearLayout ll_searchView;
     EditText edt_previewCode, edt_madStore;
    private Button btn_Search;
    int keyDel;
    /**
     * Holds the no-connection layout while offline; it is emptied and hidden while connected.
     */
    private LinearLayout containerView;
    private RecyclerView rv_history;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Details of the app that was last looked up or clicked in the history. A successful preview
     * lookup or a "PC" history click writes them, and navigateToPreview and insertHistoryInRoom
     * read them, so the most recent write wins.
     */
    private String appId, applicationName, creatorName, appLogoUrl, appIosName, appPreviecode;
    private SearchHistoryAdapter adapter;


    /**
     * Balances the registration made in onCreateView, so each created view registers and
     * unregisters the receiver exactly once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * When connected, shows the action bar and search form and hides the container. When offline,
     * hides both and inflates the no-connection layout into the container. removeAllViews runs
     * first so repeated offline broadcasts don't stack several copies of that layout.
     */
    private void dataLoadOnNetworkHandler(boolean isconnected) {

        if (isconnected) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ll_searchView.setVisibility(View.VISIBLE);
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);

        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
            ll_searchView.setVisibility(View.GONE);
            containerView.removeAllViews();
            containerView.setVisibility(View.VISIBLE);
            containerView.addView(getActivity().getLayoutInflater().inflate(R.layout.no_internt_connection, null));
        }
    }


    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "network" extra counts as offline, because the default is
            // false.
            Boolean isconnected = intent.getBooleanExtra("network", false);
            if (isconnected) {

                dataLoadOnNetworkHandler(true);

            } else {
                dataLoadOnNetworkHandler(false);

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.search_view_fragment,
                container, false);
        // Views are set up before the watchers, and before the history load whose callback fills
        // rv_history.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("notify_network_state_change"));
        initViews(rootView);
        setFormatForPreviewCode();
        clearPreviewEditText();
        getSearchHistory();

        // The current state is checked here because the receiver only reacts to broadcasts sent
        // after registration.
        boolean isNetwork = ConnectionDetector.getInstance().isConnectingToInternet(getActivity());
        if (!isNetwork) {
            dataLoadOnNetworkHandler(false);

        } else {
            dataLoadOnNetworkHandler(true);
        }
        return rootView;
    }

    private void initViews(View rootView) {
        edt_previewCode = (EditText) rootView.findViewById(R.id.edt_previewCode);
        edt_madStore = (EditText) rootView.findViewById(R.id.edt_madStore);
        containerView = (LinearLayout) rootView.findViewById(R.id.containerView);
        rv_history = (RecyclerView) rootView.findViewById(R.id.rv_history);
        rv_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        btn_Search = (Button) rootView.findViewById(R.id.btn_Search);
        ll_searchView = (LinearLayout) rootView.findViewById(R.id.ll_searchView);
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when both fields are empty.
                if (edt_previewCode.getText().length() < 1 && edt_madStore.getText().length() < 1) {
                    return;
                }
                // Any text in the preview code field is tried as a preview code; otherwise the
                // store text is searched.
                if (edt_previewCode.getText().length() > 0) {
                    edt_previewCode.requestFocus();
                    // The length filter caps the field at 11 characters, so a code of 11 or more
                    // is a full formatted code of nine digits and two dashes, such as
                    // "123-456-789". Anything shorter shows the wrong-code toast.
                    if (edt_previewCode.getText().length() >= 11) {
                        updateCheckAPICall(edt_previewCode.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.wrongPreviewCode), Toast.LENGTH_LONG).show();

                    }
                } else {
                    edt_madStore.requestFocus();
                    // Whitespace-only store text counts as empty and shows a toast instead of
                    // searching.
                    if (edt_madStore.getText().toString().trim().length() > 0) {
                        showSearchResult(edt_madStore.getText().toString().trim());
                        // Recorded with isSearch true, so a new row is stored with type "MS".
                        checkIfAlreadyHas(edt_madStore.getText().toString().trim(),true);

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.wrongMadStoreText), Toast.LENGTH_LONG).show();
                    }
                }
            }

        });


    }

    /**
     * Replaces the content of rl_container with the results fragment and adds the change to the
     * back stack, so Back returns to this screen.
     */
    private void showSearchResult(String searchText) {
        Fragment searchResultFragment = new SearchResultFragment(searchText);
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.rl_container,
                searchResultFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds a history row keyed by the search text, with the current time in milliseconds stored
     * as a string. "MS" rows hold only the keyword. "PC" rows also copy the current app detail
     * fields, which lets a later history click open the preview without calling the service. The
     * fields are read at call time, so they must already hold the looked-up app.
     */
    private void insertHistoryInRoom(String searchKeyword, boolean isSearch) {

        final SearchHistoryModel model = new SearchHistoryModel();
        model.setSearchKeyword(searchKeyword);
        model.setDate(System.currentTimeMillis() + "");
        if (isSearch) {
            model.setSearchType("MS");
        } else {
            model.setSearchType("PC");
            model.setAppId(appId);
            model.setApplicationName(applicationName);
            model.setCreatorName(creatorName);
            model.setAppLogoUrl(appLogoUrl);
            model.setAppIosName(appIosName);
            model.setPreviewCode(appPreviecode);
        }

        SearchInsertionAsycTask insertionAsycTask = new SearchInsertionAsycTask(getActivity(), model);
        insertionAsycTask.execute();


    }
    /**
     * Starts a background update of the stored time for rows matching the keyword; the history
     * list reloads when it finishes.
     */
    private void updateTimeStampOfSearch(String searchKeyword, boolean isSearch) {

        Log.e("==============","-----------------"+searchKeyword);


        UpdateTimeStampOfSearchAsync updateTimeStampOfSearchAsync =
                new UpdateTimeStampOfSearchAsync(getActivity(), searchKeyword, System.currentTimeMillis()+"");
        updateTimeStampOfSearchAsync.execute();


    }

    /**
     * Runs the DAO timestamp update off the main thread, then reloads the history on the main
     * thread in onPostExecute so the refreshed order is shown.
     */
    public class UpdateTimeStampOfSearchAsync extends AsyncTask<Void, Void, Void> {

        private Context mContext;
        private String key;
        private SearchHistoryModel model;
        private String updatedTime;

        public UpdateTimeStampOfSearchAsync(Context context,String serachKey,String timeStamp ) {
            mContext = context;
            this.key=serachKey;
            this.updatedTime=timeStamp;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            DatabaseClient.getInstance(mContext.getApplicationContext()).getAppDatabase()
                    .searchDao()
                    .updateTimeStempOfSearch(updatedTime,key);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            getSearchHistory();


        }
    }


    /**
     * Inserts one history row in the background, then reloads the full history list.
     */
    public class SearchInsertionAsycTask extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        private SearchHistoryModel model;

        public SearchInsertionAsycTask(Context mContext, SearchHistoryModel asycTaskModel) {
            this.mContext = mContext;
            this.model = asycTaskModel;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            DatabaseClient.getInstance(mContext.getApplicationContext()).getAppDatabase()
                    .searchDao()
                    .insert(model);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e("===========", "-------------");
            getSearchHistory();


        }
    }

    /**
     * Attaches a watcher that reformats the preview code on every edit and keeps the cursor at the
     * matching place.
     */
    private void setFormatForPreviewCode() {
        edt_previewCode.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged and consumed and reset in afterTextChanged during the same
            // edit.
            private boolean dashDeleted = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {


                // Typing a preview code empties the store field, so only one kind of search is
                // pending.
                if (edt_madStore.getText().length() > 0) {
                    edt_madStore.setText("");
                    edt_previewCode.setText(s);
                    edt_previewCode.setSelection(s.length());
                }

                try {
                    // Eleven characters fits nine digits plus two dashes.
                    edt_previewCode.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(11)
                    });

                    // The watcher is detached while the text is replaced, so that replacement does
                    // not fire afterTextChanged again; it is reattached at the end.
                    edt_previewCode.removeTextChangedListener(this);
                    int cursorPosition = edt_previewCode.getSelectionStart();
                    String withDashes = formatPreviewCode(s);
                    edt_previewCode.setText(withDashes);
                    // Moves the cursor past any added dashes. Example: "1234" becomes "123-4", so
                    // a cursor at 4 moves to 5.
                    // The length filter may have cut the formatted text, so the cursor stays within it.
                    edt_previewCode.setSelection(Math.min(cursorPosition + (withDashes.length() - s.length()), edt_previewCode.length()));
                    // Backspacing over a dash would otherwise just bring the dash back. Example:
                    // "123-4" with the cursor after the dash; deleting the dash gives "1234" with
                    // the cursor at 3. Formatting gives "123-4", which moves the cursor to 4, and
                    // this step moves it to 3, before the dash.
                    if (dashDeleted) {
                        edt_previewCode.setSelection(edt_previewCode.getSelectionStart() - 1);
                        dashDeleted = false;
                    }
                    edt_previewCode.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Records whether the text about to be replaced is exactly one dash, the separator.
            // afterTextChanged then moves the cursor back one more place.
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                dashDeleted = s.subSequence(start, count + start).toString().equals("-");

            }


        });
    }


    // Keeps only digits and inserts a dash after every group of three.
    private String formatPreviewCode(CharSequence text) {
        StringBuilder formatted = new StringBuilder();
        int count = 0;
        for (int i = 0; i < text.length(); ++i) {
            if (Character.isDigit(text.charAt(i))) {
                // Count tracks digits only, so other characters don't shift the groups, and count
                // > 0 prevents a leading dash. Example: "12a34567" gives "123-456-7". Empty input
                // gives "".
                if (count % 3 == 0 && count > 0) {
                    formatted.append("-");
                }
                formatted.append(text.charAt(i));
                ++count;
            }
        }
        return formatted.toString();
    }

    /**
     * Watches the store field: it strips surrounding spaces when the text starts with one, and
     * empties the preview code field while the user types here.
     */
    private void clearPreviewEditText() {
        edt_madStore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String originalString = edt_madStore.getText().toString();
                if (originalString.startsWith(" ")) {
                    // Calling setText here fires the watcher again, but the trimmed text no longer
                    // starts with a space, so it stops after one pass. Example: " ab " becomes
                    // "ab".
                    edt_madStore.setText(originalString.trim());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_previewCode.getText().length() > 0) {
                    edt_previewCode.setText("");
                    edt_madStore.setText(s);
                    edt_madStore.setSelection(s.length());
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title view belongs to the activity and other screens, such as the web view
        // fragment, overwrite it, so it is reset each time this fragment resumes.
        TextView toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Search");

    }

    /**
     * Loads every history row in the background with getAll and hands the list to setSearchAdapter
     * on the main thread.
     */
    private void getSearchHistory() {
        class GetTasks extends AsyncTask<Void, Void, List<SearchHistoryModel>> {

            @Override
            protected List<SearchHistoryModel> doInBackground(Void... voids) {
                return DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .searchDao()
                        .getAll();
            }

            @Override
            protected void onPostExecute(List<SearchHistoryModel> tasks) {
                super.onPostExecute(tasks);
                setSearchAdapter(tasks);
            }
        }

        new GetTasks().execute();
    }

    /**
     * Looks up the rows for this key and shows them, then refreshes their timestamp if any exist
     * or inserts a new row if none do. Either path reloads the full list when it finishes.
     * Example: searching "maps" a second time finds the first row and only updates its time.
     */
    private void checkIfAlreadyHas(String key, boolean isSearch) {
        class GetTasks extends AsyncTask<Void, Void, List<SearchHistoryModel>> {

            @Override
            protected List<SearchHistoryModel> doInBackground(Void... voids) {
                return DatabaseClient
                        .getInstance(getActivity())
                        .getAppDatabase()
                        .searchDao()
                        .getSingleRecord(key);
            }

            @Override
            protected void onPostExecute(List<SearchHistoryModel> tasks) {
                super.onPostExecute(tasks);
                setSearchAdapter(tasks);
                if (tasks.size() > 0) {
                    updateTimeStampOfSearch(key, isSearch);
                } else {
                    insertHistoryInRoom(key, isSearch);
                }

            }
        }

        new GetTasks().execute();
    }

    /**
     * Creates a new adapter on each load. A click on a "PC" row restores the stored app details
     * and opens the preview straight away. A click on any other row reruns the store search. Both
     * refresh that row's timestamp.
     */
    private void setSearchAdapter(List<SearchHistoryModel> tasks) {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(getActivity(), tasks);
        rv_history.setAdapter(adapter);

        adapter.onItemClick(new SearchHistoryAdapter.OnItemClickInterface() {
            @Override
            public void onItemClick(SearchHistoryModel model) {
                if (model.getSearchType().equalsIgnoreCase("PC")) {
                    appId = model.getAppId();
                    applicationName = model.getApplicationName();
                    creatorName = model.getCreatorName();
                    appLogoUrl = model.getAppLogoUrl();
                    appIosName = model.getAppIosName();
                    appPreviecode = model.getPreviewCode();
                    navigateToPreview();
                    updateTimeStampOfSearch(model.getSearchKeyword(), false);


                } else {
                    showSearchResult(model.getSearchKeyword());
                    updateTimeStampOfSearch(model.getSearchKeyword(), true);

                }
            }
        });
    }


    /**
     * Sends the code with an empty IPAddress, plus the device and environment IDs from
     * UserPreferences, as a UTF-8 JSON body. A progress indicator stays up until either callback
     * runs.
     */
    private void updateCheckAPICall(final String previewCode) {


        JSONObject data = new JSONObject();
        try {
            data.put("AppPreviewCode", previewCode);
            data.put("IPAddress", "");
            data.put("DeviceId", UserPreferences.getDeviceId());
            data.put("EnvironmentId", UserPreferences.getEnvironmentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json", data.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The indicator is constructed with the activity before the static show call; both
        // callbacks close it with the static cancel.
        new ProgressBarCustom(getActivity());
        ProgressBarCustom.showProgress();
        RestClientForPreview.getInstance(getActivity());
        RestClientForPreview.get().getAppPreview(typedByteArray, new Callback<AppPreviewResponseModel>() {
            @Override
            public void success(AppPreviewResponseModel appPreviewResponseModel, Response response) {
                // Once the fragment is detached, the callback returns before using getActivity or
                // resources.
                if (!isAdded()) return;
                ProgressBarCustom.cancelProgress();
                // An empty or missing app id means the service rejected the code. The details are
                // stored before checkIfAlreadyHas, because a resulting insert copies them into the
                // history row.
                if (appPreviewResponseModel.getAppId() != null && appPreviewResponseModel.getAppId().toString().length() > 0) {
                    appId = appPreviewResponseModel.getAppId().toString();
                    applicationName = appPreviewResponseModel.getApplicationName();
                    creatorName = appPreviewResponseModel.getOrganization();
                    appLogoUrl = appPreviewResponseModel.getAppIcon();
                    appIosName = appPreviewResponseModel.getAppIOSName();
                    appPreviecode = previewCode.trim();
                    checkIfAlreadyHas(previewCode.trim(), false);
                    navigateToPreview();

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.wrongPreviewCode), Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (!isAdded()) return;
                ProgressBarCustom.cancelProgress();
                Toast.makeText(getActivity(), getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();


            }
        });
    }

    /**
     * Saves the preview code in UserPreferences and starts the preview loading activity with the
     * app details. The app id is parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException.
     */
    private void navigateToPreview() {

        UserPreferences.setPreviewcode(appPreviecode);
        Intent intent = new Intent();
        intent.putExtra("appId", Integer.parseInt(appId));
        intent.putExtra("applicationName", applicationName);
        intent.putExtra("creatorName", creatorName);
        intent.putExtra("appLogoUrl", appLogoUrl);
        intent.putExtra("appIosName", appIosName);
        intent.setClass(getActivity(), PreviewLoadingAnimation.class);
        startActivity(intent);

    }
}
