package com.garnenex.registration.model

/** The registration flow's screens: the line number, the new account's e-mail and password, sign-in. */
enum class RegistrationScreen { Register, RegisterEmail, Signin }
