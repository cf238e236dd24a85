/*
 * Dagger module that supplies singletons around the app profile: an executor holder, a coroutine
 * scope qualified as "AppProfileScope", the profile itself and a state handler. The profile and
 * the state handler both inject that named scope, so they share one MainScope instance. The state
 * handler also depends on the profile, so the profile is always built first.
 */
package com.nornetor.alcon.di.modules

import android.app.Application
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.appprofile.AppStateHandler
import com.nornetor.alcon.data.login.LoginRepository
import com.nornetor.alcon.utils.AppExecutors
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@Module
internal class AppProfileModule {
    @Provides
    @Singleton
    fun provideExecutors(): AppExecutors {
        return AppExecutors()
    }

    @Provides
    @Named("AppProfileScope")
    @Singleton
    fun provideAppProfileScope(): CoroutineScope {
        // MainScope runs on the main dispatcher with a supervisor job; nothing here cancels it, so
        // it lasts as long as the component.
        return MainScope()
    }

    @Provides
    @Singleton
    fun provideAppProfile(
        @Named("AppProfileScope") scope: CoroutineScope,
        loginRepository: LoginRepository,
        appExecutors: AppExecutors
    ): AppProfile {
        return AppProfile(loginRepository, scope, appExecutors)
    }

    @Provides
    @Singleton
    fun provideAppStateProfile(
        app: Application,
        appProfile: AppProfile,
        @Named("AppProfileScope") scope: CoroutineScope
    ): AppStateHandler {
        return AppStateHandler(app, appProfile, scope)
    }
}
