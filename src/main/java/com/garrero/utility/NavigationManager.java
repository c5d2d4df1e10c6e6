/*
 * Turns a tab selection into a screen. getTmplateId looks up the template id for a linked id and
 * app id on a background thread, then on the main thread switches on that id. The result is one
 * of: a fragment swapped into R.id.rl_container, another activity started, a browser or mail app
 * opened, or an exit prompt. Each fragment opener packs appId, linkedId, appIosName and header
 * into a Bundle and, except for the preview home screen, adds the swap to the back stack. Ids "36"
 * and "10" take a second database read through getData, which builds a view or mail intent from
 * stored JSON. All work goes through the Activity held in context, so calls must come from a live
 * Activity whose layout holds rl_container.
 */
package com.garrero.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garrero.R;
import com.garrero.actionEvents.CustomCameraActivity;
import com.garrero.actionEvents.home.HomeActivity;
import com.garrero.actionEvents.preview.previewFragment.AboutTheAppFragment;
import com.garrero.actionEvents.preview.previewFragment.ContactUsTemplateFragment_tId14;
import com.garrero.actionEvents.preview.previewFragment.ContactusPreview;
import com.garrero.actionEvents.preview.previewFragment.EventCalendar_tId19;
import com.garrero.actionEvents.preview.previewFragment.HtmlEditorWithHeaderTemplate06;
import com.garrero.actionEvents.preview.previewFragment.HtmlWithSingleButtonTemplate_tId03;
import com.garrero.actionEvents.preview.previewFragment.MapViewTemplate_tId9;
import com.garrero.actionEvents.preview.previewFragment.PhotoGellaryTemplateFragment_tId8;
import com.garrero.actionEvents.preview.previewFragment.PreviewAppRootFragment;
import com.garrero.actionEvents.preview.previewFragment.RSSNewsTemplate_tId24;
import com.garrero.actionEvents.preview.previewFragment.SimpleListTemplate_tId4;
import com.garrero.actionEvents.preview.previewFragment.WebViewTemplate_tId7;
import com.garrero.database.DatabaseClient;
import com.garrero.userPreferences.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicking on the Different Tabs accordingly to the Template id open for the different activity/Fragment
 */
public class NavigationManager {
    /**
     * The host Activity. It is the Context for database access and intents, supplies the
     * FragmentManager for every transaction, and is finished when the user confirms exit.
     */
    private Activity context;

    /**
     * Keeps the given Activity for the life of this object; nothing here replaces it later.
     */
    public NavigationManager(Activity context) {
        this.context = context;
    }

    /**
     * Fetching template Id for the particular tab click
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param headerName
     */
    public void getTmplateId(final String linkedId, final String appId, final String appIosName, final String headerName) {
        // Local AsyncTask: the lookup runs off the main thread and the switch runs in
        // onPostExecute on the main thread, where fragment transactions and startActivity are
        // called. Each call to getTmplateId builds and runs a new task.
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                // linkedId is prefixed with an empty string so the DAO gets a String; the returned
                // value is the template id that drives the switch in onPostExecute.
                return DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .previewDataAndTemplateDao().getTemplatId("" + linkedId, appId);
            }

