package com.garvimex.android.installreferrer;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstallReferrerPackage implements ReactPackage
{
	/**
	 * Returns a fresh list holding one new module bound to the given context.
	 */
	@NonNull
	@Override
	public final List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext)
	{
		List<NativeModule> modules = new ArrayList<>();
		modules.add(new InstallReferrerModule(reactContext));
		return modules;
	}

	/**
	 * This package contributes native modules only and supplies no view managers.
	 */
	@NonNull
	@Override
	public final List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext)
	{
		return Collections.emptyList();
	}
}
