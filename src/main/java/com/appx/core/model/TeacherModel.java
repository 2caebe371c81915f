package com.appx.core.model;

/**
 * A teacher (the doubts screens name the type; no screen reads its fields).
 */
public class TeacherModel {
}
