/*
 * Renders a menu of MainMenuModel items in a RecyclerView, styled by a JSON cell template and a
 * layout id. A constructor copies sizes and the radius from the template into fields. The view
 * holder is an inner class, so its constructor reads those fields and layoutId to size each cell
 * and icon once. onBindViewHolder then sets the title, the icon, the text and cell colours for the
 * layout id, and the arrow for layout "1". A tap on a cell sends its linked screen, app id and
 * title to the listener registered through onItemClick, which must be set before any tap because
 * the click handler calls it without a null check.
 */
package com.garrero.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.database.DBUtils;
import com.garrero.database.model.MainMenuModel;
import com.garrero.utility.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.TasksViewHolder> {

    private Context mCtx;
    private List<MainMenuModel> sideNavigationData;
    JSONObject cellTemplatJobject;
    DBUtils db;

    /**
     * With the three-argument constructor, tableRowWidth, IconHeight and IconWidth stay null; that
     * constructor always uses layout "1", whose holder ignores the width and skips icon sizing
     * while the icon sizes are null.
     */
    String tableRowHeight;
    String cellHighlightedColor;
    String radius;
    boolean isMainContentData = false;
    JSONArray cell_jsonArray;
    LinearLayout.LayoutParams layoutParams;
    String TextColor;
    String FontName;
    String fontSize;
    String CellColor;
    String CellImage;
    /**
     * Picks the cell layout in onCreateViewHolder, the sizing in the holder and the background in
     * onBindViewHolder. The ids "1" to "4" have their own handling; any other id gets the grid
     * cell and no background change.
     */
    String layoutId;
    Utils utl;
    String IconHeight;
    String IconWidth;
    String tableRowWidth;


    /**
     * The list must not be empty, because its first item supplies the app and screen ids for
     * DBUtils. getString and getJSONArray throw JSONException if a template key is missing. The
     * cells use the side navigation layout, "1".
     */
    public MainMenuAdapter(Context mCtx, List<MainMenuModel> sideNavigationData, JSONObject cellTemplatJobject) throws JSONException {
        this.mCtx = mCtx;
        this.sideNavigationData = sideNavigationData;
        this.cellTemplatJobject = cellTemplatJobject;
        this.db = new DBUtils(mCtx, sideNavigationData.get(0).getAppId(), sideNavigationData.get(0).getScreenId());
        tableRowHeight = this.cellTemplatJobject.getString("TableRowHeight");
        cellHighlightedColor = this.cellTemplatJobject.getString("CellHighlightedColor");
        radius = this.cellTemplatJobject.getString("BoderRadius");
        cell_jsonArray = this.cellTemplatJobject.getJSONArray("Cells");
        utl = new Utils(mCtx);
        layoutId = "1";

    }

    /**
     * The list must not be empty, because its first item supplies the ids for DBUtils. Only this
     * constructor reads Width, IconHeight and IconWidth, which the view holder needs to size the
     * cells of layouts other than "1" and their icons.
     */
    public MainMenuAdapter(Context mCtx, List<MainMenuModel> sideNavigationData, JSONObject cellTemplatJobject, String layoutId) throws JSONException {
        this.mCtx = mCtx;
        this.sideNavigationData = sideNavigationData;
        this.cellTemplatJobject = cellTemplatJobject;
        this.db = new DBUtils(mCtx, sideNavigationData.get(0).getAppId(), sideNavigationData.get(0).getScreenId());
        utl = new Utils(mCtx);
        tableRowHeight = this.cellTemplatJobject.getString("Height");
        tableRowWidth = this.cellTemplatJobject.getString("Width");
        IconHeight = this.cellTemplatJobject.getString("IconHeight");
        IconWidth = this.cellTemplatJobject.getString("IconWidth");
        radius = this.cellTemplatJobject.getString("BoderRadius");
        this.layoutId = layoutId;
        isMainContentData = true;


    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Layout "1" uses the side navigation cell, and every other id starts with the grid cell,
        // which "2" and "3" then replace, so "4" or an unknown id such as "5" ends with
        // preview_main_menu_grid.
        if (layoutId.equalsIgnoreCase("1")) {
            view = LayoutInflater.from(mCtx).inflate(R.layout.preview_sidenavigation_cell_item, parent, false);

        } else {

            view = LayoutInflater.from(mCtx).inflate(R.layout.preview_main_menu_grid, parent, false);

        }
        if (layoutId.equalsIgnoreCase("2")) {
            view = LayoutInflater.from(mCtx).inflate(R.layout.square_preview_cell, parent, false);

        }
        if (layoutId.equalsIgnoreCase("3")) {
            view = LayoutInflater.from(mCtx).inflate(R.layout.rectangle_preview_cell, parent, false);

        }
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TasksViewHolder holder, int position) {
        final MainMenuModel menuItem = sideNavigationData.get(position);
        holder.tv_text.setText(menuItem.getTitle());

        // An empty image path hides the icon with GONE so it takes no room in the row; a non-empty
        // one is passed to db along with the icon view, and the icon is made visible.
        if (menuItem.getImagePath().length() > 0) {

            db.getImageDataFromResource(menuItem.getImagePath(), holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);

        }


        // Values longer than six characters that contain '#' are rebuilt with exactly one leading
        // '#', e.g. "##ff0000" becomes "#ff0000". Others get a leading '#', e.g. "ff0000", and a
        // colour that still does not parse falls back to black.
        try {
            if (menuItem.getTextColor().length() > 6 && menuItem.getTextColor().contains("#")) {
                holder.tv_text.setTextColor(Color.parseColor("#" + menuItem.getTextColor().replace("#", "")));
            } else {
                holder.tv_text.setTextColor(Color.parseColor("#" + menuItem.getTextColor()));
            }
        } catch (IllegalArgumentException e) {
            holder.tv_text.setTextColor(Color.parseColor("#000000"));
        }


        switch (layoutId) {
            case "1":
                try {
                    // A cell colour is used only if it is longer than six characters and contains
                    // '#', rebuilt with one leading '#'; a six-character value such as "ff0000"
                    // gets the white default instead.
                    if (menuItem.getCellColor().length() > 6 && menuItem.getCellColor().contains("#")) {
                        holder.cell_ll.setBackgroundColor(Color.parseColor("#" + menuItem.getCellColor().replace("#", "")));
                    } else {
                        holder.cell_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                } catch (Exception e) {
                    holder.cell_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                break;
            case "4":
                // The cell gets the circle drawable, whose GradientDrawable is recoloured with the
                // cell colour as given, so here the value needs its own leading '#', e.g.
                // "#ff0000".
                holder.cell_ll.setBackgroundResource(R.drawable.circle_bg_preview_layout_id4);
                GradientDrawable background = (GradientDrawable) holder.cell_ll.getBackground();
                background.setColor(Color.parseColor(menuItem.getCellColor())); // <- set the color using code
                // The drawable's intrinsic size is the template Width and Height parsed as whole
                // numbers and used as pixels, e.g. "60" gives 60 pixels, without the conversion
                // the holder applies; it is set only when both strings are non-empty.
                if (tableRowWidth.length() > 0 && tableRowHeight.length() > 0) {
                    background.setSize(Integer.parseInt(tableRowWidth), Integer.parseInt(tableRowHeight));
                }

                break;
            case "2":
                try {
                    // Layout "2" defaults to fully transparent rather than white, so a missing or
                    // short colour shows whatever lies behind the cell.
                    holder.cell_ll.setBackgroundColor(Color.parseColor("#00000000"));
                    if (menuItem.getCellColor().length() > 6 && menuItem.getCellColor().contains("#")) {
                        holder.cell_ll.setBackgroundColor(Color.parseColor("#" + menuItem.getCellColor().replace("#", "")));
                    } else {
                        holder.cell_ll.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } catch (Exception ex) {
                    holder.cell_ll.setBackgroundColor(Color.parseColor("#00000000"));
                }
                break;

            case "3":
                try {
                    if (menuItem.getCellColor().length() > 6 && menuItem.getCellColor().contains("#")) {
                        holder.cell_ll.setBackgroundColor(Color.parseColor("#" + menuItem.getCellColor().replace("#", "")));
                    } else {
                        holder.cell_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                } catch (Exception ex) {
                    holder.cell_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                break;


        }


        // The arrow is only shown for layout "1", and hidden for a linked screen of "-1".
        if (layoutId.equalsIgnoreCase("1")) {
            if (!menuItem.getLinkedScreen().equalsIgnoreCase("-1")) {
                holder.back_icon.setVisibility(View.VISIBLE);
            } else {
                holder.back_icon.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return sideNavigationData.size();
    }

    MainMenuAdapter.OnItemClickInterface onItemClickInterface;

    /**
     * Registers the listener that cell taps report to; only one is kept, so a second call replaces
     * the first.
     */
    public void onItemClick(MainMenuAdapter.OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    public interface OnItemClickInterface {
        public void onItenClick(String linkedScreen, String appId, String title);
    }


    /**
     * Non-static so it can read layoutId, the template sizes and utl while sizing its cell, and
     * sideNavigationData and the listener when a cell is tapped.
     */
    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_text;
        LinearLayout cell_ll;
        ImageView icon, back_icon;

        public TasksViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            cell_ll = itemView.findViewById(R.id.cell_ll);
            icon = itemView.findViewById(R.id.icon);
            back_icon = itemView.findViewById(R.id.back_icon);
            // The whole cell, not only its text, is the tap target, and this holder handles the
            // click itself.
            cell_ll.setOnClickListener(this);

            Log.e("--------------", "------------LAYOUT ID " + layoutId);
            LinearLayout.LayoutParams params;
            switch (layoutId) {
                case "1":
                    // Side navigation rows fill the parent's width; only their height comes from
                    // the template, passed through utl.convertDpIntoPixel.
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, utl.convertDpIntoPixel(tableRowHeight));
                    cell_ll.setLayoutParams(params);
                    // The icon sizes are non-null only with the four-argument constructor;
                    // otherwise icons keep the size their layout gives them.
                    if (IconWidth != null && IconHeight != null) {
                        icon.getLayoutParams().width = utl.convertDpIntoPixel(IconWidth);
                        icon.getLayoutParams().height = utl.convertDpIntoPixel(IconHeight);
                        icon.requestLayout();
                    }
                    break;
                case "3":
                    params = new LinearLayout.LayoutParams(utl.convertDpIntoPixel(tableRowWidth), utl.convertDpIntoPixel(tableRowHeight));
                    cell_ll.setLayoutParams(params);
                    if (IconWidth != null && IconHeight != null) {
                        icon.getLayoutParams().width = utl.convertDpIntoPixel(IconWidth);
                        icon.getLayoutParams().height = utl.convertDpIntoPixel(IconHeight);
                        icon.requestLayout();
                    }
                    break;
                default:
                    params = new LinearLayout.LayoutParams(utl.convertDpIntoPixel(tableRowWidth), utl.convertDpIntoPixel(tableRowHeight));
                    cell_ll.setLayoutParams(params);
                    // Margins are raw pixels, 20 on each side. They are set on the params object
                    // the cell already holds, so they apply when the cell is laid out.
                    params.setMargins(20, 20, 20, 20);
                    if (IconWidth != null && IconHeight != null) {
                        icon.getLayoutParams().width = utl.convertDpIntoPixel(IconWidth);
                        icon.getLayoutParams().height = utl.convertDpIntoPixel(IconHeight);
                        icon.requestLayout();
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns NO_POSITION while the item is being removed or before a
            // layout pass, and indexing the list with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is looked up from the current position at tap time rather than captured at
            // bind time, so a move since the last bind still reports the right item.
            MainMenuModel menuItem = sideNavigationData.get(getAdapterPosition());
            onItemClickInterface.onItenClick(menuItem.getLinkedScreen(), menuItem.getAppId(), menuItem.getTitle());
        }
    }
}
