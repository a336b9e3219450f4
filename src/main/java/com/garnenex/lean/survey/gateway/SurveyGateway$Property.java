/*
 * Declares a marker annotation that is kept only in source and dropped at compile time.
 */
package com.garnenex.lean.survey.gateway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SurveyGateway$Property {
}
