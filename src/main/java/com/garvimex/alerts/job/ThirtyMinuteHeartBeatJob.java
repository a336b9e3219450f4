package com.garvimex.alerts.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.garvimex.alerts.job.work.ThirtyMinuteHeartBeatWork;
import com.garvimex.job.MonitoringJobWM;

import java.util.concurrent.TimeUnit;

public class ThirtyMinuteHeartBeatJob extends MonitoringJobWM {

    public Context context;
    public ThirtyMinuteHeartBeatJob(@NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        // The same string is used as the unique periodic work name in scheduleJob.
        super(context, workerParams, "thirty_minute_heartbeat_monitoring");
        this.context = context;
    }


	@Override
	public final ListenableWorker.Result doTask() {
        boolean uploadImmediately =
                getInputData().b("uploadImmediately");

        new ThirtyMinuteHeartBeatWork(context, uploadImmediately).doWork();
		// Success is returned whenever doWork returns, whatever it did, so a completed run is
		// never marked for retry.
		return new ListenableWorker.Result.Success();
	}

    public static void scheduleJob(Context context) {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(
                ThirtyMinuteHeartBeatJob.class,
                ThirtyMinuteHeartBeatWork.HEARTBEAT_INTERVAL_IN_MS,
                TimeUnit.MILLISECONDS)
                .a("thirty_minute_heartbeat_tag")
                .b();

        // REPLACE swaps out any periodic request already under this name, so repeated calls leave
        // a single periodic job.
        WorkManagerImpl.f(context.getApplicationContext()).c(
                "thirty_minute_heartbeat_monitoring",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest);
    }

    public static void cancelJob(Context context) {
        WorkManagerImpl workManager = WorkManagerImpl.f(context.getApplicationContext());
        CancelWorkRunnable cancelRunnable =
                CancelWorkRunnable.c(workManager, "thirty_minute_heartbeat_tag");
        workManager.d.a(cancelRunnable);
    }

    public static void scheduleForImmediateRun(Context context) {
        Data.Builder dataBuilder = new Data.Builder();
        // Only one-time requests built here set uploadImmediately; the periodic request is
        // scheduled without input data.
        dataBuilder.a.put("uploadImmediately", Boolean.TRUE);
        Data data = dataBuilder.a();

        // This one-time request carries the same tag string as the periodic request.
        OneTimeWorkRequest.Builder requestBuilder =
                new OneTimeWorkRequest.Builder(ThirtyMinuteHeartBeatJob.class)
                        .a("thirty_minute_heartbeat_tag");
        requestBuilder.c.e = data;
        OneTimeWorkRequest uploadWorkRequest = requestBuilder.b();
        WorkManagerImpl.f(context.getApplicationContext()).b(uploadWorkRequest);
    }
}
