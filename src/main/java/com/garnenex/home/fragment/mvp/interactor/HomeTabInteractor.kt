package com.garnenex.home.fragment.mvp.interactor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garnenex.api.GarneNexApi
import com.garnenex.home.fragment.mvp.presenter.HomeTabPresenter
import java.util.concurrent.Executors

interface HomeTabInteractor {
    fun start()
}

/** Loads the account's protection status and device name (GET /protection) for the presenter. */
class HomeTabInteractorImpl(private val context: Context, private val presenter: HomeTabPresenter) : HomeTabInteractor {
    private val main = Handler(Looper.getMainLooper())

    override fun start() {
        val context = context.applicationContext
        executor.execute {
            val body = try {
                GarneNexApi(context).get("/protection").let { if (it.isSuccess) it.body() else null }
            } catch (e: Exception) {
                null
            }
            main.post {
                if (body == null) presenter.onFailed()
                else presenter.onLoaded(body["enrolled"] == true, body["modelName"] as String?)
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
