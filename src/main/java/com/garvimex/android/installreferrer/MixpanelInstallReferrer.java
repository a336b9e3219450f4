package com.garvimex.android.installreferrer;

import android.content.Intent;
import android.os.RemoteException;

import androidx.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.garvimex.android.MainApplication;

public class MixpanelInstallReferrer
{
	public static void captureInstallReferrer(final MainApplication application)
	{
		// If we already persisted a referrer to mixpanel's InstallReferrerReceiver, don't run it again
		boolean alreadyPersisted = PreferenceManager
			.getDefaultSharedPreferences(application)
			.getBoolean("INSTALL_REFERRER_PERSISTED", false);

		if (alreadyPersisted) {
			return;
		}

		final InstallReferrerClient client = com.android.installreferrer.api.InstallReferrerClient
			.newBuilder(application)
			.build();

		client.startConnection(new InstallReferrerStateListener()
		{
			@Override
			public void onInstallReferrerSetupFinished(int responseCode)
			{
				if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
					try {
						ReferrerDetails details = client.getInstallReferrer();

						String referrerUrl = details.getInstallReferrer();

						// The referrer is handed to Mixpanel's receiver inside an intent built
						// here under the "referrer" extra.
						Intent intent = new Intent();
						intent.putExtra("referrer", referrerUrl);
						new com.mixpanel.android.mpmetrics.InstallReferrerReceiver().onReceive(
							application,
							intent
						);

						PreferenceManager.getDefaultSharedPreferences(application).edit()
							.putBoolean("INSTALL_REFERRER_PERSISTED", true)
							.apply();
					}
					catch (RemoteException e) { }
				}
			}

			@Override
			public void onInstallReferrerServiceDisconnected() { }
		});
	}
}
