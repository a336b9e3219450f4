package com.garvimex.android.installreferrer;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class InstallReferrerModule extends ReactContextBaseJavaModule
{
	private final ReactApplicationContext reactContext;

	public InstallReferrerModule(ReactApplicationContext reactContext)
	{
		super(reactContext);
		this.reactContext = reactContext;
	}

	@NonNull
	@Override
	public String getName()
	{
		// JavaScript looks the module up by this exact name.
		return "InstallReferrerModule";
	}

	@ReactMethod
	public void getInstallReferrer(final Promise promise)
	{
		final InstallReferrerClient client = com.android.installreferrer.api.InstallReferrerClient
			.newBuilder(reactContext)
			.build();

		// The connection is asynchronous, so this method returns before the promise is settled.
		client.startConnection(new InstallReferrerStateListener()
		{
			@Override
			public void onInstallReferrerSetupFinished(int result)
			{
				// Only these three result codes settle the promise, and any other result leaves it
				// pending.
				switch (result)
				{
					case InstallReferrerClient.InstallReferrerResponse.OK:
						try
						{
							ReferrerDetails details = client.getInstallReferrer();

							// If the key is absent, getString returns null and the promise
							// resolves with null.
							String referrerUrl = details.getInstallReferrer();

							promise.resolve(referrerUrl);
						}
						catch (Exception e)
						{
							// Any failure while reading the details rejects with the exception's
							// message, and the connection is still ended below.
							promise.reject("REFERRER_ERROR", e.getMessage());
						}
						client.endConnection();
						break;

					case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
						promise.reject("NOT_SUPPORTED", "Feature not supported");
						break;

					case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
						promise.reject("SERVICE_UNAVAILABLE", "Referrer service unavailable");
						break;
				}
			}

			@Override
			public void onInstallReferrerServiceDisconnected() { }
		});
	}
}
