/*
 * Guice wiring for the session web calls. It binds the data-center address resolver and registers
 * the request enrichers that SessionRequestConverterFactory receives as a set. It then installs
 * the caller-supplied module and one that assembles a Retrofit builder from the bound
 * Converter.Factory and OkHttpClient.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.internal.comm.ClosestDcAddressResolver;
import com.mivilin.rescuesdk.internal.comm.DatacenterAddressSenderRequestContentEnricher;
import com.mivilin.rescuesdk.internal.comm.DcAddressResolver;
import com.mivilin.rescuesdk.internal.comm.GatewayListSupportEnricher;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WebserviceModule extends AbstractModule {
    final Module module;

    public WebserviceModule(Module module) {
        this.module = module;
    }

    @Override
    public void configure() {
        bind(DcAddressResolver.class).to(ClosestDcAddressResolver.class);
        // Multibinder gathers both additions below into the single Set<RequestContentEnricher>
        // injected into the converter factory. Other modules may add to the same set.
        Multibinder<RequestContentEnricher> requestContentEnricherMultibinder =
                Multibinder.newSetBinder(binder(), RequestContentEnricher.class);

        requestContentEnricherMultibinder.addBinding().to(DatacenterAddressSenderRequestContentEnricher.class);
        requestContentEnricherMultibinder.addBinding().to(GatewayListSupportEnricher.class);

        // RetrofitBuilderModule needs Converter.Factory and OkHttpClient bound, and nothing here
        // binds either, so they must come from the supplied module or another installed one.
        install(module);
        install(new RetrofitBuilderModule());
    }

    public static class RetrofitBuilderModule extends AbstractModule {
        @Override
        public void configure() {
            // Makes injector creation fail early when no Converter.Factory is bound, instead of
            // failing at first use.
            requireBinding(Converter.Factory.class);
        }

        @Provides
        public Retrofit.Builder provideRetrofitBuilder(Converter.Factory converterFactory, OkHttpClient okHttpClient) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.client(okHttpClient);
            return retrofitBuilder;
        }

        @Provides
        public OkHttpClient.Builder provideOkHttpClientBuilder() {
            // The @Provides method is unscoped, so each injection point gets its own new builder.
            return new OkHttpClient.Builder();
        }

        /**
         * A private constructor means only the enclosing WebserviceModule can create this module.
         */
        private RetrofitBuilderModule() {}
    }
}
