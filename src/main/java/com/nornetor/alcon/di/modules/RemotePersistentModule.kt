/*
 * Builds the HTTP layer. getOkHttpBuilder makes OkHttp clients that first redirect each request
 * through serverUrl, then apply timeouts and header logging, then an optional extra interceptor;
 * the client providers differ only in that interceptor. Retrofit services sit on those clients:
 * NxApiService and both download services use NX_BASE_URL, and AlconApiService uses AEA_BASE_URL.
 * The module also provides one replaying error flow for the remote data sources.
 */
package com.nornetor.alcon.di.modules

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.nornetor.alcon.data.login.LocalLoginDataSource
import com.nornetor.alcon.data.remote.AeaRequestInterceptor
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.DownloadApiService
import com.nornetor.alcon.data.remote.InputStreamBodyResponseConverterFactory
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.NxApiService
import com.nornetor.alcon.data.remote.RequestInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * With the system property alcon.server set (a base URL such as http://127.0.0.1:8080), the URL
 * on that server: scheme, host and port replaced, the path and query kept. Unset, the URL as it is.
 */
fun serverUrl(url: String): String {
    // The property is read on every call, so it applies to each request the rewriting interceptor
    // handles. An unset or unparsable value leaves the URL unchanged.
    val server = System.getProperty("alcon.server")?.toHttpUrlOrNull() ?: return url
    return url.toHttpUrlOrNull()?.newBuilder()?.scheme(server.scheme)?.host(server.host)?.port(server.port)
        ?.build()?.toString() ?: url
}

@Module
class RemotePersistentModule {

    @Provides
    @Singleton
    fun provideNxRetrofitService(okHttpClient: OkHttpClient): NxApiService {
        return Retrofit.Builder().baseUrl(NX_BASE_URL)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(NxApiService::class.java)
    }


    @Suppress("SpellCheckingInspection")
    @Provides
    @Named("xapiRetrofitService")
    @Singleton
    fun provideXapiRetrofitService(okHttpClient: OkHttpClient): NxApiService {
        // Uses the same base URL and client as the unqualified NxApiService, but responses go
        // through InputStreamBodyResponseConverterFactory instead of Gson. This service is
        // injected under the xapiRetrofitService name.
        return Retrofit.Builder().baseUrl(NX_BASE_URL)
            .addConverterFactory(InputStreamBodyResponseConverterFactory.create())
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(okHttpClient)
            .build().create(NxApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideAlconRetrofitService(@Named("ClientWithBasicAuth") okHttpClient: OkHttpClient): AlconApiService {
        // The ClientWithBasicAuth client makes these requests pass through AeaRequestInterceptor
        // instead of RequestInterceptor.
        return Retrofit.Builder().baseUrl(AEA_BASE_URL)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(AlconApiService::class.java)
    }

    @Provides
    @Named("okHttpClientExternal")
    @Singleton
    fun provideOkHttpClientExternal(): OkHttpClient {
        return getOkHttpBuilder().build()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(dataSource: LocalLoginDataSource): OkHttpClient {
        return getOkHttpBuilder(interceptor = RequestInterceptor(dataSource)).build()
    }

    @Provides
    @Named("ClientWithBasicAuth")
    @Singleton
    fun provideOkHttpClientWithBasicAuth(dataSource: LocalLoginDataSource): OkHttpClient {
        return getOkHttpBuilder(interceptor = AeaRequestInterceptor(dataSource)).build()
    }

    private fun getOkHttpBuilder(authToken: String = "", interceptor: Interceptor? = null, fullLogs: Boolean = false): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // Every request goes to the server that alcon.server names, when it is set.
        builder.addInterceptor { chain ->
            chain.proceed(chain.request().run { newBuilder().url(serverUrl(url.toString())).build() })
        }
        // Each of the three timeouts is 30000 ms, that is 30 s.
        builder.connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        // Full logging (headers and complete content) only when fullLogs is set, headers otherwise
        val logInterceptor = HttpLoggingInterceptor().apply {
            level = if (fullLogs) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.HEADERS
            }
        }
        // OkHttp runs application interceptors in the order they are added. The log therefore
        // shows the rewritten URL, but not any headers the optional interceptor adds later.
        builder.addInterceptor(logInterceptor)
        // With a non-empty token, OkHttp calls the authenticator after an authentication challenge
        // and retries the request with this Authorization header. With the default empty token, no
        // authenticator is installed.
        if (authToken.isNotEmpty()) {
            builder.authenticator { route, response ->
                response.request.newBuilder()
                    .header("Authorization", authToken)
                    .build()
            }
        }
        interceptor?.also { builder.addInterceptor(it) }
        return builder
    }

    @Provides
    @Named("externalDownload")
    @Singleton
    fun provideDownloadRetrofitServiceExternal(@Named("okHttpClientExternal") okHttpClient: OkHttpClient): DownloadApiService {
        // Built on the external client, so downloads through this service get no extra
        // interceptor. Unlike the API services, it has no call adapter factory.
        return Retrofit.Builder().baseUrl(NX_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(DownloadApiService::class.java)
    }

    @Provides
    @Named("downloadClientWithBasicAuth")
    @Singleton
    fun provideOkDownloadHttpClient(dataSource: LocalLoginDataSource): OkHttpClient {
        // Configured like the unqualified client but bound under its own name, so it is a separate
        // OkHttpClient with its own RequestInterceptor.
        return getOkHttpBuilder(interceptor = RequestInterceptor(dataSource)).build()
    }

    @Provides
    @Named("localDownload")
    @Singleton
    fun provideDownloadRetrofitServiceLocal(
        @Named("downloadClientWithBasicAuth") okHttpClient: OkHttpClient
    ): DownloadApiService {
        return Retrofit.Builder().baseUrl(NX_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(DownloadApiService::class.java)
    }

    /**
     * One flow is shared by every remote data source. With replay = 1 and DROP_OLDEST, emissions
     * never suspend and only the latest error is kept: if two errors arrive before anyone
     * collects, a new collector gets only the second.
     */
    @Provides
    @Singleton
    fun provideNetworkErrorFlow() = MutableSharedFlow<NetworkError>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    companion object {
        private const val NX_BASE_URL = "https://api.platform.example"
        private const val AEA_BASE_URL = "https://www.academy.example"
        private const val TIMEOUT_MILLIS = 30000L
    }

}
