/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvimex.android.synchronoss.helper;

public class SNCRPreferenceHelper {}
