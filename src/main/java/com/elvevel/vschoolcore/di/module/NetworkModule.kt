/*
 * Builds the HTTP and GraphQL clients that the repositories use. An unscoped OkHttpClient with
 * 30-second connect and read timeouts is passed into two singleton Apollo clients, one for each
 * named server URL. The "SCHOOL" client also converts the JSON custom scalar to and from Kotlin
 * strings, while the "SUMMER" client has no custom adapters. ConnectionUtility is provided as a
 * singleton built from the context.
 */
package com.elvevel.vschoolcore.di.module

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.google.gson.Gson
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.models.GraphJson
import com.elvevel.vschoolcore.models.GraphQLJsonConverter

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class NetworkModule {

    /**
     * This provider is not scoped, so Dagger builds a new client for each injection point, and
     * each Apollo client below holds its own instance.
     */
    @Provides
    @Named(value = "INITIAL_SSL")
    fun provideOkHttpClient(context: Context): OkHttpClient {
        val okHttpClient = OkHttpClient()
                .newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build()
        return okHttpClient
    }

    @Provides
    @Singleton
    @Named(value = "SCHOOL")
    fun provideApolloClient(@Named(value = "INITIAL_SSL") okHttpClient: OkHttpClient, @Named(value = "GRAPHQL_URL") url: String): ApolloClient {
        val apolloClient = ApolloClient
                .builder()
                .okHttpClient(okHttpClient)
                .serverUrl(url)
                .addCustomTypeAdapter(CustomType.JSON, object : CustomTypeAdapter<String> {
                    override fun decode(value: CustomTypeValue<*>): String {
                        try {
                            // Serializes whatever Apollo parsed for the JSON scalar back into a
                            // JSON string; if Gson throws, the value's toString form is returned
                            // instead.
                            return Gson().toJson(value.value)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return value.value.toString()
                        }
                    }

                    // 0 = JSON object, 1 = JSON array, anything else is passed as a raw value
                    override fun encode(value: String): CustomTypeValue<*> {
                        // The matching Apollo wrapper is returned so that objects and arrays are
                        // sent as structured JSON rather than as a plain string scalar.
                        return when (GraphQLJsonConverter.checkIfJson(value)) {
                            0 -> return CustomTypeValue.GraphQLJsonObject(GraphJson(value) as Map<String, Any>)
                            1 -> return CustomTypeValue.GraphQLJsonList(GraphQLJsonConverter.convertToJSONArray(value))
                            else -> return CustomTypeValue.fromRawValue(value)
                        }
                    }
                })
                .build()

        return apolloClient
    }

    /**
     * Uses the same HTTP client setup as SCHOOL, but points at the GRAPHQL_URL_SUM address and
     * registers no JSON scalar adapter.
     */
    @Provides
    @Singleton
    @Named(value = "SUMMER")
    fun provideSummerApolloClient(@Named(value = "INITIAL_SSL") okHttpClient: OkHttpClient, @Named(value = "GRAPHQL_URL_SUM") url: String): ApolloClient {
        val apolloClient = ApolloClient
                .builder()
                .okHttpClient(okHttpClient)
                .serverUrl(url)
                .build()
        return apolloClient
    }

    @Provides
    @Singleton
    fun provideConnectionUtility(context: Context): ConnectionUtility {
        return ConnectionUtility(context)
    }


}
