/*
 * Bundles many small single-method callbacks into one final class, so one object can act as a
 * function, a predicate, a supplier, a listener event, a Firebase component hook or one of several
 * SDK callbacks. The int given to the constructor is read only by apply, get, invoke and test,
 * where it picks one body. A value that a method does not list runs that method's default branch.
 * The other methods ignore the int, so every instance answers them the same way.
 */
package app.adapters;

import android.window.OnBackInvokedDispatcher;

import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import coil.EventListener;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Supplier;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityHighEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityLowEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityMediumEvent;
import com.mivilin.rescuesdk.internal.chat.messages.LongProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;
import com.mivilin.rescuesdk.internal.eventbus.ProducerEventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.renderer.AbstractAllocator;
import com.mivilin.rescuesdk.internal.streaming.renderer.ShaderAllocator;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.okta.oidc.OktaIdToken;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SwitchDispatcher implements Function, EventListener.Factory, ComponentRegistrarProcessor, Deferred.DeferredHandler, com.annimon.stream.function.Function, Predicate, Supplier, RemoteViewPermissionStrategy, ShaderAllocator.Callback, OktaIdToken.Clock, CacheKeyFactory, ListenerSet.Event {
    // Selects which body the shared interface methods run
    public final int switching_field;

    public SwitchDispatcher(int i) {
        this.switching_field = i;
    }

    /**
     * This is an unchecked cast: null comes back as null, and any other object that is not an
     * OnBackInvokedDispatcher throws ClassCastException.
     */
    public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object obj) {
        return (OnBackInvokedDispatcher) obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Example: new SwitchDispatcher(13).apply("  a ") returns "a", while new
        // SwitchDispatcher(14).apply(x) falls to the default branch and needs x to be a Clock.
        switch (this.switching_field) {
            case 0:
                Ordering ordering = CueGroup.c;
                // Boxes the Cue's int field r, so the result fits the Object return type.
                return Integer.valueOf(((Cue) obj).r);
            case 7:
                // The cast to Class throws if the entry's key is some other type.
                return (Class) ((Map.Entry) obj).getKey();
            case 9:
                // Yields a Class[], which is the type case 10 takes, so a 9 instance and a 10
                // instance can be chained.
                return ((Class) obj).getDeclaredClasses();
            case 10:
                return Stream.x((Class[]) obj);
            case 13:
                return ((String) obj).trim();
            case 22:
                // Returns null once the garbage collector has cleared the referent.
                return (Scalable) ((WeakReference) obj).get();
            default:
                // Every value not listed above lands here and builds a new collector, so the
                // argument must be a Clock.
                return new DefaultAnalyticsCollector((Clock) obj);
        }
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void c(Provider provider) {
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.renderer.ShaderAllocator.Callback
    public final void d(int i) {
        AbstractAllocator.c(i);
    }

    /**
     * Calls back at once, on the calling thread, before this method returns.
     */
    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy
    public final void e(RcPermissionRequestor.Callback callback) {
        callback.a();
    }

    @Override // com.annimon.stream.function.Supplier
    public final Object get() {
        // Each call makes a new event object: 14 gives low, 15 gives medium, and every other value
        // gives high.
        switch (this.switching_field) {
            case 14:
                return new VideoQualityLowEvent();
            case 15:
                return new VideoQualityMediumEvent();
            default:
                return new VideoQualityHighEvent();
        }
    }

    /**
     * Reads the wall clock, which moves if the device time is changed.
     */
    @Override // com.okta.oidc.OktaIdToken.Clock
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 26 calls into the listener. 27, 28 and every other value just cast to
        // AnalyticsListener and call getClass, which throws for null or a wrong type and otherwise
        // has no effect.
        switch (this.switching_field) {
            case 26:
                ((Player.Listener) obj).t();
                return;
            case 27:
                ((AnalyticsListener) obj).getClass();
                return;
            case 28:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(Object obj) {
        // 8 and 11 are true for the named message class or any subtype of it. 12 is true only for
        // a zero-length string, so " " counts as non-empty unless it is trimmed first with apply
        // case 13. 17 is false only for a null File.
        switch (this.switching_field) {
            case 8:
                return LongProtocolMessage.class.isAssignableFrom((Class) obj);
            case 11:
                return ProtocolMessageHeader.class.isAssignableFrom((Class) obj);
            case 12:
                return ((String) obj).isEmpty();
            case 17:
                return Objects.nonNull((File) obj);
            case 18:
                return ProducerEventDispatcher.b((Method) obj);
            // Any value other than the five listed treats the argument as a Producer and returns
            // ProducerEventDispatcher.a's answer.
            default:
                return ProducerEventDispatcher.a((Producer) obj);
        }
    }
}
