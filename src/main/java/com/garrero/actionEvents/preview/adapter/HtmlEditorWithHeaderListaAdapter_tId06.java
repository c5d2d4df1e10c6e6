/*
 * Builds one card per object in a JSON array. Each card shows an optional heading from "Text", a
 * web page loaded from "ExternalUrl", and optional text and background colours. The length of the
 * array decides two things: the layout, which has a double header when there is more than one
 * entry, and which of the two WebViews is visible. A missing key or a bad colour is caught and
 * printed, and the rest of that card's setup is skipped. A listener can be stored through
 * onItemClick.
 */
package com.garrero.actionEvents.preview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.database.DBUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlEditorWithHeaderListaAdapter_tId06 extends RecyclerView.Adapter<HtmlEditorWithHeaderListaAdapter_tId06.TasksViewHolder> {
    private Context mCtx;
    String TextColor,fontSize,FontName,cellHighlightedColor,CellImage,CellColor,tableRowHeight;
    private JSONArray dataJsonArray;
    JSONArray cell_jsonArray;
    JSONObject cellTemplatJobject;
    DBUtils db;
    LinearLayout.LayoutParams layoutParams;
    OnItemClickInterface onItemClickInterface;


    /**
     * The JSONArray is kept by reference, and both the item count and each bind read from it.
     */
    public HtmlEditorWithHeaderListaAdapter_tId06(Context ctx, JSONArray arr) throws JSONException {
        this.mCtx = ctx;
        this.dataJsonArray = arr;

    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout depends on the number of entries, not on the position, so all rows in one
        // adapter share a layout.
        if (dataJsonArray.length()>1){
            view = LayoutInflater.from(mCtx).inflate(R.layout.cell_item_html_with_doubleheader, parent, false);
        }else {
            view = LayoutInflater.from(mCtx).inflate(R.layout.cell_item_html_with_header, parent, false);
        }

        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        try {
            final JSONObject jsonObject = dataJsonArray.getJSONObject(position);
            // An empty "Text" value hides both the heading and its separator, so a recycled card
            // shows neither.
            if (jsonObject.getString("Text").length()>0) {
                holder.tv_text.setVisibility(View.VISIBLE);
                holder.seprator.setVisibility(View.VISIBLE);
                holder.tv_text.setText(jsonObject.getString("Text"));
            }else {
                holder.tv_text.setVisibility(View.GONE);
                holder.seprator.setVisibility(View.GONE);
            }

            holder.webView.getSettings().setJavaScriptEnabled(true);
            // Each link is loaded into the same WebView, and the method returns true, so
            // navigation stays inside the card.
            holder.webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    view.loadUrl(url);
                    return true;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }});
            holder.webView.getSettings().setJavaScriptEnabled(true);
            // The page is loaded on every bind, so a recycled card reloads the URL for its new
            // position.
            holder.webView.loadUrl(jsonObject.getString("ExternalUrl"));

            //simple webview code

            holder.simplewebView.getSettings().setJavaScriptEnabled(true);
            holder.simplewebView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    view.loadUrl(url);
                    return true;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }});
            holder.simplewebView.getSettings().setJavaScriptEnabled(true);
            holder.simplewebView.loadUrl(jsonObject.getString("ExternalUrl"));

            // Both WebViews load the same URL, and this check keeps exactly one of them visible,
            // matching the layout chosen in onCreateViewHolder.
            if(dataJsonArray.length()>1) {
                Log.e("=========DEV", "----------DOUBLE");
                holder.simplewebView.setVisibility(View.VISIBLE);
                holder.webView.setVisibility(View.GONE);
            }else {
                Log.e("=========DEV", "----------SINGLE");
                holder.webView.setVisibility(View.VISIBLE);
                holder.simplewebView.setVisibility(View.GONE);
            }

            // Only values longer than 6 characters are applied, so "#FF0000" is used and "FF0000"
            // is skipped. parseColor throws IllegalArgumentException on a bad value, which the
            // catch below turns into skipping the rest of that cell's setup.
            if (jsonObject.getString("TextColor").length()>6){
                holder.tv_text.setTextColor(Color.parseColor(jsonObject.getString("TextColor")));
            }


            // Any non-empty background value is parsed, and a bad one is caught the same way. An
            // empty one clears the colour a recycled cell kept.
            if (jsonObject.getString("BackgroundColor").length()>0){
                holder.cell_ll.setBackgroundColor(Color.parseColor(jsonObject.getString("BackgroundColor")));
            }else {
                holder.cell_ll.setBackground(null);
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Each object in the array becomes one card, so an empty array shows nothing.
        return dataJsonArray.length();
    }

    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_text,seprator;
        WebView webView,simplewebView;
        LinearLayout cell_ll;
        public TasksViewHolder(View view) {
            super(view);
            tv_text = (TextView) view.findViewById(R.id.textView);
            seprator = (TextView) view.findViewById(R.id.seprator);
            cell_ll = (LinearLayout) view.findViewById(R.id.cell_ll);
            webView = (WebView) view.findViewById(R.id.webView);
            simplewebView = (WebView) view.findViewById(R.id.simplewebView);
            cell_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            JSONObject jsonObject;
            try {
                jsonObject = dataJsonArray.getJSONObject(getAdapterPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public interface OnItemClickInterface{
        void onItenClick(String value,String text);
    }

    public void onItemClick(OnItemClickInterface onItemClickInterface){
        this.onItemClickInterface = onItemClickInterface;
    }
}
