/*
 * The recording a LiveVideoModel carries: its id, title and video URL, as text.
 */
package com.appx.core.model;

public class AllRecordModel {
    private String id;
    private String title;
    private String video_url;
}
