/*
 * Turns a SessionRequest into a JSON request body for Retrofit. Gson first writes the request into
 * a JSON tree. Each injected RequestContentEnricher then edits that tree, wrapped in a
 * RequestContent, before it is sent as a JSON string. Response bodies go to Gson's standard
 * converter.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.inject.Inject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SessionRequestConverterFactory extends Converter.Factory {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    private final Set<RequestContentEnricher> enrichers;
    private final Gson gson;

    @Inject
    public SessionRequestConverterFactory(Set<RequestContentEnricher> enrichers, Gson gson) {
        this.enrichers = enrichers;
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The same converter comes back whatever the declared parameter type is. Every request
        // body sent through a Retrofit instance using this factory is therefore taken to be a
        // SessionRequest.
        return new Converter<SessionRequest, RequestBody>() {
            @Override
            public RequestBody convert(SessionRequest sessionRequest) throws IOException {
                JsonElement jsonTree;
                if (sessionRequest == null) {
                    jsonTree = JsonNull.INSTANCE;
                } else {
                    JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
                    // Serializing with the runtime class writes the fields declared in the
                    // concrete subclass, not only those declared on SessionRequest.
                    gson.toJson(sessionRequest, sessionRequest.getClass(), jsonTreeWriter);
                    jsonTree = jsonTreeWriter.get();
                }
                JsonObject jsonElement = jsonTree.getAsJsonObject();

                RequestContent requestContent = new RequestContent(jsonElement);

                // All enrichers edit one shared RequestContent in turn, so a later enricher sees
                // whatever earlier ones added.
                for (RequestContentEnricher r : enrichers) {
                    r.enrich(requestContent);
                }

                String requestContentString = requestContent.toJsonString();

                return RequestBody.create(mediaType, requestContentString.getBytes());
            }
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // A new default GsonConverterFactory reads responses, so they are parsed with a default
        // Gson rather than the injected one.
        return GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
    }
}
