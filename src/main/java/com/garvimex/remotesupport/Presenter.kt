package com.garvimex.remotesupport

/** Marker for the presenters that a remote-support view holds. */
internal interface Presenter
