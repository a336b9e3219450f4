package com.mivilin.rescuesdk.internal.session.init;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The session service's REST call that starts a session.
 */
public interface SessionInitService {
    @POST("session/init")
    Call<SessionDescriptor> initSession(@Header("X-Api-Key") String apiKey,
                                        @Header("X-Package-Name") String packageName,
                                        @Body SessionRequest request);
}
