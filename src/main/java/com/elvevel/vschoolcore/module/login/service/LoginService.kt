/*
 * Declares a Retrofit POST that sends a LoginBody as the request body and yields a LoginResult.
 */
package com.elvevel.vschoolcore.module.login.service

import com.elvevel.vschoolcore.module.login.model.LoginBody
import com.elvevel.vschoolcore.module.login.model.LoginResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

public interface LoginService {
    /**
     * Nothing is sent until the returned Call is executed or enqueued.
     */
    @POST("/auth/login")
    public abstract fun login(@Body body: LoginBody): Call<LoginResult>
}
