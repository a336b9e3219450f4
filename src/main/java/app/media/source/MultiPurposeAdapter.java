/*
 * Each interface method either picks its result with a switch on the final kind set at
 * construction or, in the case of currentTimeMillis, e and h, ignores it. The object holds no
 * other state. A kind that a method does not list falls to that method's default or trailing
 * branch, so calling a method that does not fit the kind runs that default path.
 */
package app.media.source;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.intercom.android.sdk.utilities.commons.TimeProvider;
import io.sentry.SentryAutoDateProvider;
import io.sentry.util.LazyEvaluator;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;

/*
 *  Implements several single-method library interfaces; the kind picks the behaviour.
 */
public final class MultiPurposeAdapter implements Consumer, Function, TextInputLayout.LengthCounter, TimeProvider,
		DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, LibraryVersionComponent.VersionExtractor,
		ExtractorsFactory, ComponentFactory, LazyEvaluator.Evaluator, Id3Decoder.FramePredicate, Continuation
{
	/**
	 * Chooses the behaviour in every switching method; the values used are 0, 1, 2, 6, 8 to 10, 12
	 * to 14, 16 to 18, 20, 22 and 26, each appearing in exactly one method's cases.
	 */
	public final int kind;

	public MultiPurposeAdapter(int kind)
	{
		this.kind=kind;
	}

	public MultiPurposeAdapter(Object source, int kind)
	{
		this.kind=kind;
	}

	private void discard(Object value)
	{
	}

	@Override
	public void accept(Object data_service)
	{
		// Kind 0 ignores the argument; any other kind treats it as an ExecutorService and calls
		// shutdown, which stops new tasks from being accepted but lets queued ones finish.
		switch(this.kind)
		{
			case 0:
				break;
			default:
				((ExecutorService)data_service).shutdown();
				break;
		}
	}

	@Override
	public Object apply(Object data)
	{
		// Kind 1 returns field c of a TrackGroup and kind 2 packs a TrackGroupArray into a Bundle.
		// Every other kind returns the input unchanged after a Track cast, which throws
		// ClassCastException for any other type and lets null through.
		switch(this.kind)
		{
			case 1:
				TrackGroup format=(TrackGroup)data;
				return format.c;
			case 2:
				final TrackGroupArray trackGroupArray=(TrackGroupArray)data;
				Bundle trackGroupArrayBundle=new Bundle();
				Collection groups=trackGroupArray.b;
				// The list is presized to the group count and keeps the collection's iteration
				// order, so two groups give a list of two bundles in the same order.
				ArrayList groupBundles=new ArrayList<>(groups.size());
				for(TrackGroup group : (Collection<TrackGroup>)groups)
					groupBundles.add(group.d());

				// The whole list goes under the single key held in TrackGroupArray.e, so the
				// returned Bundle has exactly one entry.
				trackGroupArrayBundle.putParcelableArrayList(TrackGroupArray.e, groupBundles);
				return trackGroupArrayBundle;
		}
		return (Track)data;
	}

	@Override
	public Object c(final ComponentContainer componentContainer)
	{
		// Kind 13 builds its result from the container through AbtRegistrar.a. Kinds 16, 17 and 18
		// ignore the container and return get() on ExecutorsRegistrar fields a, c and b
		// respectively, and any other kind returns UiExecutor.INSTANCE.
		switch(this.kind)
		{
			case 13:
				return AbtRegistrar.a(componentContainer);
			case 16:
				return ExecutorsRegistrar.a.get();
			case 17:
				return ExecutorsRegistrar.c.get();
			case 18:
				return ExecutorsRegistrar.b.get();
			default:
				// UI.
				return UiExecutor.INSTANCE;
		}
	}

	@Override
	public long currentTimeMillis()
	{
		// Wall-clock time from System, so it can jump if the device clock is changed; kind is
		// ignored.
		return System.currentTimeMillis();
	}

	@Override
	public boolean d(final int barker, final int frameId0, final int frameId1, final int frameId2, final int frameId3)
	{
		// Kind 22 rejects every frame. Otherwise && binds tighter than ||, so the test is two
		// alternatives of four IDs each, and the fourth ID is ignored when barker is 2. Example:
		// IDs 67, 79, 77, 0 pass with barker 2 but fail with barker 3.
		switch(this.kind)
		{
			case 22:
				return false;
		}
		return frameId0==67 && frameId1==79 && frameId2==77 && (frameId3==77 || barker==2) || frameId0 == 77 && frameId1 == 76 && frameId2 == 76 && (frameId3 == 84 || barker == 2);
	}

	@Override
	public Object e(Task results)
	{
		// When results.n() is true, the value from j() is cast to CrashlyticsReportWithSessionId
		// and the file from its b() is deleted. The log call takes 3 after a successful delete and
		// 5 after a failed one, and true is returned either way.
		if(results.n())
		{
			CrashlyticsReportWithSessionId appExitInfoCrashlyticsReportWithSessionId=(CrashlyticsReportWithSessionId)results.j();
			Logger.a.a(3);
			File reportFile=appExitInfoCrashlyticsReportWithSessionId.b();
			if(reportFile.delete())
				Logger.a.a(3);
			else
				Logger.a.a(5);
			return true;
		}
		// Otherwise i() is called and its value dropped, a log call with 5 is made and false is
		// returned; both results are boxed to Boolean for the Object return type.
		results.i();
		Logger.a.a(5);
		return false;
	}

	@Override
	public Extractor[] f()
	{
		// Each call builds new extractor instances: kind 12 gives AMR, 14 FLAC, 20 FLV and 26 MP4
		// with the constructor arguments shown. Every other kind falls through to a single Ogg
		// extractor.
		switch(this.kind)
		{
			case 12:
				return new Extractor[]{new AmrExtractor()};
			case 14:
				return new Extractor[]{new FlacExtractor()};
			case 20:
				return new Extractor[]{new FlvExtractor()};
			case 26:
				return new Extractor[]{new Mp4Extractor(0x10, SubtitleParser.Factory.a)};
		}
		return new Extractor[]{new OggExtractor()};
	}

	@Override
	public String g(final Context context)
	{
		switch(this.kind)
		{
			case 8:
				// Returns the target SDK version for the given context.
				ApplicationInfo appInfo=context.getApplicationInfo();
				// A null ApplicationInfo yields an empty string; otherwise the number is turned
				// into text, so a targetSdkVersion of 34 becomes "34".
				return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
			case 9:
				// Returns the min SDK version for the given context.
				ApplicationInfo appInfo1=context.getApplicationInfo();
				return appInfo1 != null ? String.valueOf(appInfo1.minSdkVersion) : "";
			case 10:
				// Features are checked in the order television, watch, automotive, embedded, and
				// the first match wins, so a device reporting both television and watch gives
				// "tv"; a device matching none gives an empty string.
				return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" :
				       context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" :
				       context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" :
				       context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
			default:
				// Any other kind reports the installer package name through
				// FirebaseCommonRegistrar.a; getInstallerPackageName returns null when no
				// installer is recorded, which yields an empty string.
				String installerPackageName=context.getPackageManager().getInstallerPackageName(context.getPackageName());
				return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
		}
	}

	@Override
	public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Starts as null, so kind 6 returns null when the FLAC library reports it is unavailable;
		// reflection failures such as a missing class reach the caller as the declared checked
		// exceptions.
		Constructor constructor=null;
		switch(kind)
		{
			case 6:
				// Only an invoke result equal to Boolean.TRUE counts, so null or false leaves the
				// constructor null; the constructor looked up takes one int.
				if(Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)))
				{
					constructor=Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
				}
				break;
			default:
				// Every other kind looks up the no-argument MidiExtractor constructor without any
				// availability check.
				constructor=Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
				break;
		}
		return constructor;
	}

	@Override
	public Object h()
	{
		// Builds a new SentryAutoDateProvider on every call, whatever the kind.
		return new SentryAutoDateProvider();
	}
}
