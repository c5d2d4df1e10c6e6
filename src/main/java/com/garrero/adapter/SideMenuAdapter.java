/*
 * Renders side-menu or main-menu rows from menu models, styled by a JSON cell template whose
 * TableRowHeight fixes every row's height. The three-argument constructor uses the side-navigation
 * cell layout. The four-argument one marks the data as main content and picks that same cell when
 * layoutId is "1" and a grid layout otherwise. A database helper built from the first model's app
 * and screen ids loads row icons, and a tap passes the row's linked screen, app id and title to a
 * registered callback.
 */
package com.garrero.adapter;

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
import com.garrero.database.model.SideMenuModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.TasksViewHolder> {

    /**
     * Of these, only tableRowHeight is assigned here; it must hold an integer string, because each
     * holder parses it.
     */
    String tableRowHeight,CellColor,CellImage,FontName,fontSize;
    String cellHighlightedColor;
    String TextColor;
    JSONArray cell_jsonArray;
    LinearLayout.LayoutParams layoutParams;
    /**
     * Set only by the four-argument constructor; onCreateViewHolder reads it to choose the layout.
     */
    boolean isMainContentData = false;
    String layoutId;

    private Context mCtx;
    private List<SideMenuModel> sideNavigationData;
    OnItemClickInterface onItemClickInterface;
    DBUtils db;

    JSONObject cellTemplatJobject;

    public SideMenuAdapter(Context mCtx, List<SideMenuModel> sideNavigationData, JSONObject cellTemplatJobject) throws JSONException {
        this.mCtx = mCtx;
        this.sideNavigationData = sideNavigationData;
        this.cellTemplatJobject = cellTemplatJobject;
        // The list must be non-empty because the first model supplies the helper's ids, and the
        // template must have TableRowHeight, CellHighlightedColor and Cells, or a JSONException is
        // thrown.
        db = new DBUtils(mCtx,sideNavigationData.get(0).getAppId(),sideNavigationData.get(0).getScreenId());


        tableRowHeight = this.cellTemplatJobject.getString("TableRowHeight");
        cellHighlightedColor = this.cellTemplatJobject.getString("CellHighlightedColor");
        cell_jsonArray =  this.cellTemplatJobject.getJSONArray("Cells");

    }

    public SideMenuAdapter(Context mCtx, List<SideMenuModel> sideNavigationData, JSONObject cellTemplatJobject, String layoutId) throws JSONException {
        this.mCtx = mCtx;
        this.sideNavigationData = sideNavigationData;
        this.cellTemplatJobject = cellTemplatJobject;
        // Same setup and the same requirements as the three-argument constructor.
        db = new DBUtils(mCtx,sideNavigationData.get(0).getAppId(),sideNavigationData.get(0).getScreenId());


        tableRowHeight = this.cellTemplatJobject.getString("TableRowHeight");
        cellHighlightedColor = this.cellTemplatJobject.getString("CellHighlightedColor");
        cell_jsonArray =  this.cellTemplatJobject.getJSONArray("Cells");
        this.layoutId = layoutId;
        isMainContentData =true;

    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (isMainContentData) {
            if (layoutId.equalsIgnoreCase("1")) {
                view = LayoutInflater.from(mCtx).inflate(R.layout.preview_sidenavigation_cell_item, parent, false);
            } else {
                view = LayoutInflater.from(mCtx).inflate(R.layout.preview_main_menu_grid, parent, false);
            }
        } else {
            view = LayoutInflater.from(mCtx).inflate(R.layout.preview_sidenavigation_cell_item, parent, false);
        }
        return new TasksViewHolder(view);

    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {

        SideMenuModel task = sideNavigationData.get(position);

        // An app id of "Seprator", in any case, marks a spacer row: its cell and separator become
        // INVISIBLE, so the row keeps its height but shows nothing, and the rest of binding is
        // skipped.
        if(task.getAppId().equalsIgnoreCase("Seprator")){
            holder.cell_ll.setVisibility(View.INVISIBLE);
            holder.sepratorTv.setVisibility(View.INVISIBLE);
            return;
        }
        // These are re-shown because a recycled holder may last have served a spacer row.
        holder.cell_ll.setVisibility(View.VISIBLE);
        holder.sepratorTv.setVisibility(View.VISIBLE);

            holder.tv_text.setText(task.getTitle());


        // A null or empty path hides the icon.
        if(task.getImagePath() != null && task.getImagePath().length() > 0) {
             db.getImageDataFromResource(task.getImagePath(), holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // The colour string must be one Color.parseColor accepts, such as "#FF0000", or it throws
        // IllegalArgumentException.
        holder.tv_text.setTextColor(Color.parseColor(task.getTextColor()));

    }

    @Override
    public int getItemCount() {
        return sideNavigationData.size();
    }


    /**
     * Inner, so it reads the adapter's context, tableRowHeight and list; each holder sets its
     * click listener and fixed height once, when created.
     */
    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_text;
        LinearLayout cell_ll;
        ImageView icon, back_icon;
        TextView sepratorTv;

        public TasksViewHolder(View itemView) {
            super(itemView);

            tv_text = itemView.findViewById(R.id.tv_text);
            cell_ll = itemView.findViewById(R.id.cell_ll);
            icon = itemView.findViewById(R.id.icon);
            back_icon = itemView.findViewById(R.id.back_icon);
            sepratorTv = itemView.findViewById(R.id.sepratorTv);
            cell_ll.setOnClickListener(this);

            // Set row height from the cell template (dp to px)
            float density = mCtx.getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to nearest: 44 at density 2.0 gives 88.5, cut to 88; 45 at density
            // 1.5 gives exactly 68.
            int heightInGridView = (int) (Integer.parseInt(tableRowHeight) * density + 0.5f);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightInGridView);
            cell_ll.setLayoutParams(params);


        }

        @Override
        public void onClick(View view) {

            // Uses the row's position at tap time; the callback must be registered before any tap.
            SideMenuModel sideMenuModel = sideNavigationData.get(getAdapterPosition());
            onItemClickInterface.onItenClick(sideMenuModel.getLinkedScreen(),sideMenuModel.getAppId(),sideMenuModel.getTitle());


        }
    }

    public interface OnItemClickInterface {
        void onItenClick(String linkedScreen,String appId,String title);
    }


    public void onItemClick(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

}
