package com.appx.core.model;

/**
 * A YouTube class of the study material.
 */
public class YoutubeClassStudyModel {
}