            @Override
            protected void onPostExecute(String templateId) {
                super.onPostExecute(templateId);
                Log.e("=============TID","---------NAVIGATION MANSGER"+templateId);
                // A null id skips the switch, since switching on a null String throws
                // NullPointerException. An id that matches no case, such as "5", leaves the screen
                // unchanged.
                if (null!=templateId&&templateId!="-1"){
                    // Some ids share a screen: "15" opens the same photo gallery as "8", and "33"
                    // the same web view as "7".
                    switch (templateId)
                    {
                        case "MAD001":
                            aboutTheApp(appId,linkedId,appIosName, headerName);
                            break;
                        case "MAD002":
                            openContactUs();
                            break;
                        case "MAD003":
                            backPressedFromSidePanel();
                            break;
                        // templateId is passed as the third argument, so getData receives "36" as
                        // tId and takes its browser branch instead of the mail branch.
                        case "36":
                            openTemplateId_36(appId,linkedId, templateId);
                            break;
                        case "4":
                            openTemplateId_04(appId, linkedId, appIosName, headerName);
                            break;
                        case "7":
                            openTemplateId_07(appId, linkedId, appIosName, headerName);
                            break;
                        case "9":
                            openTemplateId_09(appId, linkedId, appIosName, headerName);
                            break;
                        case "8":
                            openTemplateId_08(appId, linkedId, appIosName, headerName);
                            break;
                        case "14":
                            openTemplateId_14(appId, linkedId, appIosName, headerName);
                            break;
                        case "24":
                            openTemplateId_24(appId, linkedId, appIosName, headerName);
                            break;
                        case "15":
                            openTemplateId_08(appId, linkedId, appIosName, headerName);
                            break;
                        case "33":
                            openTemplateId_07(appId, linkedId, appIosName, headerName);
                            break;
                        case "6":
                            openTemplateId_06(appId, linkedId, appIosName, headerName);
                            break;
                        case "3":
                            openTemplateId_03(appId, linkedId, appIosName, headerName);
                            break;
                        case "22":
                            openCamera_tId22(appId, linkedId, appIosName, headerName);
                            break;
                        // Opens a mail app, not a fragment; the work happens in getData after a
                        // second database lookup.
                        case "10":
                            opemMail_tId10(appId, linkedId, appIosName, headerName);
                            break;
                        // Replaces the content with the preview root screen; the four arguments
                        // are passed on, but that method reads its values from UserPreferences.
                        case "100":
                            addPreviewHomeFragment(appId, linkedId, appIosName, headerName);
                            break;
                        case "19":
                            openTemplateId_19(appId, linkedId, appIosName, headerName);
                            break;
                    }
                }
            }
        }
        // Starts the lookup; this method returns before any screen has changed.
        new GetTasks().execute();
    }

    private void openContactUs() {
        // Unlike the template openers, this fragment gets no arguments Bundle.
        ContactusPreview cpf=new ContactusPreview();
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, cpf);
        // Adding to the back stack lets the back key bring back the replaced fragment instead of
        // leaving the Activity.
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    private void backPressedFromSidePanel() {
        // Leaving through the side panel asks first; false means that on YES the Activity only
        // finishes, without starting HomeActivity.
        Log.e("=============FINISH","---------NAVIGATION MANSGER");
        onExitPermissionAsk(false);
    }

    /**
     * Opening the Simple List Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_04(String appId, String linkedId, String appIosName, String header) {
        // Same steps as every template opener below: new fragment, a Bundle with the keys appId,
        // linkedId, appIosName and header, replace in rl_container, push to the back stack,
        // commit.
        Fragment customListTemplateFragment = new SimpleListTemplate_tId4();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the WebView Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_07(String appId, String linkedId, String appIosName, String header) {
        // Web view template; also reached for id "33".
        Fragment customListTemplateFragment = new WebViewTemplate_tId7();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * The third parameter carries the template id, not an iOS name; getData compares it with "36"
     * to decide to open a browser.
     */
    private void openTemplateId_36(String appId, String linkedId, String appIosName) {
        getData(appId, linkedId, appIosName);
    }


    /**
     * Opening the Map View Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_09(String appId, String linkedId, String appIosName, String header) {
        // Map view template, given the same four Bundle keys.
        Fragment customListTemplateFragment = new MapViewTemplate_tId9();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the Photo Gallery Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_08(String appId, String linkedId, String appIosName, String header) {
        // Photo gallery template; also reached for id "15".
        Fragment customListTemplateFragment = new PhotoGellaryTemplateFragment_tId8();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the ContactUS Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_14(String appId, String linkedId, String appIosName, String header) {
        // Contact-us template with the four Bundle keys. It differs from openContactUs, which
        // sends no arguments.
        Fragment customListTemplateFragment = new ContactUsTemplateFragment_tId14();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the RSS Feed
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_24(String appId, String linkedId, String appIosName, String header) {
        // RSS news template with the four Bundle keys.
        Fragment customListTemplateFragment = new RSSNewsTemplate_tId24();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the HTML page with header
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_06(String appId, String linkedId, String appIosName, String header) {
        // HTML-with-header template with the four Bundle keys.
        Fragment customListTemplateFragment = new HtmlEditorWithHeaderTemplate06();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the HTML with single button Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_03(String appId, String linkedId, String appIosName, String header) {
        // HTML-with-single-button template with the four Bundle keys.
        Fragment customListTemplateFragment = new HtmlWithSingleButtonTemplate_tId03();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Requesting the needed permissions and opening the custom Camera
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openCamera_tId22(String appId, String linkedId, String appIosName, String header) {
        // Only one permission request can be pending, so the missing ones are asked for together.
        List<String> missing = new ArrayList<>();
        //Check Camera permission
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // When the system reports that a rationale should be shown, nothing is added, so that
            // permission is left out of the request below.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.CAMERA)) {
            } else {
                // A permission not granted and not flagged for rationale joins the list for the
                // single combined request.
                missing.add(Manifest.permission.CAMERA);
            }
        }
        //Check Reading permission
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
            } else {
                missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        //Check Storage permission
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            } else {
                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        // An empty list means nothing needs asking, and requestPermissions is skipped.
        if (!missing.isEmpty()) {
            // The request is asynchronous; this method does not wait for the user's answer before
            // going on.
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), 121);
        }
        //open camera
        Intent intent = new Intent();
        // The camera activity gets the same four values as extras, under the same keys the
        // fragments read from their Bundles.
        intent.putExtra("appId",appId);
        intent.putExtra("linkedId",linkedId);
        intent.putExtra("header", header);
        intent.putExtra("appIosName",appIosName);
        intent.setClass(context, CustomCameraActivity.class);
        // Started right after the permission request, whatever the user answers to it.
        context.startActivity(intent);

    }

    /**
     * Opening the mail client
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void opemMail_tId10(String appId, String linkedId, String appIosName, String header) {
        // An empty tId sends getData to its mail branch; any value other than "36" would do the
        // same.
        getData(appId, linkedId, "");
    }
    /**
     * Fetching JSon structure to open Email and Browser
     *
     * @param app_id
     * @param linked_id
     * @param tId
     */
    public void getData(final String app_id, final String linked_id, final String tId) {
        // Same two-step pattern as getTmplateId: the DAO read runs in the background, and the JSON
        // is handled in onPostExecute on the main thread, where startActivity and Toast are
        // called.
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                // app_id gets the empty-string prefix and linked_id is passed as is; the result is
                // the stored JSON text for this tab.
                return DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .previewDataAndTemplateDao().getDataJson("" + app_id, linked_id);
            }

            @Override
            protected void onPostExecute(String jsonData) {
                super.onPostExecute(jsonData);
                // Compared without case, so only "36" selects the browser path. Every other tId,
                // including the empty one from opemMail_tId10, falls to the mail path.
                if (tId.equalsIgnoreCase("36")) {
                    // A JSON parse failure, a missing HtmlUrl or a failed launch is caught here,
                    // and the current screen stays as it is with a message.
                    try {
                        // getString throws JSONException if HtmlUrl is absent, which the catch
                        // below turns into the error toast.
                        String url = new JSONObject(jsonData).getString("HtmlUrl");
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        // ACTION_VIEW with a web URI lets the system pick a browser; an
                        // ActivityNotFoundException when none exists lands in the same catch.
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(mIntent);
                    } catch (Exception e) {
                        Toast.makeText(context, context.getResources().getString(R.string.ErrorMessage), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An empty JSON string skips the mail path and shows no message.
                    if (jsonData.length() > 0) {
                        JSONObject mObject;
                        try {
                            // The mail fields sit in a nested MailView object. A missing one
                            // throws JSONException and ends in the stack trace below, with no
                            // toast.
                            mObject = new JSONObject(jsonData).getJSONObject("MailView");
                            String  recipient,messageSubject,mailContent;
                            recipient=mObject.getString("Recipient");
                            messageSubject=mObject.getString("Subject");
                            mailContent=mObject.getString("Body");
                            // These two reads keep no value but still throw when DeliveryMail or
                            // FailureMsg is missing, so both keys must exist for the mail app to
                            // open.
                            mObject.getString("DeliveryMail");
                            mObject.getString("FailureMsg");
                            try {
                                Intent mailIntent= new Intent(Intent.ACTION_SENDTO);
                                // ACTION_SENDTO with a bare mailto: URI limits handlers to mail
                                // apps; recipient, subject and body travel as extras.
                                mailIntent.setData(Uri.parse("mailto:"));
                                mailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] {recipient});
                                mailIntent.putExtra(Intent.EXTRA_SUBJECT,messageSubject);
                                mailIntent.putExtra(Intent.EXTRA_TEXT,mailContent);
                                context.startActivity(mailIntent);
                            } catch (ActivityNotFoundException e)
                            {
                                // Raised when no activity handles the SENDTO intent; the user sees
                                // this toast instead of a crash.
                                Toast.makeText(context,"There are no email client installed on your device.",
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Malformed or incomplete mail JSON only logs the trace; the screen
                            // does not change.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs the task; its result arrives later on the main thread.
        new GetTasks().execute();
    }

    /**
     * when app id is matched with the preview mode and templateId=100 then initiate fragment of preview App HOme fragment
     **/
    private void addPreviewHomeFragment(String appId, String linkedId, String appIosName, String header) {
        // The preview root screen is built from the stored preview app values in UserPreferences,
        // not from this method's parameters. appId is stored as an int here, while the template
        // openers store it as a String.
        Fragment previewRootAppFragment = new PreviewAppRootFragment();
        Bundle previewHomeBundle=new Bundle();
        previewHomeBundle.putInt("appId", UserPreferences.getPreviewAppid());
        previewHomeBundle.putString("appName", UserPreferences.getPreviewAppName());
        previewHomeBundle.putString("appIosName", UserPreferences.getPreviewAppIosName());
        previewHomeBundle.putString("actionBarColor", UserPreferences.getPreviewActionbarColor());
        previewRootAppFragment.setArguments(previewHomeBundle);
        //Replace fragment
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, previewRootAppFragment);
        // No addToBackStack here, so back does not restore the fragment this one replaces.
        mFragmentTransaction.commit();
    }

    /**
     * getting permission from user for final confirmation for exit or not
     */
    public void onExitPermissionAsk(final boolean isHomePageNavigation) {
        final Dialog dialog = new Dialog(context);
        // FEATURE_NO_TITLE has to be requested before setContentView, which is why it comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Taps outside do not close the dialog, but setCancelable is not changed, so the back key
        // can still dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_update_ask);
        TextView txtDialogMessage = (TextView) dialog.findViewById(R.id.txtDialogMessage);
        txtDialogMessage.setText(context.getResources().getString(R.string.exitFromPreviewMessage));
        Button btnDialogClose = (Button) dialog.findViewById(R.id.btnDialogOk);
        // The layout's OK button is reused as YES.
        btnDialogClose.setText("YES");
        btnDialogClose.setTextColor(context.getResources().getColor(R.color.colorBlack));
        btnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // When true, HomeActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which clears
                // activities above an existing HomeActivity in the task; the side-panel exit
                // passes false.
                if (isHomePageNavigation){
                    Intent mHomeIntent = new Intent(context, HomeActivity.class);
                    mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mHomeIntent);
                }
                // On YES the host Activity finishes in both cases.
                context.finish();
            }
        });

        // The layout's cancel button becomes NO and only closes the dialog, leaving the Activity
        // running.
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText("NO");
        cancel.setTextColor(context.getResources().getColor(R.color.colorBlack));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opening About the App Page
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void aboutTheApp(String appId, String linkedId, String appIosName, String header) {
        // About screen. Besides the four usual keys, it carries the preview code from
        // UserPreferences as appPreviewCode.
        Fragment aboutAppFragment = new AboutTheAppFragment();
        Bundle aboutAppFragmentBundle = new Bundle();
        aboutAppFragmentBundle.putString("appId", appId);
        aboutAppFragmentBundle.putString("linkedId", linkedId);
        aboutAppFragmentBundle.putString("appIosName", appIosName);
        aboutAppFragmentBundle.putString("header", header);
        aboutAppFragmentBundle.putString("appPreviewCode", UserPreferences.getPreviewcode());
        aboutAppFragment.setArguments(aboutAppFragmentBundle);
        //Replace fragment
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, aboutAppFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Opening the Event Calendar Template
     *
     * @param appId
     * @param linkedId
     * @param appIosName
     * @param header
     */
    private void openTemplateId_19(String appId, String linkedId, String appIosName, String header) {
        // Event calendar template, reached for id "19", with the same Bundle keys and back-stack
        // handling as the others.
        Fragment customListTemplateFragment = new EventCalendar_tId19();
        Bundle mbundle= new Bundle();
        mbundle.putString("appId",appId);
        mbundle.putString("linkedId",linkedId);
        mbundle.putString("appIosName",appIosName);
        mbundle.putString("header",header);
        customListTemplateFragment.setArguments(mbundle);
        FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.rl_container, customListTemplateFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * Manually hide keyboard
     */
    public void hideKeyboard(Activity activity){
        // The input method service comes from the given activity, which need not be the one held
        // in context.
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = activity.getCurrentFocus();
        // With no focused view, a fresh View stands in so getWindowToken can be called instead of
        // throwing on null.
        if (v == null)
            v = new View(activity);
        // Flags value 0 asks for no special hide options.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                0);
    }

}
