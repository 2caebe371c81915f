package com.appx.core.model;

/**
 * A class of the timetable; app status "0" cancelled, "1" live, "2" recorded (with its recording).
 */
public class LiveVideoModel {
    private String id;
    private String title;
    private String time;
    /**
     * Status as text, compared by value: "0", "1" or "2". The record matters only for "2".
     */
    private String app_status;
    private AllRecordModel record;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAppStatus() {
        return app_status;
    }

    public AllRecordModel getRecord() {
        return record;
    }
}
