/*
 * Builds a contact form from template and data JSON stored in the local database, then sends an
 * email through the preview REST service when a button is pressed. onCreateView starts two
 * independent background reads. getTemplate applies the background image or colour, and
 * getMainMenuData inflates one EditText per row of the first table section and one Button per row
 * of the second. A button's Action string then drives three chained async steps: look up a
 * template id, read that action's MailView JSON, and post the message. The result is shown as the
 * configured success or failure text. The "onRefreshLocalBroadcast" action re-runs both reads.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.database.DBUtils;
import com.garrero.database.DatabaseClient;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.responseModel.EmailResponseModel;
import com.garrero.serviceConnection.RestClientForPreview;
import com.garrero.utility.NavigationManager;
import com.garrero.utility.ProgressBarCustom;
import com.garrero.utility.Utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The fields are set in onCreateView and initViews, then read later by the AsyncTask and Retrofit
 * callbacks on the main thread.
 */
public class ContactUsTemplateFragment_tId14 extends Fragment implements PreviewProgressUpdate
{
    TextView tv;
    private DBUtils dbUtils;
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    private String appId, appIosName, linkedId;
    String headerName;
    private LinearLayout parentLl; private Utils utils;
    JSONObject templatJson;

    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_contactus_tid14, container, false);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("onRefreshLocalBroadcast"));


        appId = this.getArguments().getString("appId");
        linkedId = this.getArguments().getString("linkedId");
        appIosName = this.getArguments().getString("appIosName");
        headerName = this.getArguments().getString("header");

        setHasOptionsMenu(true);
        initViews(v);
        // The two reads run as separate AsyncTasks, so the background may be applied before or
        // after the rows are built. They do not conflict: fillMainNavigationData only replaces
        // parentLl's children, while setThemeAndLayout only sets its background.
        getTemplate();
        setData();


        return v;
    }

    private void initViews(View v)
    {

        tv = (TextView) getActivity().findViewById(R.id.tv_header);

        // Integer.parseInt throws NumberFormatException when appId is null or not numeric, which
        // stops the view from being created.
        int app_id = Integer.parseInt(appId);
        downloadPreview=new DownloadPreview(getActivity(),this,app_id,appIosName,linkedId);
        navigationManager=new NavigationManager(getActivity());
        dbUtils = new DBUtils(getActivity(), "" + appId,linkedId);
        utils=new Utils(getActivity());
        parentLl= (LinearLayout) v.findViewById(R.id.mainParent);

    }


    /**
     * On refresh, both the template and the data are read again. fillMainNavigationData empties
     * parentLl first, so rows are replaced, not duplicated.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.e("CONTACT US","-------------");
            getTemplate();
            setData();
        }
    };


    @Override
    public void onProgressUpdate(float percentage)
    {

    }

    @Override
    public void onResourceDownloadingStart()
    {

    }

    @Override
    public void onDownloadCompleted(float percentage)
    {

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        MenuItem reset = menu.findItem(R.id.refresh);
        reset.setVisible(false);
    }



    /**
     * Reads the stored template JSON for this app id and link id off the main thread, then applies
     * it to parentLl on the main thread.
     */
    public void getTemplate()
    {

        class GetTasks extends AsyncTask<Void, Void, String>
        {
            @Override
            protected String doInBackground(Void... voids)
            {

                String mTemplate = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson("" + appId,linkedId);

                return mTemplate;
            }

            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);

                Log.e("=========== REsult","----------------------"+s);
                try
                {
                    // A null or malformed template makes the JSONObject constructor throw. The
                    // broad catch logs it and leaves the default background in place.
                    templatJson=new JSONObject(s);
                    setThemeAndLayout(templatJson);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();

    }


    /**
     * An empty Image string means the Color field is used. For example, Image "" with Color
     * "#FF0000" paints parentLl red. A non-empty Image is handed to dbUtils together with
     * parentLl. Both keys must exist, or a JSONException is logged and the background stays
     * unchanged.
     */
    private void setThemeAndLayout(JSONObject jsonObject)
    {
        try
        {
            JSONObject backgroundObject = jsonObject.getJSONObject("background");
            String imageUrl = backgroundObject.getString("Image");
            String backgroundColor = backgroundObject.getString("Color");

            if (imageUrl.length() > 0)
            {
                dbUtils.getImageDataFromResource(imageUrl, parentLl);
            }
            else
            {
                parentLl.setBackgroundColor(Color.parseColor(backgroundColor));
            }



        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void setData()
    {
        getMainMenuData();
    }

    /**
     * Loads the screen's data JSON for this app id and link id in the background, then builds the
     * form from it on the main thread.
     */
    public void getMainMenuData()
    {

        class GetTasks extends AsyncTask<Void, Void, String>
        {
            @Override
            protected String doInBackground(Void... voids)
            {

                Log.e("-------------- AppId","-------------"+appId);
                Log.e("-------------- LinkedId","-------------"+linkedId);
                String mDataJson = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getDataJson("" + appId,linkedId);

                return mDataJson;
            }

            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);

                // Building stops here once the fragment is detached, because
                // fillMainNavigationData needs getActivity() to inflate rows.
                if (!isAdded()) return;
                Log.e("-------------- result","-------------"+s);
                // An empty data string, or no stored row (null), leaves the layout as it is.
                if (s != null && s.length() > 0)
                {
                    fillMainNavigationData(s);
                }
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();

    }


    /**
     * Rebuilds the form from scratch. parentLl is emptied first so that a refresh does not append
     * a second set of rows. A JSONException at any point stops building, and the views added so
     * far stay on screen.
     */
    private void fillMainNavigationData(String JsonData)
    {
        parentLl.removeAllViews();
        try
        {
            JSONObject jsonObj = new JSONObject(JsonData);
            String title = jsonObj.getString("Title");
            // The data's Title replaces the activity header text.
            tv.setText(title);
            JSONObject tableView = jsonObj.getJSONObject("TableView");
            JSONArray sections = tableView.getJSONArray("TableSections");

            // getJSONObject throws JSONException for a missing index instead of returning null, so
            // an empty TableSections array ends in the catch block.
            JSONObject object = sections.getJSONObject(0);
            if (object != null)
            {
                JSONArray tableRows = object.getJSONArray("TableRows");

                for (int j = 0; j < tableRows.length(); j++)
                {
                    JSONObject rowObj = tableRows.getJSONObject(j);

                    // Each row is inflated separately with no parent, giving it its own view
                    // before it is added to parentLl.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.custom_editview, null);
                    EditText et_cont = (EditText) view.findViewById(R.id.edt_edt);

                     // IsMultiline is read with getBoolean, so it must be present on every row.
                     // Multiline rows are passed to utils.setHeightAndWidth with 0 and 120, while
                     // single-line rows keep the layout's size.
                     boolean multiline = rowObj.getBoolean("IsMultiline");
                    if(multiline==true)
                    {
                        utils.setHeightAndWidth(0,120,et_cont);
                    }

                    // The tag records whether a field is required: "1" when IsMandatory is true,
                    // and "0" when it is false or absent.
                    if(rowObj.has("IsMandatory"))
                    {
                        boolean isManadatory=rowObj.getBoolean("IsMandatory");

                       if(isManadatory)
                       {
                           et_cont.setTag("1");
                       }
                       else
                       {
                           et_cont.setTag("0");
                       }
                    }else
                    {
                        et_cont.setTag("0");
                    }

                    String backgroundcolor = rowObj.getString("BackgroundColor");
                    // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB"
                    // or "#AARRGGBB".
                    et_cont.setBackgroundColor(Color.parseColor(backgroundcolor));
                    String textColor = rowObj.getString("TextColor");
                    et_cont.setTextColor(Color.parseColor(textColor));
                    String text = rowObj.getString("Text");
                    // The row text is set as a hint, so the field starts empty and shows the label
                    // only until the user types.
                    et_cont.setHint(text);

                    parentLl.addView(view);

                }


                // The second section supplies the buttons. If it is missing, a JSONException is
                // thrown after the input rows are already on screen.
                JSONObject object2 = sections.getJSONObject(1);
                JSONArray buttonsArray= object2.getJSONArray("TableRows");

                for(int k=0; k<buttonsArray.length();k++)
                {
                    JSONObject rowObj = buttonsArray.getJSONObject(k);
                    View view = getActivity().getLayoutInflater().inflate(R.layout.custom_button, null);
                    Button btn = (Button) view.findViewById(R.id.btn);

                    boolean multiline = rowObj.getBoolean("IsMultiline");
                    if(multiline==true)
                    {
                        utils.setHeightAndWidth(0,120,btn);
                    }

                    // Declared final so the click listener can capture it. The same string is also
                    // stored as the button's tag.
                    final String action = rowObj.getString("Action");
                    btn.setTag(action);

                    // Only the first button gets a top padding, of 10 pixels, which sets it apart
                    // from the input rows above.
                    if(k==0)
                    {
                        btn.setPadding(0,10,0,0);
                    }

                    String backgroundcolor = rowObj.getString("BackgroundColor");
                    btn.setBackgroundColor(Color.parseColor(backgroundcolor));
                    String textColor = rowObj.getString("TextColor");
                    btn.setTextColor(Color.parseColor(textColor));
                    String text = rowObj.getString("Text");
                    btn.setText(text);

                    btn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Starts the chain of getTmplateId, then getEmailData, then
                            // sendEmailApiCall, for this button's action.
                            getTmplateId(action);
                        }
                    });

                    parentLl.addView(view);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a template id for the action and app id in the background. The id only decides
     * whether to continue; the action itself is what gets passed on to getEmailData.
     */
    public void getTmplateId(final String action)
    {
        Log.e("ACTION ","--------"+action+"-----"+" "+appId);
        class GetTasks extends AsyncTask<Void, Void, String>
        {
            @Override
            protected String doInBackground(Void... voids)
            {

                return DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplatId("" + action, appId);
            }

            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);

                Log.e("TID ","--------"+s);
                // A null result or the string "-1" ends the chain with no message. Any other id,
                // such as "14", goes on to load the mail data.
                if (s != null && !"-1".equals(s))
                {
                    getEmailData(action);

                }

            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();

    }

    /**
     * The action string takes the place of linkedId in getDataJson, so the mail settings are read
     * from the row stored under that action for this app.
     */
    public void getEmailData(final String action)
    {
        Log.e("------- EMAIL DATA","------------"+action+"-------"+" "+appId);
        class GetTasks extends AsyncTask<Void, Void, String>
        {
            @Override
            protected String doInBackground(Void... voids)
            {

                String mData = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getDataJson("" + appId, action);

                return mData;
            }

            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);

                Log.e("TELL","FRIEND"+s);
                // An empty or missing row does nothing. A MailView missing any of the seven keys
                // throws JSONException, which is logged, and no request is sent.
                if (s != null && s.length() > 0)
                {
                    try
                    {
                        JSONObject mailView = new JSONObject(s).getJSONObject("MailView");

                        String to = mailView.getString("Recipient");
                        String subject = mailView.getString("Subject");
                        String emailBody = mailView.getString("Body");
                        String deliveryMail = mailView.getString("DeliveryMail");
                        String FailureMsg = mailView.getString("FailureMsg");
                        String sendEmailUrl = mailView.getString("SendEmailUrl");
                        String message = mailView.getString("Message");

                        // Body becomes the request's Message field. FailureMsg and Message are
                        // passed on as the texts to show once the service replies.
                        sendEmailApiCall(to, subject, emailBody,deliveryMail,FailureMsg,sendEmailUrl,message);

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }

            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();

    }

    /**
     * Posts To, Subject and Message, with empty Cc and Bcc, as UTF-8 JSON through the preview
     * client, showing a progress dialog until either callback runs. FailureMsg and message are
     * final so the anonymous callback can use them.
     */
    private void sendEmailApiCall(String to, String subject, String emailBody, String deliveryMail, final String FailureMsg, String sendEmailUrl, final String message)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("To", to);
            json.put("Cc", "");
            json.put("Subject", subject);
            json.put("Message", emailBody);
            json.put("Bcc", "");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        TypedByteArray byt = null;
        try
        {
            byt = new TypedByteArray("application/json", json.toString().getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }
        ProgressBarCustom custom = new ProgressBarCustom(getActivity());
        custom.showProgress();

        RestClientForPreview.getInstance(getActivity());
        RestClientForPreview.get().Email(byt, new Callback<EmailResponseModel>()
        {
            @Override
            public void success(EmailResponseModel responceData, Response response)
            {
                ProgressBarCustom.cancelProgress();
                // The dialog is cancelled before the isAdded check, so it closes even when the
                // reply arrives after the fragment has left its activity.
                if (!isAdded()) return;

                boolean isSuccess = responceData.getIsSuccess();

                // A reply with IsSuccess false shows the configured failure text; any other reply
                // shows the configured success message.
                if (!isSuccess)
                {
                    ProgressBarCustom.customDialog(getActivity(), FailureMsg, false);
                }

                else
                {
                    ProgressBarCustom.customDialog(getActivity(), message, false);
                }

            }


            @Override
            public void failure(RetrofitError error)
            {
                ProgressBarCustom.cancelProgress();
                if (!isAdded()) return;

                // Network or HTTP errors show the app's generic error string, not the template's
                // FailureMsg.
                String  errorMessage= getResources().getString(R.string.ErrorMessage);
                Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG);
                toast.show();
            }
        });

    }

}
