package com.appx.core.model;

/**
 * A free YouTube class.
 */
public class FreeClassModel {
}
