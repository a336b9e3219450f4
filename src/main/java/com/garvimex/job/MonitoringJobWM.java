package com.garvimex.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garvimex.GarviMexApi;

/**
 * A monitoring job of the device SDK run by WorkManager. A task that throws fails this run; the
 * failure is reported to the SDK's bug tracker.
 */
public abstract class MonitoringJobWM extends Worker {
    public final String jobName;

    public MonitoringJobWM(@NonNull Context context, @NonNull WorkerParameters workerParams, String jobName) {
        super(context, workerParams);
        this.jobName = jobName;
    }

    public abstract Result doTask();

    @NonNull
    @Override
    public final Result doWork() {
        try {
            return doTask();
        } catch (RuntimeException e) {
            GarviMexApi.getInstance(getApplicationContext()).report("Monitoring job " + jobName + " failed", e);
            return Result.failure();
        }
    }
}
