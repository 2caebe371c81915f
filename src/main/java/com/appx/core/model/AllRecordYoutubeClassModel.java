package com.appx.core.model;

/**
 * A recorded YouTube class (the course screens name the type; no screen reads its fields).
 */
public class AllRecordYoutubeClassModel {
}
