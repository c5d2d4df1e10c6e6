/*
 * Lists saved search-history entries and reports a tapped entry to a callback registered through
 * onItemClick. Entries of type PC show the application name with the keyword in parentheses, and
 * other entries show the keyword alone.
 */
package com.garrero.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.database.model.SearchHistoryModel;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.TasksViewHolder> {


    private Context mCtx;
    private List<SearchHistoryModel> taskList;
    OnItemClickInterface onItemClickInterface;


    public SearchHistoryAdapter(Context mCtx, List<SearchHistoryModel> taskList) {
        this.mCtx = mCtx;
        this.taskList = taskList;
    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.search_history_rv_cell, parent, false);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {

        SearchHistoryModel task = taskList.get(position);
        // The type match ignores case, so "pc" also matches; an entry named "Maps" with keyword
        // "cafe" shows as "Maps (cafe)".
        if(task.getSearchType().equalsIgnoreCase("PC")){
            holder.tv_searchKeyword.setText(task.getApplicationName()+" ("+task.getSearchKeyword()+")");
        }else {
            holder.tv_searchKeyword.setText(task.getSearchKeyword());
        }

    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }


    /**
     * Inner, not static, so it reads the adapter's taskList and callback; its single click
     * listener is set once here and reused across binds.
     */
    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_searchKeyword;
        LinearLayout llMain;

        public TasksViewHolder(View itemView) {
            super(itemView);

            tv_searchKeyword = itemView.findViewById(R.id.tv_searchKeyword);
            llMain = itemView.findViewById(R.id.llMain);
            llMain.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition gives the row's position at tap time rather than at bind time;
            // the callback must be registered before any tap.
            SearchHistoryModel searchHistoryModel = taskList.get(getAdapterPosition());
            onItemClickInterface.onItemClick(searchHistoryModel);


        }
    }

    public interface OnItemClickInterface {
        void onItemClick(SearchHistoryModel searchHistoryModel);
    }


    public void onItemClick(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

}
