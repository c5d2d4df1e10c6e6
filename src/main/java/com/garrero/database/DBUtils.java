/*
 * Loads a stored image for a screen and shows it on a view, in two chained background steps.
 * setImageBitmap reads the template JSON saved for the constructor's appId and screenId, takes the
 * "Image" name from the object under a caller-given key, and passes it to
 * getImageDataFromResource. That method fetches base64 image data by name and app id, decodes it
 * with Utils and sets it as the view's image or background depending on the view's type. Both
 * steps query the database in doInBackground and touch the view only in onPostExecute, on the main
 * thread.
 */
package com.garrero.database;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.garrero.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DBUtils {
    private Context mContext;

    String appId = "";
    String screenId = "";

    /**
     * The two ids stay fixed for the object's life and scope every lookup both methods make.
     */
    public DBUtils(Context context, String appID, String screenID) {
        mContext = context;
        appId = appID;
        screenId = screenID;
    }


    /**
     * A null template, a missing key or a missing "Image" field ends the chain: the JSONException
     * is printed and the view keeps its look. Example: key "Header" with template
     * {"Header":{"Image":"Logo"}} passes "Logo" on.
     */
    public void setImageBitmap(final View view, final String key) {
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .previewDataAndTemplateDao()
                        .getTemplateJson(appId + "", screenId);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result!=null)
                    try {
                        JSONObject templateItemObject = new JSONObject(result);
                        JSONObject HeaderObj = templateItemObject.getJSONObject(key);
                        String templateName = HeaderObj.getString("Image");
                        getImageDataFromResource(templateName, view);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }
        new GetTasks().execute();
    }

    /**
     * Can be called directly with a name; the lookup receives it lowercased, so "Logo" is searched
     * as "logo".
     */
    public void getImageDataFromResource(final String imageName, final View view) {
        class GetTasks extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Log.e("===========", "========== imageName Below" + imageName);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return DatabaseClient
                        .getInstance(mContext)
                        .getAppDatabase()
                        .previewResourceDao()
                        .getImageData(imageName.toLowerCase(), appId);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Null or empty data leaves the view unchanged.
                if ((result != null) && (result.length() > 0)) {
                    Utils utils = new Utils(mContext);
                    // The first matching type wins: ImageView and its subclasses get the bitmap as
                    // their image, the listed layout and navigation types get it as background,
                    // and other views are left unchanged.
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(utils.convertBase64ToImage(result));
                    } else if (view instanceof NavigationView) {
                        view.setBackground(
                                new BitmapDrawable(utils.convertBase64ToImage(result)));
                    } else if (view instanceof CoordinatorLayout) {
                        view.setBackground(
                                new BitmapDrawable(utils.convertBase64ToImage(result))
                        );
                    } else if (view instanceof FloatingActionButton) {
                        ((FloatingActionButton) view).setImageBitmap(utils.convertBase64ToImage(result));
                    } else if (view instanceof RecyclerView) {
                        view.setBackground(new BitmapDrawable(utils.convertBase64ToImage(result)));

                    } else if (view instanceof LinearLayout) {
                        view.setBackground(new BitmapDrawable(utils.convertBase64ToImage(result)));
                    }
                }
            }
        }
        new GetTasks().execute();
    }

}
