/*
 * Declares a Retrofit call that looks up the current session using a caller-supplied token.
 */
package com.elvevel.vschoolcore.module.login.service

import com.elvevel.vschoolcore.module.login.model.RetrieveSessionResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

public interface AuthService {
    /**
     * The token is sent verbatim as the Authorization header value, with no scheme prefix added.
     */
    @GET("/auth/retrievesession")
    public abstract fun retrieveSession(
        @Header(
            "Authorization"
        ) token: String
    ): Call<RetrieveSessionResult>
}
