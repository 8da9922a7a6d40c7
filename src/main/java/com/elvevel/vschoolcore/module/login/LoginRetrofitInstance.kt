/*
 * Builds a Retrofit client with a Gson converter for the given base URL. Every call builds a fresh
 * client and replaces the stored one, so the most recent URL always wins.
 */
package com.elvevel.vschoolcore.module.login

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginRetrofitInstance {
    companion object {
        private var INSTANCE: Retrofit? = null
        private var summer = false

        @JvmStatic
        fun getInstance(baseUrl: String): Retrofit {
            INSTANCE = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            return INSTANCE!!
        }
    }
}
