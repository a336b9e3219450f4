/*
 * Bundles an ApplicationHolder2, stored as config, with a libphonenumber PhoneNumberUtil; both are
 * fixed at construction.
 */
package com.garvimex.remotesupport;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneValidator {
    public final ApplicationHolder2 config;
    public final PhoneNumberUtil phoneNumberUtil;

    public PhoneValidator(ApplicationHolder2 config, PhoneNumberUtil phoneNumberUtil) {
        this.config = config;
        this.phoneNumberUtil = phoneNumberUtil;
    }
}
