package com.appx.core.model;

/**
 * A test series (the course screens name the type; no screen reads its fields).
 */
public class TestSeriesModel {
}
