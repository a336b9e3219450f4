/*
 * Runs a heartbeat through WorkManager, either on a repeating schedule or once on demand, and
 * hands the actual work to ThirtyMinuteHeartBeatWork. scheduleJob and scheduleForImmediateRun both
 * build requests for this same worker class under one shared tag, which lets cancelJob stop both
 * kinds at once. The two kinds of run differ only in the uploadImmediately input flag that doTask
 * passes on to the work object.
 */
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
        super(context, workerParams, "thirty_minute_heartbeat_monitoring");
        this.context = context;
    }


	@Override
	public final ListenableWorker.Result doTask() {
        // Periodic requests carry no input data, so they read false, and only
        // scheduleForImmediateRun sets the flag to true.
        boolean uploadImmediately =
                getInputData().getBoolean("uploadImmediately", false);

        new ThirtyMinuteHeartBeatWork(context, uploadImmediately).doWork();
		// Success is returned once doWork returns, so a run is never marked failed or retried from
		// this method.
		return new ListenableWorker.Result.Success();
	}

    public static void scheduleJob(Context context) {
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(
                ThirtyMinuteHeartBeatJob.class,
                ThirtyMinuteHeartBeatWork.HEARTBEAT_INTERVAL_IN_MS,
                TimeUnit.MILLISECONDS)
                .addTag("thirty_minute_heartbeat_tag")
                .build();

        // REPLACE means that calling this again under the same unique name drops the existing
        // periodic schedule and starts a new one, instead of keeping both.
        WorkManagerImpl.getInstance(context.getApplicationContext()).enqueueUniquePeriodicWork(
                "thirty_minute_heartbeat_monitoring",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest);
    }

    public static void cancelJob(Context context) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context.getApplicationContext());
        CancelWorkRunnable cancelRunnable =
                CancelWorkRunnable.forTag("thirty_minute_heartbeat_tag", workManager);
        // Cancels every request with the shared tag, periodic and one-time alike, and runs the
        // cancellation on WorkManager's task executor rather than the calling thread.
        workManager.getWorkTaskExecutor().executeOnTaskThread(cancelRunnable);
    }

    public static void scheduleForImmediateRun(Context context) {
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putBoolean("uploadImmediately", true);
        Data data = dataBuilder.build();

        OneTimeWorkRequest.Builder requestBuilder =
                new OneTimeWorkRequest.Builder(ThirtyMinuteHeartBeatJob.class)
                        .addTag("thirty_minute_heartbeat_tag");
        requestBuilder.setInputData(data);
        OneTimeWorkRequest uploadWorkRequest = requestBuilder.build();
        // This is a plain enqueue, not unique work, so each call queues its own separate immediate
        // run.
        WorkManagerImpl.getInstance(context.getApplicationContext()).enqueue(uploadWorkRequest);
    }
}
