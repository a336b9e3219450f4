package com.garvimex.remotesupport

import android.app.Application

/** What the remote-support feature is opened with: the application and its configuration. */
internal class RemoteSupportGateway(val application: Application, val configuration: RemoteSupportConfig)
