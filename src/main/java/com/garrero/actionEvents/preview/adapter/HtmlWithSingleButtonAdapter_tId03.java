/*
 * Shows a JSON array of row objects as a RecyclerView list, one row per entry. Each row's "Text"
 * decides whether a WebView loads it as a page or a TextView shows it as plain text. Plain-text
 * rows with a non-empty "Action" show an arrow icon and pass that action to the callback
 * registered through onItemClick when the text is tapped. "TextColor" and "BackgroundColor" set
 * the row's colours. A missing key or a colour string that Color.parseColor rejects is logged and
 * ends binding for that row.
 */
package com.garrero.actionEvents.preview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.database.DBUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlWithSingleButtonAdapter_tId03 extends RecyclerView.Adapter<HtmlWithSingleButtonAdapter_tId03.TasksViewHolder> {

    private Context mCtx;
    private JSONArray dataJsonArray;
    OnItemClickInterface onItemClickInterface;
    JSONObject cellTemplatJobject;
    JSONArray cell_jsonArray;
    LinearLayout.LayoutParams layoutParams;
    String tableRowHeight,CellColor,fontSize,FontName,TextColor,cellHighlightedColor;
    String CellImage;
    DBUtils db;
    /**
     * Keeps the array reference, which every bind and getItemCount read directly by position.
     */
    public HtmlWithSingleButtonAdapter_tId03(Context mCtx, JSONArray dataJsonArray ) throws JSONException {
        this.mCtx = mCtx;
        this.dataJsonArray = dataJsonArray;

    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_cell_textview, and the holder caches the text, web, icon and
        // spacer views found in it.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_cell_textview, parent, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        try {
            // getJSONObject and getString throw JSONException when a key is absent, so a row
            // lacking "Text", "Action", "TextColor" or "BackgroundColor" stops binding at that key
            // and keeps the steps already applied.
            JSONObject listData = dataJsonArray.getJSONObject(position);

            // Empty text hides only the text view, so the web view keeps the visibility that the
            // holder's previous binding gave it.
            if(listData.getString("Text").length()>0) {
                // URL text is shown in the web view, anything else as plain text
                if (isTextIsUrl(listData.getString("Text"))) {
                    holder.webView.setVisibility(View.VISIBLE);
                    holder.tv_text.setVisibility(View.GONE);
                    holder.webView.getSettings().setJavaScriptEnabled(true);
                    // Returning true after loadUrl marks each link followed inside the page as
                    // handled, so it loads in this same WebView.
                    holder.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                        public void onPageFinished(WebView view, String url) {

                        }

                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        }
                    });
                    holder.webView.getSettings().setJavaScriptEnabled(true);
                    holder.webView.loadUrl(listData.getString("Text"));
                } else {
                    holder.tv_text.setVisibility(View.VISIBLE);
                    holder.tv_text.setText(listData.getString("Text"));
                    holder.webView.setVisibility(View.GONE);
                    if(listData.getString("Action").length()>0) {
                        holder.back_icon.setVisibility(View.VISIBLE);
                        // The listener reads "Action" again at tap time from the row object
                        // captured here, and it always passes an empty string as the text
                        // argument.
                        holder.tv_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(listData.getString("Action").length()>0) {
                                        onItemClickInterface.onItenClick(listData.getString("Action"),"");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }else {
                        holder.back_icon.setVisibility(View.GONE);
                        // Holders are recycled, so clearing the listener stops a row with no
                        // action from keeping the click handler of the row this holder showed
                        // before.
                        holder.tv_text.setOnClickListener(null);
                    }
                }
            }else{
                holder.tv_text.setVisibility(View.GONE);

            }

            // Only the second row (position 1) shows the blank-space view, and every other row
            // hides it.
            if(position==1){
                holder.tv_maintainBlankSpace.setVisibility(View.VISIBLE);;
            }else {
                holder.tv_maintainBlankSpace.setVisibility(View.GONE);
            }
            // The colour is applied only when the string is longer than six characters. For
            // example, "#FF0000" (7) is applied and "FF0000" (6) is skipped. With no else branch,
            // a recycled text view keeps its earlier colour.
            if(listData.getString("TextColor").length()>6){
                holder.tv_text.setTextColor(Color.parseColor(listData.getString("TextColor")));
            }

            // Any non-empty BackgroundColor is handed to Color.parseColor as given. A value it
            // rejects, such as "FFFFFF" without the "#", is skipped by the catch below.
            if(listData.getString("BackgroundColor").length()>0){
                holder.cell_ll.setBackgroundColor(Color.parseColor(listData.getString("BackgroundColor")));
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }



    }
    /**
     * WEB_URL must match the whole string, so "example.com" counts as a URL but "see example.com"
     * does not, because of the space.
     */
    private boolean isTextIsUrl(String url){
        return Patterns.WEB_URL.matcher(url).matches();
    }


    @Override
    public int getItemCount() {
        return dataJsonArray.length();
    }

    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_text,tv_maintainBlankSpace;
        LinearLayout cell_ll;
        ImageView back_icon;

        WebView webView;

        public TasksViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.textView);
            cell_ll = itemView.findViewById(R.id.cell_ll);
            webView = itemView.findViewById(R.id.webView);
            back_icon = itemView.findViewById(R.id.back_icon);
            tv_maintainBlankSpace = itemView.findViewById(R.id.tv_maintainBlankSpace);
            // Taps on the row container come to this holder's onClick. A text view given its own
            // listener during binding takes taps on itself first.
            cell_ll.setOnClickListener(this);

        }

        public void onClick(View v) {

            try {
                JSONObject object = dataJsonArray.getJSONObject(getAdapterPosition());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives a row's action string and a text. This adapter's only call passes "" as the text.
     */
    public interface OnItemClickInterface{
        public void onItenClick(String action, String text);
    }

    /**
     * Stores a single callback, and a later call replaces the earlier one.
     */
    public void onItemClick(OnItemClickInterface onItemClickInterface){
        this.onItemClickInterface=onItemClickInterface;
    }

}
