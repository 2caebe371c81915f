package com.appx.core.model;

/**
 * The server's answer to a request for Google-Drive courses.
 */
public class GoogleDriveCourseListResponse extends ListResponse<GoogleDriveCourseModel> {
}
