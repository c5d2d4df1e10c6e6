/*
 * Shows the details of one event taken from the fragment arguments and lets the user pass it to
 * the device calendar app. onCreateView copies every argument into fields before initViews uses
 * them to fill the title, a time line and the description, and to wire the calendar button.
 * addEventIntoCalendar pulls epoch milliseconds out of the raw time strings and starts a calendar
 * insert intent prefilled with the event data.
 */
package com.garrero.actionEvents.preview.previewFragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garrero.R;
import com.garrero.actionEvents.preview.downloadPreview.DownloadPreview;
import com.garrero.interfaces.PreviewProgressUpdate;
import com.garrero.utility.NavigationManager;

/**
 * Event Calendar Detai Page Fragment Class get and load Header Name and body layout.
 */
public class EventCalendarDetaiPageFragment extends Fragment implements PreviewProgressUpdate {

    String headerName = "Event Detail";
    DownloadPreview downloadPreview;
    NavigationManager navigationManager;
    private TextView tv;
    private String eventTitle;
    private String eventDay;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String detail;
    private Button addToCalendar;
    String startTimeString;
    String endTimeString;
    TextView titleText;
    TextView timeStamp;
    TextView descriptionText;
    boolean allDay;
    String location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.eventcalendar_detailpage, vg, false);

        // The fragment must be created with an arguments Bundle; any string key that is missing
        // reads as null.
        eventTitle = getArguments().getString("eventTitle");
        eventDay = getArguments().getString("eventDay");
        startDate = getArguments().getString("startDate");
        endDate = getArguments().getString("endDate");
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        detail = getArguments().getString("detail");
        // A missing flag reads as false, so the event is not all-day.
        allDay = getArguments().getBoolean("allDay");
        location = getArguments().getString("location");
        // These raw strings are used only when the event is added to the calendar.
        startTimeString = getArguments().getString("startTimeString");
        endTimeString = getArguments().getString("endTimeString");

        setHasOptionsMenu(true);

        initViews(view);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.refresh).setVisible(false);

    }

    private void initViews(View view) {

        // The header belongs to the host activity's layout, so it is found through getActivity().
        tv = (TextView) getActivity().findViewById(R.id.tv_header);
        tv.setText(headerName);

        titleText = (TextView) view.findViewById(R.id.titleText);
        timeStamp = (TextView) view.findViewById(R.id.timeStamp);
        descriptionText = (TextView) view.findViewById(R.id.descriptionText);

        timeStamp.setVisibility(View.VISIBLE);

        titleText.setText(eventTitle);

        // The result has the form "day,date from start to end", with no space after the comma; a
        // null argument appears as the text "null".
        String time = eventDay + "," + startDate + " from " + startTime + " to " + endTime;

        timeStamp.setText(time);

        // With no detail text, the description view keeps whatever its layout sets.
        if (detail != null && detail.length() > 0) {
            descriptionText.setText(detail);
        }

        addToCalendar = (Button) view.findViewById(R.id.addToCalendar);

        addToCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEventIntoCalendar();
            }
        });

    }

    private void addEventIntoCalendar() {

        // The leading part of each time string, before the offset sign, is the epoch time in milliseconds.
        String[] startTimeArray = null;
        String[] endTimeArray = null;

        // For example, "1500000000000+0530" splits into "1500000000000" and "0530", and element 0
        // becomes the begin time. The end string is split on the same sign as the start string.
        if (startTimeString.contains("+")) {

            startTimeArray = startTimeString.split("\\+");
            endTimeArray = endTimeString.split("\\+");
        }

        // This check runs after the plus check, so a string containing both signs is split on the
        // minus sign.
        if (startTimeString.contains("-")) {

            startTimeArray = startTimeString.split("\\-");
            endTimeArray = endTimeString.split("\\-");
        }

        // ACTION_INSERT on the events URI opens the calendar app's editor with these fields filled
        // in; the user still confirms the event there.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(startTimeArray[0]))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(endTimeArray[0]))
                .putExtra(CalendarContract.Events.TITLE, eventTitle)
                .putExtra(CalendarContract.Events.DESCRIPTION, detail)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        startActivity(intent);
    }

    /**
     * The progress callbacks required by PreviewProgressUpdate have empty bodies on this screen.
     */
    @Override
    public void onProgressUpdate(float currentProgress) {
    }

    @Override
    public void onResourceDownloadingStart() {
    }

    @Override
    public void onDownloadCompleted(float progress) {
    }
}
