/*
 * Lists calendar events in a RecyclerView with a time and a title on each row, and shows a date
 * strip only on the first row of each date. A search goes through the Filterable filter, which
 * replaces the shown list and redraws. A tap on a row or on its plus button goes to the
 * OnItemClickInterface set by onItemClick, which must be set before anything is tapped. Dates and
 * times come from strings whose leading digits are epoch milliseconds, followed by an offset after
 * a '+' or a '-'.
 */
package com.garrero.actionEvents.preview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.responseModel.GetCalendarDataResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * dataList holds every event and filteredList the shown ones. Both start as the same list
 * reference, and the filter replaces only filteredList.
 */
public class EventCalendarRvAdapter extends RecyclerView.Adapter<EventCalendarRvAdapter.TasksViewHolder> implements Filterable {
    private Context mCtx;
    /**
     * The date of the row above the one being bound, empty for the first row.
     */
    String previousDate = "";
    List<GetCalendarDataResponse.Event> filteredList,dataList;
    OnItemClickInterface onItemClickInterface;

    /**
     * The same list reference goes into both fields, so until a search runs, the shown rows are
     * exactly the given events.
     */
    public EventCalendarRvAdapter(Context ctx, List<GetCalendarDataResponse.Event> events) {
        this.mCtx = ctx;
        this.filteredList = events;
        this.dataList = events;
    }

    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not read.
        LayoutInflater inflater = LayoutInflater.from(mCtx);

            View view = inflater.inflate(R.layout.eventcalendar_cell_item, parent, false);
            return new TasksViewHolder(view);

    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, final int position) {
            // The date is formatted as "MMM dd,yyyy" and the strip reads that date followed by the
            // day name in parentheses.
            String stringDate=getConvertedDate(filteredList.get(position).getStartDateString());

            holder.tv_dateAndDayStrip.setText(stringDate+" ("+filteredList.get(position).getDay()+")");
            // the date strip is shown only when the date differs from the row above's
            previousDate = position>0 ? getConvertedDate(filteredList.get(position-1).getStartDateString()) : "";
            // The first row has no row above it, so its strip is always shown. For dates A, A, B
            // the strips appear on rows 0 and 2 and are hidden on row 1.
            if (previousDate.length()>0){
                if(stringDate.equalsIgnoreCase(previousDate)){
                    holder.tv_dateAndDayStrip.setVisibility(View.GONE);
                }else {
                    holder.tv_dateAndDayStrip.setVisibility(View.VISIBLE);
                    previousDate = getConvertedDate(filteredList.get(position).getStartDateString());
                }
            }else {
                previousDate = getConvertedDate(filteredList.get(position).getStartDateString());
                holder.tv_dateAndDayStrip.setVisibility(View.VISIBLE);
            }
            // The start time is shown in 12-hour form with an AM or PM marker, following the
            // "hh:mm aa" pattern.
            holder.tv_time.setText(getConvertedTime(filteredList.get(position).getStartTimeString()));
            String title = filteredList.get(position).getTitle();
            holder.tv_title.setText(title);



    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public void onItemClick(OnItemClickInterface onItemClickInterface){
        this.onItemClickInterface = onItemClickInterface;
    }


    class TasksViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title,tv_time,tv_dateAndDayStrip;
        ImageButton imbtn_plus;
        LinearLayout cell_ll;
        public TasksViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_dateAndDayStrip = (TextView) view.findViewById(R.id.tv_dateAndDayStrip);

            imbtn_plus = (ImageButton) view.findViewById(R.id.imbtn_plus);
            cell_ll = (LinearLayout) view.findViewById(R.id.cell_ll);
            // The cell and the plus button share this holder's onClick, which tells them apart by
            // view id.
            cell_ll.setOnClickListener(this);
            imbtn_plus.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
                // The position indexes the filtered list, so a click maps to the row as shown. It
                // is -1 while the holder is being removed, and the click is then dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                final GetCalendarDataResponse.Event response = filteredList.get(getAdapterPosition());
                switch (view.getId()){
                    case R.id.cell_ll:
                        boolean isAllDay;
                        // A null all-day value is treated as false, so the unboxing below never
                        // sees null.
                        if (response.getAllDay()!= null){
                            isAllDay =response.getAllDay();
                        }else{
                            isAllDay = false;
                        }

                        // The callback receives the dates and times in their formatted form, and
                        // also the raw start and end strings, for use where the unformatted value
                        // is needed.
                        onItemClickInterface.onItenClick(response.getTitle(),getConvertedDate(response.getStartDateString()),getConvertedDate(response.getEndDateString()),getConvertedTime(response.getStartTimeString()),getConvertedTime(response.getEndTimeString()),response.getDescription(),isAllDay,response.getLocation(),response.getStartTimeString(),response.getEndTimeString(), response.getDay());
                        break;
                    case R.id.imbtn_plus:
                        // The plus button passes the whole event object instead of separate
                        // fields.
                        onItemClickInterface.onPlusIconClick(response);
                        break;
                }


        }
    }

    public interface OnItemClickInterface{
        void onItenClick(String title,String startDt,String endDt,String startTime,String endTime,String des,boolean isAllDay,String location,String startTimeString,String endTimeString, String Day);
        void onPlusIconClick(GetCalendarDataResponse.Event response);
    }

    /**
     * The string is split on '+', and then on '-' when it contains one, so the '-' split wins when
     * both signs appear. The first piece is parsed as epoch milliseconds and formatted in the
     * device's default time zone. A string with neither sign leaves arr null, and the parse then
     * throws.
     */
    private String getConvertedDate(String oldDate){
        Date date;
        String modifiedDate = "";
        String[] arr = null;
        if( oldDate.contains("+")){
            arr = oldDate.split("\\+");
        }
        if (oldDate.contains("-")){
            arr = oldDate.split("\\-");
        }
        long timeStamp= Long.parseLong(arr[0]);

        date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy");
        modifiedDate = sdf.format(date);
        return  modifiedDate;
    }

    /**
     * Parses the string the same way as getConvertedDate, but formats only the clock time.
     */
    private String getConvertedTime(String oldDate){
        Date date;
        String modifiedDate = "";
        String[] arr = null;
        if( oldDate.contains("+")){
            arr = oldDate.split("\\+");
        }
        if (oldDate.contains("-")){
            arr = oldDate.split("\\-");
        }
        long timeStamp= Long.parseLong(arr[0]);

        date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        modifiedDate = sdf.format(date);
        return  modifiedDate;
    }

    /******
     search implementation
     */
    ValueFilter valueFilter;
    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused after that, so every search goes through
        // the same ValueFilter.
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // Titles match when they contain the query, ignoring case, because both sides are
            // upper-cased. For example, the query "run" matches the title "Morning Run", since
            // "RUN" appears in "MORNING RUN".
            if(constraint!=null && constraint.length()>0){
                List<GetCalendarDataResponse.Event> filterList=new ArrayList<>();
                for(int i=0;i<dataList.size();i++){
                    if((dataList.get(i).getTitle().toUpperCase())
                            .contains(constraint.toString().toUpperCase()))
                    {
                        filterList.add(dataList.get(i));
                    }
                }
                results.count=filterList.size();
                results.values=filterList;
            }else{
                // An empty or null query hands back dataList itself, which restores the full list.
                results.count=dataList.size();
                results.values=dataList;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced, and dataList stays whole so that later searches
            // start from every event.
            filteredList=(List<GetCalendarDataResponse.Event>) results.values; // has the filtered values
            notifyDataSetChanged();  // notifies the data with new filtered values
        }

    }
}
