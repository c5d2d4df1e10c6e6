/*
 * Gson maps the Events array onto a list of Event objects, each holding a calendar entry's text
 * and timing fields. Every date and time field stays a raw string, so callers must split and parse
 * it themselves. A missing key leaves its field null, and that includes the whole list.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Events of a calendar screen. Date and time strings are "<epochMillis>+HHMM".
 */
public class GetCalendarDataResponse {
    @SerializedName("Events")
    @Expose
    private List<Event> events;

    /**
     * Returns null, not an empty list, when the answer has no Events key.
     */
    public List<Event> getEvents() {
        return events;
    }

    public class Event {

        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Location")
        @Expose
        private String location;
        @SerializedName("Day")
        @Expose
        private String day;
        /**
         * Boxed, so it is null when absent. Use Boolean.TRUE.equals instead of unboxing.
         */
        @SerializedName("AllDay")
        @Expose
        private Boolean allDay;
        /**
         * A caller splits the value at '+': the part before it is epoch milliseconds for
         * java.util.Date, and the part after is the offset.
         */
        @SerializedName("StartDateString")
        @Expose
        private String startDateString;
        @SerializedName("EndDateString")
        @Expose
        private String endDateString;
        /**
         * The time fields use the same "<epochMillis>+HHMM" form as the date fields.
         */
        @SerializedName("StartTimeString")
        @Expose
        private String startTimeString;
        @SerializedName("EndTimeString")
        @Expose
        private String endTimeString;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public String getDay() {
            return day;
        }

        public Boolean getAllDay() {
            return allDay;
        }

        public String getStartDateString() {
            return startDateString;
        }

        public String getEndDateString() {
            return endDateString;
        }

        public String getStartTimeString() {
            return startTimeString;
        }

        public String getEndTimeString() {
            return endTimeString;
        }
    }
}
