/*
 * Dagger module that binds one ConnectionStateManager singleton. It is built from the Application
 * context and a ConnectivityLiveData created on that same context.
 */
package com.nornetor.alcon.di.modules

import android.app.Application
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.ConnectivityLiveData
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConnectivityModule {
    @Provides
    @Singleton
    fun provideConnectivityManager(
        app: Application
    ) : ConnectionStateManager = ConnectionStateManager(
            context = app,
            connectivityLive = ConnectivityLiveData(context = app)
        )
}
