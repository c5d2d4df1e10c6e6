/*
 * Shows a JSON array of rows as a RecyclerView list, with a row height read once from a cell
 * template object. Each row shows its "Text" and takes its colours from "TextColor" and
 * "BackgroundColor", falling back to white text on black. An arrow icon appears when "Action" is
 * non-empty. Tapping any row sends that row's action and text to the callback registered through
 * onItemClick.
 */
package com.garrero.actionEvents.preview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.database.DBUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleListAdapter_tId04 extends RecyclerView.Adapter<SimpleListAdapter_tId04.TasksViewHolder> {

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
     * Reads the template keys at construction, so a missing "TableRowHeight",
     * "CellHighlightedColor" or "Cells" throws JSONException here. The height string is parsed
     * later, once per holder.
     */
    public SimpleListAdapter_tId04(Context mCtx, JSONArray dataJsonArray, JSONObject cellTemplatJobject) throws JSONException {
        this.mCtx = mCtx;
        this.dataJsonArray = dataJsonArray;
        this.cellTemplatJobject = cellTemplatJobject;
        tableRowHeight=this.cellTemplatJobject.getString("TableRowHeight");
        cellHighlightedColor=this.cellTemplatJobject.getString("CellHighlightedColor");
        cell_jsonArray=this.cellTemplatJobject.getJSONArray("Cells");

    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.preview_sidenavigation_cell_item, parent, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        try {
            JSONObject jsonObject = dataJsonArray.getJSONObject(position);
            holder.tv_text.setText(jsonObject.getString("Text"));
            // The leading icon is hidden for every row.
            holder.icon.setVisibility(View.GONE);
            // A colour counts only if it is longer than six characters and contains '#'. Every '#'
            // is stripped and one is prepended, so "##FF0000" becomes "#FF0000". Strings such as
            // "FF0000" fall back to white.
            if(jsonObject.getString("TextColor").length()>6 && jsonObject.getString("TextColor").contains("#")){
                String hexColor = "#"+jsonObject.getString("TextColor").replace("#","");
                holder.tv_text.setTextColor(Color.parseColor(hexColor));
            }else {
                holder.tv_text.setTextColor(Color.parseColor("#ffffff"));

            }
            // Background colours follow the same rule as text colours, with black as the fallback.
            if(jsonObject.getString("BackgroundColor").length()>6 && jsonObject.getString("BackgroundColor").contains("#")){
                String hexBckgroundColor = "#"+jsonObject.getString("BackgroundColor").replace("#","");
                holder.cell_ll.setBackgroundColor(Color.parseColor(hexBckgroundColor));
            }else {
                holder.cell_ll.setBackgroundColor(Color.parseColor("#000000"));
            }

            // The icon only marks rows that have an action, while the holder handles taps on every
            // row.
            if(jsonObject.getString("Action").length()>0){
                holder.back_icon.setVisibility(View.VISIBLE);;

            }else {
                holder.back_icon.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return dataJsonArray.length();
    }

    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_text;
        LinearLayout cell_ll;
        ImageView icon,back_icon;


        public TasksViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            cell_ll = itemView.findViewById(R.id.cell_ll);
            icon = itemView.findViewById(R.id.icon);
            back_icon = itemView.findViewById(R.id.back_icon);
            cell_ll.setOnClickListener(this);
            // row height is given in dp; convert to pixels
            final float scale = mCtx.getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding. For example, 44 dp at density 2.0 gives 88.5,
            // which truncates to 88. A height string that is not an integer throws
            // NumberFormatException when the holder is created.
            int tRowHeight = (int) ((Integer.parseInt(tableRowHeight) * scale) + 0.5f);
            // Replaces the container's layout params with plain ViewGroup params of full width and
            // the computed height.
            cell_ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,tRowHeight));



        }

        public void onClick(View v) {

            try {
                // Action and text are read at tap time from the row at the current adapter
                // position, and an empty "Action" is passed through unchanged.
                JSONObject object = dataJsonArray.getJSONObject(getAdapterPosition());
                onItemClickInterface.onItenClick(object.getString("Action"),object.getString("Text"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the tapped row's "Action" and "Text" values.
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
