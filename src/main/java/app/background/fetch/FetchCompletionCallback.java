/*
 * Holds a service and its job parameters until completion; a() then calls jobFinished on that
 * service with false, so the finished job does not ask to be rescheduled.
 */
package app.background.fetch;

import android.app.job.JobParameters;

import com.transistorsoft.tsbackgroundfetch.FetchJobService;

public final class FetchCompletionCallback implements FetchJobService.CompletionHandler
{
	public final FetchJobService service;
	public final JobParameters jobParams;

	public FetchCompletionCallback(final FetchJobService service, final JobParameters jobParams)
	{
		this.service=service;
		this.jobParams=jobParams;
	}

	@Override
	public void a()
	{
		service.jobFinished(jobParams, false);
	}
}
