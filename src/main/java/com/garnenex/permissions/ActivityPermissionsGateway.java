/*
 * Declares an empty gateway interface with a nested RequestCode annotation that is kept only in
 * source.
 */
package com.garnenex.permissions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ActivityPermissionsGateway {

    @Retention(RetentionPolicy.SOURCE)
    @interface RequestCode {
    }
}
