/*
 * Holds one shared Retrofit client with a Gson converter for school requests. It is created on the
 * first call.
 */
package com.elvevel.vschoolcore.module.login

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SchoolRetrofitInstance {
    companion object {
        private var INSTANCE: Retrofit? = null

        @JvmStatic
        fun getInstance(baseUrl: String): Retrofit {
            // Only the first call's baseUrl is used. Later calls return the same client even if
            // they pass a different URL.
            if (INSTANCE == null) {
                INSTANCE = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }

            return INSTANCE!!
        }
    }
}
