/*
 * Supplies a GroupsRepository by combining the app profile with a GroupsRemoteDataSource through
 * GroupsModule.provideGroupsRepository. get() resolves the profile first and the data source
 * second, then hands both to the static helper, which refuses a null result.
 */
package com.nornetor.alcon.di.modules;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.groups.GroupsRemoteDataSource;
import com.nornetor.alcon.data.groups.GroupsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsModule_ProvideGroupsRepositoryFactory implements Factory<GroupsRepository> {
  private final GroupsModule module;

  private final Provider<AppProfile> appProfileProvider;

  /**
   * Dependency on GroupsRemoteDataSource, the type that
   * GroupsModule_ProvideEventsRemoteDataSourceFactory produces; the pairing is made where the
   * factories are wired together.
   */
  private final Provider<GroupsRemoteDataSource> dataSourceProvider;

  public GroupsModule_ProvideGroupsRepositoryFactory(GroupsModule module,
      Provider<AppProfile> appProfileProvider,
      Provider<GroupsRemoteDataSource> dataSourceProvider) {
    this.module = module;
    this.appProfileProvider = appProfileProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GroupsRepository get() {
    return provideGroupsRepository(module, appProfileProvider.get(), dataSourceProvider.get());
  }

  public static GroupsModule_ProvideGroupsRepositoryFactory create(GroupsModule module,
      Provider<AppProfile> appProfileProvider,
      Provider<GroupsRemoteDataSource> dataSourceProvider) {
    return new GroupsModule_ProvideGroupsRepositoryFactory(module, appProfileProvider, dataSourceProvider);
  }

  public static GroupsRepository provideGroupsRepository(GroupsModule instance,
      AppProfile appProfile, GroupsRemoteDataSource dataSource) {
    // A null from the module becomes a NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupsRepository(appProfile, dataSource));
  }
}
