/*
 * Builds the login stack as singletons. LocalLoginDataSource is made from the database manager,
 * the user SharedPreferences and the coroutine scope qualified as AppProfileScope.
 * LoginRemoteDataSource is made from the two Retrofit services. LoginRepository combines both with
 * the content data source, so every consumer shares one LocalLoginDataSource.
 */
package com.nornetor.alcon.di.modules

import android.content.SharedPreferences

import com.nornetor.alcon.data.content.ContentDataSource
import com.nornetor.alcon.data.login.LocalLoginDataSource
import com.nornetor.alcon.data.login.LoginRemoteDataSource
import com.nornetor.alcon.data.login.LoginRepository
import com.nornetor.alcon.data.persistent.DataBaseManager
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NxApiService

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Module
class LoginModule {

    @Provides
    @Singleton
    fun provideLoginRepository(dataSource: LocalLoginDataSource, remote: LoginRemoteDataSource,
                               contentDataSource: ContentDataSource
    ): LoginRepository {
        return LoginRepository(dataSource, remote, contentDataSource)
    }

    @Provides
    @Singleton
    fun provideLoginDataSource(dbManager: DataBaseManager,
                               userSp: SharedPreferences,
                               @Named("AppProfileScope") scope: CoroutineScope): LocalLoginDataSource {
        return LocalLoginDataSource(dbManager, userSp, scope)
    }

    @Provides
    @Singleton
    fun provideRemoteLoginDataSource(nxApiService: NxApiService, alconApiService: AlconApiService): LoginRemoteDataSource {
        return LoginRemoteDataSource(nxApiService, alconApiService)
    }
}
