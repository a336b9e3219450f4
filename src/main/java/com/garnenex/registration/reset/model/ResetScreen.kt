package com.garnenex.registration.reset.model

/** The password reset's steps: the account's e-mail, the code sent to it, the new password. */
enum class ResetScreen { FORGOT_PASSWORD, VERIFICATION_CODE, SET_PASSWORD }
