/*
 * Supplies ContentResourceViewModel instances to Dagger from three providers held in final fields:
 * an Application, an AppProfile and a ContentRepository. get resolves all three and hands them to
 * newInstance, which invokes the view model constructor. create is a static alternative to the
 * constructor for building the factory.
 */
package com.nornetor.alcon.ui.player;

import android.app.Application;

import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.content.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentResourceViewModel_Factory implements Factory<ContentResourceViewModel> {
  /**
   * The provider's type is Application even though the field is named context, and newInstance
   * passes its value as the first constructor argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<AppProfile> appProfileProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public ContentResourceViewModel_Factory(Provider<Application> contextProvider,
      Provider<AppProfile> appProfileProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appProfileProvider = appProfileProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  /**
   * The providers are resolved in argument order on every call, and no result is kept between
   * calls.
   */
  @Override
  public ContentResourceViewModel get() {
    return newInstance(contextProvider.get(), appProfileProvider.get(), contentRepositoryProvider.get());
  }

  public static ContentResourceViewModel_Factory create(Provider<Application> contextProvider,
      Provider<AppProfile> appProfileProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new ContentResourceViewModel_Factory(contextProvider, appProfileProvider, contentRepositoryProvider);
  }

  public static ContentResourceViewModel newInstance(Application context, AppProfile appProfile,
      ContentRepository contentRepository) {
    return new ContentResourceViewModel(context, appProfile, contentRepository);
  }
}
