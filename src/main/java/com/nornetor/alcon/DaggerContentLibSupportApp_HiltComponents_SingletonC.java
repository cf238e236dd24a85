/*
 * Builds and wires the app's dependency graph for Hilt. Builder creates a root singleton
 * component, which hands out builders for activity-retained, activity, fragment, view,
 * view-with-fragment, service and ViewModel components, each holding references to its parents.
 * Every long-lived object sits in SingletonCImpl behind a DoubleCheck-wrapped SwitchingProvider,
 * so it is built on the first get() and reused after that. Each provider case resolves its own
 * dependencies by calling sibling providers, so objects are built in the order they are asked for,
 * not in field order. Activities and fragments receive members through inject methods that read
 * those singleton providers, while ViewModels are built fresh by ViewModelCImpl and looked up by
 * fully qualified class name.
 */
package com.nornetor.alcon;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.evtelix.content.lrs.tincanmanager.TinCanManager;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.nornetor.alcon.data.appprofile.AppProfile;
import com.nornetor.alcon.data.appprofile.AppStateHandler;
import com.nornetor.alcon.data.content.ContentDataSource;
import com.nornetor.alcon.data.content.ContentPlayManager;
import com.nornetor.alcon.data.content.ContentRemoteDataSource;
import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadDataSource;
import com.nornetor.alcon.data.content.download.DownloadManager;
import com.nornetor.alcon.data.content.download.DownloadRemoteDataSource;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.content.sync.SyncScormStateHelper;
import com.nornetor.alcon.data.content.sync.SyncStateHelper;
import com.nornetor.alcon.data.events.EventsRemoteDataSource;
import com.nornetor.alcon.data.events.EventsRepository;
import com.nornetor.alcon.data.groups.GroupsRemoteDataSource;
import com.nornetor.alcon.data.groups.GroupsRepository;
import com.nornetor.alcon.data.groups.GroupsViewModel;
import com.nornetor.alcon.data.groups.GroupsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.data.home.TrendFavouritesRemoteDataSource;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;
import com.nornetor.alcon.data.login.LocalLoginDataSource;
import com.nornetor.alcon.data.login.LoginRemoteDataSource;
import com.nornetor.alcon.data.login.LoginRepository;
import com.nornetor.alcon.data.persistent.DataBaseManager;
import com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils;
import com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource;
import com.nornetor.alcon.data.remote.AlconApiService;
import com.nornetor.alcon.data.remote.DownloadApiService;
import com.nornetor.alcon.data.remote.NetworkError;
import com.nornetor.alcon.data.remote.NxApiService;
import com.nornetor.alcon.data.remote.xapi.XapiClientModel;
import com.nornetor.alcon.data.search.FiltersRepository;
import com.nornetor.alcon.data.search.SearchLocalDataSource;
import com.nornetor.alcon.data.search.SearchRemoteDataSource;
import com.nornetor.alcon.data.search.SearchRepository;
import com.nornetor.alcon.data.userprofile.TrackingRemoteDataSource;
import com.nornetor.alcon.data.userprofile.TrackingRepo;
import com.nornetor.alcon.di.modules.AppProfileModule;
import com.nornetor.alcon.di.modules.AppProfileModule_ProvideAppProfileFactory;
import com.nornetor.alcon.di.modules.AppProfileModule_ProvideAppProfileScopeFactory;
import com.nornetor.alcon.di.modules.AppProfileModule_ProvideAppStateProfileFactory;
import com.nornetor.alcon.di.modules.AppProfileModule_ProvideExecutorsFactory;
import com.nornetor.alcon.di.modules.AppStateModule;
import com.nornetor.alcon.di.modules.ConnectivityModule;
import com.nornetor.alcon.di.modules.ConnectivityModule_ProvideConnectivityManagerFactory;
import com.nornetor.alcon.di.modules.ContentModule;
import com.nornetor.alcon.di.modules.ContentModule_ProvideContentDataSourceFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideContentRepoScopeFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideContentRepositoryFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvidePlayMangerFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideScormStateHelperFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideTinCanMangerFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideTinCanModelFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideXapiClientFactory;
import com.nornetor.alcon.di.modules.ContentModule_ProvideXapiStateHelperFactory;
import com.nornetor.alcon.di.modules.DownloadModule;
import com.nornetor.alcon.di.modules.DownloadModule_ProvideCoroutineScopeFactory;
import com.nornetor.alcon.di.modules.DownloadModule_ProvideDownloadDataSourceFactory;
import com.nornetor.alcon.di.modules.DownloadModule_ProvideDownloadManagerFactory;
import com.nornetor.alcon.di.modules.DownloadModule_ProvideDownloadRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.DownloadModule_ProvideDownloadRepositoryFactory;
import com.nornetor.alcon.di.modules.EventsModule;
import com.nornetor.alcon.di.modules.EventsModule_ProvideEventsRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.EventsModule_ProvideEventsRepositoryFactory;
import com.nornetor.alcon.di.modules.FavouritesModule;
import com.nornetor.alcon.di.modules.FavouritesModule_ProvideFavouritesRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.FavouritesModule_ProvideFavouritesRepositoryFactory;
import com.nornetor.alcon.di.modules.GroupsModule;
import com.nornetor.alcon.di.modules.GroupsModule_ProvideEventsRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.GroupsModule_ProvideGroupsRepositoryFactory;
import com.nornetor.alcon.di.modules.LoginModule;
import com.nornetor.alcon.di.modules.LoginModule_ProvideLoginDataSourceFactory;
import com.nornetor.alcon.di.modules.LoginModule_ProvideLoginRepositoryFactory;
import com.nornetor.alcon.di.modules.LoginModule_ProvideRemoteLoginDataSourceFactory;
import com.nornetor.alcon.di.modules.PersistentDataModule;
import com.nornetor.alcon.di.modules.PersistentDataModule_ProfileSharedPreferenceUtilsFactory;
import com.nornetor.alcon.di.modules.PersistentDataModule_ProfileUserSharedPreferenceFactory;
import com.nornetor.alcon.di.modules.PersistentDataModule_ProvideDataBaseManagerFactory;
import com.nornetor.alcon.di.modules.PersistentDataModule_ProvideUserProfileIDFactory;
import com.nornetor.alcon.di.modules.PodcastPlayerModule;
import com.nornetor.alcon.di.modules.PodcastPlayerModule_ProvideControlsHolderFactory;
import com.nornetor.alcon.di.modules.PodcastPlayerModule_ProvidePodcastPlayerFactory;
import com.nornetor.alcon.di.modules.PodcastPlayerModule_ProvidePodcastRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideAlconRetrofitServiceFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideDownloadRetrofitServiceExternalFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideDownloadRetrofitServiceLocalFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideNetworkErrorFlowFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideNxRetrofitServiceFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideOkDownloadHttpClientFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideOkHttpClientExternalFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideOkHttpClientFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideOkHttpClientWithBasicAuthFactory;
import com.nornetor.alcon.di.modules.RemotePersistentModule_ProvideXapiRetrofitServiceFactory;
import com.nornetor.alcon.di.modules.SearchModule;
import com.nornetor.alcon.di.modules.SearchModule_ProvideFiltersRepositoryFactory;
import com.nornetor.alcon.di.modules.SearchModule_ProvideSearchLocalDataSourceFactory;
import com.nornetor.alcon.di.modules.SearchModule_ProvideSearchRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.SearchModule_ProvideSearchRepositoryFactory;
import com.nornetor.alcon.di.modules.TranscriptModule;
import com.nornetor.alcon.di.modules.TranscriptModule_ProvideTrackingRemoteDataSourceFactory;
import com.nornetor.alcon.di.modules.TranscriptModule_ProvideTrackingRepositoryFactory;
import com.nornetor.alcon.ui.MainActivity;
import com.nornetor.alcon.ui.MainActivityViewModel;
import com.nornetor.alcon.ui.MainActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.MainActivity_MembersInjector;
import com.nornetor.alcon.ui.collections.CollectionsFragment;
import com.nornetor.alcon.ui.collections.CollectionsFragment_MembersInjector;
import com.nornetor.alcon.ui.collections.CollectionsViewModel;
import com.nornetor.alcon.ui.collections.CollectionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumFragment;
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel;
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.details.CollectionDetailsFragment;
import com.nornetor.alcon.ui.details.CollectionDetailsViewModel;
import com.nornetor.alcon.ui.details.CollectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.details.DetailsFragment;
import com.nornetor.alcon.ui.downloads.DownloadsFragment;
import com.nornetor.alcon.ui.downloads.DownloadsFragment_MembersInjector;
import com.nornetor.alcon.ui.downloads.DownloadsViewModel;
import com.nornetor.alcon.ui.downloads.DownloadsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.events.AlconCalendarDialogFragment;
import com.nornetor.alcon.ui.events.EventsFragment;
import com.nornetor.alcon.ui.events.EventsViewModel;
import com.nornetor.alcon.ui.events.EventsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.events.MyEventsFragment;
import com.nornetor.alcon.ui.events.details.EventAssessmentsFragment;
import com.nornetor.alcon.ui.events.details.EventContentsFragment;
import com.nornetor.alcon.ui.events.details.EventDetailsFragment;
import com.nornetor.alcon.ui.events.details.EventDetailsViewModel;
import com.nornetor.alcon.ui.events.details.EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.events.details.EventResourcesFragment;
import com.nornetor.alcon.ui.favourites.FavouritesFragment;
import com.nornetor.alcon.ui.favourites.FavouritesFragment_MembersInjector;
import com.nornetor.alcon.ui.favourites.FavouritesViewModel;
import com.nornetor.alcon.ui.favourites.FavouritesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.focus.FocusFragment;
import com.nornetor.alcon.ui.focus.FocusOnFragment;
import com.nornetor.alcon.ui.focus.FocusOnFragment_MembersInjector;
import com.nornetor.alcon.ui.focus.FocusOnViewModel;
import com.nornetor.alcon.ui.focus.FocusOnViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.groups.GroupsFragment;
import com.nornetor.alcon.ui.groups.SubGroupsFragment;
import com.nornetor.alcon.ui.groups.SubGroupsFragment_MembersInjector;
import com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel;
import com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.groups.details.CreateTopicViewModel;
import com.nornetor.alcon.ui.groups.details.CreateTopicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.groups.details.GroupDetailsFragment;
import com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel;
import com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel;
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.groups.details.threads.ThreadDetailsFragment;
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsFragment;
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel;
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.groups.details.topic.TopicThreadsFragment;
import com.nornetor.alcon.ui.groups.dialogs.CreateThreadDialogFragment;
import com.nornetor.alcon.ui.home.HomeBaseFragment_MembersInjector;
import com.nornetor.alcon.ui.home.HomeCoursesFragment;
import com.nornetor.alcon.ui.home.HomeCoursesViewModel;
import com.nornetor.alcon.ui.home.HomeCoursesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.home.HomeFragment;
import com.nornetor.alcon.ui.home.HomePodcastsFragment;
import com.nornetor.alcon.ui.home.HomePodcastsViewModel;
import com.nornetor.alcon.ui.home.HomePodcastsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.home.HomeResourcesFragment;
import com.nornetor.alcon.ui.home.HomeResourcesViewModel;
import com.nornetor.alcon.ui.home.HomeResourcesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.home.HomeViewModel;
import com.nornetor.alcon.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.login.LoginActivity;
import com.nornetor.alcon.ui.login.LoginFragment;
import com.nornetor.alcon.ui.login.LoginViewModel;
import com.nornetor.alcon.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.player.AppAudioPlayer;
import com.nornetor.alcon.ui.player.ContentAssessmentFragment;
import com.nornetor.alcon.ui.player.ContentResourceFragment;
import com.nornetor.alcon.ui.player.ContentResourceViewModel;
import com.nornetor.alcon.ui.player.ContentResourceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.player.PlayerActivity;
import com.nornetor.alcon.ui.player.PlayerActivity_MembersInjector;
import com.nornetor.alcon.ui.player.PlayerViewModel;
import com.nornetor.alcon.ui.player.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.player.PodcastControlsHolder;
import com.nornetor.alcon.ui.player.PodcastDetailsFragment;
import com.nornetor.alcon.ui.player.PodcastDetailsFragment_MembersInjector;
import com.nornetor.alcon.ui.rating.RecommendDialog;
import com.nornetor.alcon.ui.rating.RecommendViewMode;
import com.nornetor.alcon.ui.rating.RecommendViewMode_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.search.FiltersFragment;
import com.nornetor.alcon.ui.search.SearchViewModel;
import com.nornetor.alcon.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.transcript.TrackingCoursesFragment;
import com.nornetor.alcon.ui.transcript.TranscriptFragment;
import com.nornetor.alcon.ui.transcript.TranscriptViewModel;
import com.nornetor.alcon.ui.transcript.TranscriptViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.ui.trending.TrendingFragment;
import com.nornetor.alcon.ui.trending.TrendingFragment_MembersInjector;
import com.nornetor.alcon.ui.trending.TrendingViewModel;
import com.nornetor.alcon.ui.trending.TrendingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.nornetor.alcon.utils.AppExecutors;
import com.nornetor.alcon.utils.ConnectionStateManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

import okhttp3.OkHttpClient;

/**
 * The unchecked and raw suppressions cover the (T) casts in each SwitchingProvider.get() and the
 * raw (Provider) casts in getHiltViewModelMap().
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerContentLibSupportApp_HiltComponents_SingletonC {
  // Private, so the outer class is never instantiated and callers must start from builder().
  private DaggerContentLibSupportApp_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder, so calling builder().build() twice produces two independent
  // graphs, each with its own instance of every scoped object.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before build(). Every setter rejects null, and build() puts a
  // default-constructed module into each field left unset, except applicationContextModule, which
  // has no default and must be supplied.
  public static final class Builder {
    /**
     * Stays null until its setter or build() fills it; build() reads these fields, so the last
     * value passed to a setter is the one that counts.
     */
    private AppProfileModule appProfileModule;

    private LoginModule loginModule;

    private PersistentDataModule persistentDataModule;

    /**
     * The one module build() cannot create itself. The Application it wraps is passed to many
     * singleton cases below, such as the database manager (id 4), the preference utilities (id 7)
     * and the download manager (id 25).
     */
    private ApplicationContextModule applicationContextModule;

    private RemotePersistentModule remotePersistentModule;

    private ContentModule contentModule;

    private DownloadModule downloadModule;

    private PodcastPlayerModule podcastPlayerModule;

    private ConnectivityModule connectivityModule;

    private GroupsModule groupsModule;

    private FavouritesModule favouritesModule;

    private EventsModule eventsModule;

    private SearchModule searchModule;

    private TranscriptModule transcriptModule;

    /**
     * Private, so only builder() can create instances.
     */
    private Builder() {
    }

    /**
     * Replaces the default AppProfileModule, which backs singleton cases 0, 1, 17 and 18.
     * Preconditions.checkNotNull throws NullPointerException on null, so a null never reaches
     * build() through this path; returns this for chaining.
     */
    public Builder appProfileModule(AppProfileModule appProfileModule) {
      this.appProfileModule = Preconditions.checkNotNull(appProfileModule);
      return this;
    }

    /**
     * Still throws NullPointerException on null and returns the same builder for chaining.
     */
    @Deprecated
    public Builder appStateModule(AppStateModule appStateModule) {
      Preconditions.checkNotNull(appStateModule);
      return this;
    }

    /**
     * Required before build(). provideApplication is called on this module directly in every case
     * that needs the Application, rather than through a provider field.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional; the module given here reaches singleton case 36, which builds the
     * ConnectionStateManager shared by MainActivity and several fragments.
     */
    public Builder connectivityModule(ConnectivityModule connectivityModule) {
      this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
      return this;
    }

    /**
     * Optional; this ContentModule backs singleton cases 13, 14, 15, 16, 19, 20, 22, 23, 28 and
     * 37, so a replacement changes the content data source, play manager, TinCan objects and
     * content repository scope together.
     */
    public Builder contentModule(ContentModule contentModule) {
      this.contentModule = Preconditions.checkNotNull(contentModule);
      return this;
    }

    /**
     * Optional; this module backs singleton cases 25 to 27, 29 and 30: the download manager,
     * download data source, the coroutine scope shared with ViewModels, the download repository
     * and the download remote source.
     */
    public Builder downloadModule(DownloadModule downloadModule) {
      this.downloadModule = Preconditions.checkNotNull(downloadModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 44 and 45, the events repository and its remote source.
     */
    public Builder eventsModule(EventsModule eventsModule) {
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 42 and 43, the TrendFavouritesRepository and its remote
     * source.
     */
    public Builder favouritesModule(FavouritesModule favouritesModule) {
      this.favouritesModule = Preconditions.checkNotNull(favouritesModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 40 and 41, the groups repository and its remote source.
     */
    public Builder groupsModule(GroupsModule groupsModule) {
      this.groupsModule = Preconditions.checkNotNull(groupsModule);
      return this;
    }

    /**
     * Still throws NullPointerException on null and returns the same builder for chaining.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 2, 3 and 8: the login repository, the local login data
     * source and the remote login source.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 4 to 7, the preference utilities, user SharedPreferences,
     * profile id String and database manager chain.
     */
    public Builder persistentDataModule(PersistentDataModule persistentDataModule) {
      this.persistentDataModule = Preconditions.checkNotNull(persistentDataModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 35, 38 and 39: the podcast remote source, the controls
     * holder and the audio player.
     */
    public Builder podcastPlayerModule(PodcastPlayerModule podcastPlayerModule) {
      this.podcastPlayerModule = Preconditions.checkNotNull(podcastPlayerModule);
      return this;
    }

    /**
     * Optional; backs every HTTP client and Retrofit service case (9 to 12, 21 and 31 to 34) plus
     * the shared network error flow in case 24.
     */
    public Builder remotePersistentModule(RemotePersistentModule remotePersistentModule) {
      this.remotePersistentModule = Preconditions.checkNotNull(remotePersistentModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 46 to 49, the search and filters repositories and their two
     * data sources.
     */
    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Optional; backs singleton cases 50 and 51, the tracking repository and its remote source.
     */
    public Builder transcriptModule(TranscriptModule transcriptModule) {
      this.transcriptModule = Preconditions.checkNotNull(transcriptModule);
      return this;
    }

    /**
     * Fills each optional module that is still null with a new default instance, then constructs
     * SingletonCImpl. The constructor only wires providers, so no dependency object exists until
     * something first calls get().
     */
    public ContentLibSupportApp_HiltComponents.SingletonC build() {
      if (appProfileModule == null) {
        this.appProfileModule = new AppProfileModule();
      }
      // Throws IllegalStateException if applicationContextModule was never set, since no default
      // can be made for it. The optional defaults above and below do not depend on it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (connectivityModule == null) {
        this.connectivityModule = new ConnectivityModule();
      }
      if (contentModule == null) {
        this.contentModule = new ContentModule();
      }
      if (downloadModule == null) {
        this.downloadModule = new DownloadModule();
      }
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      if (favouritesModule == null) {
        this.favouritesModule = new FavouritesModule();
      }
      if (groupsModule == null) {
        this.groupsModule = new GroupsModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (persistentDataModule == null) {
        this.persistentDataModule = new PersistentDataModule();
      }
      if (podcastPlayerModule == null) {
        this.podcastPlayerModule = new PodcastPlayerModule();
      }
      if (remotePersistentModule == null) {
        this.remotePersistentModule = new RemotePersistentModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (transcriptModule == null) {
        this.transcriptModule = new TranscriptModule();
      }
      // Passes the builder's current fields, so a setter called twice contributes only its last
      // module. The argument order follows the SingletonCImpl constructor, not the order of the
      // fields.
      return new SingletonCImpl(appProfileModule, applicationContextModule, connectivityModule, contentModule, downloadModule, eventsModule, favouritesModule, groupsModule, loginModule, persistentDataModule, podcastPlayerModule, remotePersistentModule, searchModule, transcriptModule);
    }
  }

  // Needs no seed value, so build() cannot fail. Each build() makes a new ActivityRetainedCImpl
  // with its own lifecycle provider.
  private static final class ActivityRetainedCBuilder implements ContentLibSupportApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.ActivityRetainedC build() {
      // The new retained component shares this builder's singleton root, so every activity under
      // it reaches the same app-wide objects.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Binds one Activity into a new ActivityCImpl; activity() must be called before build().
  private static final class ActivityCBuilder implements ContentLibSupportApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull throws NullPointerException on null, so build() can fail only when activity()
      // was never called at all.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity when no activity was set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new component inherits this builder's singleton and retained parents, so activities
      // created from one retained component share its lifecycle.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Creates a FragmentCImpl under an existing activity component; the fragment must be set before
  // build().
  private static final class FragmentCBuilder implements ContentLibSupportApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once with NullPointerException, so a missing fragment is caught either
      // here or by the check in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Carries all four parent components, so a view created inside a fragment sits below the
  // fragment's component as well as the activity's.
  private static final class ViewWithFragmentCBuilder implements ContentLibSupportApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null with NullPointerException and returns this for chaining.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like ViewWithFragmentCBuilder but without a fragment parent, for views created directly under
  // an activity component.
  private static final class ViewCBuilder implements ContentLibSupportApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.ViewC build() {
      // Same requirement as the fragment-hosted variant: build() throws IllegalStateException when
      // no view was set.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Parented by the singleton and retained components but not by an activity, so ViewModels built
  // from it reach only singleton and retained-level objects.
  private static final class ViewModelCBuilder implements ContentLibSupportApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.ViewModelC build() {
      // Checked before the lifecycle, so when both are missing the IllegalStateException names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() yields a separate ViewModelCImpl with its own set of 27 providers.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Parented only by the singleton component, so a service component can reach no activity-level
  // object.
  private static final class ServiceCBuilder implements ContentLibSupportApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ContentLibSupportApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds parent references only; it declares no providers and no inject methods of its own.
  private static final class ViewWithFragmentCImpl extends ContentLibSupportApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Per-fragment component. Every member it injects comes from a singleton provider, so two
  // fragments receive the very same ConnectionStateManager instance.
  private static final class FragmentCImpl extends ContentLibSupportApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity, so ViewModel lookups from a fragment use the same key set
     * and map as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this component as the fragment parent, so views built from it sit below this
      // fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body: this component assigns no members to this dialog fragment. The same holds for
     * every inject method below that does not forward to a helper ending in 2.
     */
    @Override
    public void injectAlconCalendarDialogFragment(AlconCalendarDialogFragment alconCalendarDialogFragment) {
    }

    @Override
    public void injectCollectionCurriculumFragment(
        CollectionCurriculumFragment collectionCurriculumFragment) {
    }

    @Override
    public void injectCollectionDetailsFragment(CollectionDetailsFragment collectionDetailsFragment) {
    }

    /**
     * Forwards to injectCollectionsFragment2, which assigns the members; the helper returns the
     * instance, while this method must return void.
     */
    @Override
    public void injectCollectionsFragment(CollectionsFragment collectionsFragment) {
      injectCollectionsFragment2(collectionsFragment);
    }

    @Override
    public void injectContentAssessmentFragment(
        ContentAssessmentFragment contentAssessmentFragment) {
    }

    @Override
    public void injectContentResourceFragment(ContentResourceFragment contentResourceFragment) {
    }

    @Override
    public void injectCreateThreadDialogFragment(
        CreateThreadDialogFragment createThreadDialogFragment) {
    }

    @Override
    public void injectDetailsFragment(DetailsFragment detailsFragment) {
    }

    /**
     * Forwards to a helper that sets the singleton ConnectionStateManager on the fragment.
     */
    @Override
    public void injectDownloadsFragment(DownloadsFragment downloadsFragment) {
      injectDownloadsFragment2(downloadsFragment);
    }

    @Override
    public void injectEventAssessmentsFragment(EventAssessmentsFragment eventAssessmentsFragment) {
    }

    @Override
    public void injectEventContentsFragment(EventContentsFragment eventContentsFragment) {
    }

    @Override
    public void injectEventDetailsFragment(EventDetailsFragment eventDetailsFragment) {
    }

    @Override
    public void injectEventResourcesFragment(EventResourcesFragment eventResourcesFragment) {
    }

    @Override
    public void injectEventsFragment(EventsFragment eventsFragment) {
    }

    @Override
    public void injectFavouritesFragment(FavouritesFragment favouritesFragment) {
      injectFavouritesFragment2(favouritesFragment);
    }

    @Override
    public void injectFiltersFragment(FiltersFragment filtersFragment) {
    }

    @Override
    public void injectFocusFragment(FocusFragment focusFragment) {
    }

    /**
     * Forwards to a helper that passes the ConnectionStateManager through
     * FocusOnFragment_MembersInjector.injectConnectivityLiveData.
     */
    @Override
    public void injectFocusOnFragment(FocusOnFragment focusOnFragment) {
      injectFocusOnFragment2(focusOnFragment);
    }

    @Override
    public void injectGroupDetailsFragment(GroupDetailsFragment groupDetailsFragment) {
    }

    @Override
    public void injectGroupsFragment(GroupsFragment groupsFragment) {
    }

    @Override
    public void injectMyEventsFragment(MyEventsFragment myEventsFragment) {
    }

    @Override
    public void injectRecommendDialog(RecommendDialog recommendDialog) {
    }

    @Override
    public void injectSubGroupsFragment(SubGroupsFragment subGroupsFragment) {
      injectSubGroupsFragment2(subGroupsFragment);
    }

    @Override
    public void injectThreadDetailsFragment(ThreadDetailsFragment threadDetailsFragment) {
    }

    @Override
    public void injectTopicDetailsFragment(TopicDetailsFragment topicDetailsFragment) {
    }

    @Override
    public void injectTopicThreadsFragment(TopicThreadsFragment topicThreadsFragment) {
    }

    @Override
    public void injectTrackingCoursesFragment(TrackingCoursesFragment trackingCoursesFragment) {
    }

    @Override
    public void injectTranscriptFragment(TranscriptFragment transcriptFragment) {
    }

    /**
     * Forwards to the helper that uses HomeBaseFragment_MembersInjector, the same injector the
     * podcasts and resources helpers call.
     */
    @Override
    public void injectHomeCoursesFragment(HomeCoursesFragment homeCoursesFragment) {
      injectHomeCoursesFragment2(homeCoursesFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectHomePodcastsFragment(HomePodcastsFragment homePodcastsFragment) {
      injectHomePodcastsFragment2(homePodcastsFragment);
    }

    @Override
    public void injectHomeResourcesFragment(HomeResourcesFragment homeResourcesFragment) {
      injectHomeResourcesFragment2(homeResourcesFragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    /**
     * Forwards to the only fragment helper that sets two members, the podcast controls holder and
     * the audio player.
     */
    @Override
    public void injectPodcastDetailsFragment(PodcastDetailsFragment podcastDetailsFragment) {
      injectPodcastDetailsFragment2(podcastDetailsFragment);
    }

    @Override
    public void injectTrendingFragment(TrendingFragment trendingFragment) {
      injectTrendingFragment2(trendingFragment);
    }

    /**
     * Reads the singleton ConnectionStateManager. The first fragment to get here builds it through
     * case 36, and every later fragment gets that same object.
     */
    private CollectionsFragment injectCollectionsFragment2(CollectionsFragment instance) {
      CollectionsFragment_MembersInjector.injectConnectionManager(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    /**
     * Same value as for CollectionsFragment, set through DownloadsFragment's own injector method.
     */
    private DownloadsFragment injectDownloadsFragment2(DownloadsFragment instance) {
      DownloadsFragment_MembersInjector.injectConnectionManager(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    /**
     * The member here is set through injectConnectivityLiveData rather than
     * injectConnectionManager, but the value is still the single ConnectionStateManager from case
     * 36.
     */
    private FavouritesFragment injectFavouritesFragment2(FavouritesFragment instance) {
      FavouritesFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    private FocusOnFragment injectFocusOnFragment2(FocusOnFragment instance) {
      FocusOnFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    /**
     * Same single ConnectionStateManager, through SubGroupsFragment_MembersInjector.
     */
    private SubGroupsFragment injectSubGroupsFragment2(SubGroupsFragment instance) {
      SubGroupsFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    /**
     * Uses HomeBaseFragment_MembersInjector rather than an injector named after
     * HomeCoursesFragment, as do the two helpers below, so the three home fragments are filled by
     * one injector method.
     */
    private HomeCoursesFragment injectHomeCoursesFragment2(HomeCoursesFragment instance) {
      HomeBaseFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    private HomePodcastsFragment injectHomePodcastsFragment2(HomePodcastsFragment instance) {
      HomeBaseFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    private HomeResourcesFragment injectHomeResourcesFragment2(HomeResourcesFragment instance) {
      HomeBaseFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }

    /**
     * The controls holder comes from case 38, which is built from the player of case 39. Both are
     * DoubleCheck-scoped, so the holder set here was made with the very player instance set on the
     * next line.
     */
    private PodcastDetailsFragment injectPodcastDetailsFragment2(PodcastDetailsFragment instance) {
      PodcastDetailsFragment_MembersInjector.injectControls(instance, singletonCImpl.provideControlsHolderProvider.get());
      PodcastDetailsFragment_MembersInjector.injectAppAudioPlayer(instance, singletonCImpl.providePodcastPlayerProvider.get());
      return instance;
    }

    /**
     * Same ConnectionStateManager as the other fragments, through
     * TrendingFragment_MembersInjector.
     */
    private TrendingFragment injectTrendingFragment2(TrendingFragment instance) {
      TrendingFragment_MembersInjector.injectConnectivityLiveData(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      return instance;
    }
  }

  // Holds parent references only; it declares no providers and no inject methods.
  private static final class ViewCImpl extends ContentLibSupportApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Per-activity component. It injects MainActivity and PlayerActivity from singleton providers
  // and makes the builders for fragment, view and ViewModel components.
  private static final class ActivityCImpl extends ContentLibSupportApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: this component assigns no members to LoginActivity.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectPlayerActivity(PlayerActivity playerActivity) {
      injectPlayerActivity2(playerActivity);
    }

    /**
     * Builds a new factory on each call from the key set and a fresh ViewModelCBuilder. Only a
     * class whose key is in that set is routed to the map of ViewModelCImpl.getHiltViewModelMap().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * This set must list exactly the keys of ViewModelCImpl.getHiltViewModelMap(). Hilt's factory
     * only handles ViewModel classes whose key appears here. There are 27 entries, including two
     * GroupsViewModel keys: one from com.nornetor.alcon.data.groups and one from
     * com.nornetor.alcon.ui.groups, the second told apart by its fully qualified factory name.
     * ImmutableSet.of drops duplicates without error, so two classes producing the same key would
     * collapse into one entry.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AddMessageDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionCurriculumViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentResourceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateTopicViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EventsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavouritesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FocusOnViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GroupsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.nornetor.alcon.ui.groups.GroupsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeCoursesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomePodcastsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeResourcesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecommendViewMode_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ThreadsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TopicDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TranscriptViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrendingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new builder, so each ViewModelCImpl built from it holds its own
      // providers.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the fragment's parent; the retained and singleton
      // parents are passed through unchanged.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The first get() here can build much of the graph. For example, appProfile (id 0) needs id 1,
     * then id 2, which pulls id 3 (needing 4, 5, 6, 7), id 8 (needing 9, 10, 11, 12) and id 13
     * (needing 14, 15, 16), and finally id 17. Later calls find all of these cached.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAppProfile(instance, singletonCImpl.provideAppProfileProvider.get());
      // The controls holder from case 38 already wraps the audio player from case 39, which is
      // injected two lines below as the same instance.
      MainActivity_MembersInjector.injectControlsHolder(instance, singletonCImpl.provideControlsHolderProvider.get());
      MainActivity_MembersInjector.injectConnectionManager(instance, singletonCImpl.provideConnectivityManagerProvider.get());
      MainActivity_MembersInjector.injectAppAudioPlayer(instance, singletonCImpl.providePodcastPlayerProvider.get());
      return instance;
    }

    /**
     * The ContentPlayManager from case 19 itself needs the app profile (id 0) and XapiClientModel
     * (id 20), so opening this activity first may build both.
     */
    private PlayerActivity injectPlayerActivity2(PlayerActivity instance) {
      PlayerActivity_MembersInjector.injectContentManger(instance, singletonCImpl.providePlayMangerProvider.get());
      return instance;
    }
  }

  // Created once per ViewModel request by ViewModelCBuilder. Its 27 providers are plain
  // SwitchingProviders with no DoubleCheck, so each get() constructs a new ViewModel, while every
  // constructor argument comes from singleton providers.
  private static final class ViewModelCImpl extends ContentLibSupportApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is set once in initialize() with a distinct id, and that id, not the
     * field name, decides which constructor SwitchingProvider.get() runs.
     */
    private Provider<AddMessageDialogViewModel> addMessageDialogViewModelProvider;

    private Provider<CollectionCurriculumViewModel> collectionCurriculumViewModelProvider;

    private Provider<CollectionDetailsViewModel> collectionDetailsViewModelProvider;

    private Provider<CollectionsViewModel> collectionsViewModelProvider;

    private Provider<ContentResourceViewModel> contentResourceViewModelProvider;

    private Provider<CreateTopicViewModel> createTopicViewModelProvider;

    private Provider<DownloadsViewModel> downloadsViewModelProvider;

    private Provider<EventDetailsViewModel> eventDetailsViewModelProvider;

    private Provider<EventsViewModel> eventsViewModelProvider;

    private Provider<FavouritesViewModel> favouritesViewModelProvider;

    private Provider<FocusOnViewModel> focusOnViewModelProvider;

    private Provider<GroupDetailsViewModel> groupDetailsViewModelProvider;

    private Provider<GroupsViewModel> groupsViewModelProvider;

    private Provider<com.nornetor.alcon.ui.groups.GroupsViewModel> groupsViewModelProvider2;

    private Provider<HomeCoursesViewModel> homeCoursesViewModelProvider;

    private Provider<HomePodcastsViewModel> homePodcastsViewModelProvider;

    private Provider<HomeResourcesViewModel> homeResourcesViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<RecommendViewMode> recommendViewModeProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ThreadsViewModel> threadsViewModelProvider;

    private Provider<TopicDetailsViewModel> topicDetailsViewModelProvider;

    private Provider<TranscriptViewModel> transcriptViewModelProvider;

    private Provider<TrendingViewModel> trendingViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs after the parent fields are assigned, because each SwitchingProvider copies
      // singletonCImpl and activityRetainedCImpl when it is constructed; calling it earlier would
      // store nulls.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 26 follow the alphabetical order of the ViewModel simple names, and each must
      // equal the case label that builds that class. An id with no case throws AssertionError on
      // its first get().
      this.addMessageDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.collectionCurriculumViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.collectionDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.collectionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.contentResourceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.createTopicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.downloadsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.eventDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.eventsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.favouritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.focusOnViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.groupDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      // Two distinct GroupsViewModel classes take ids 12 and 13; the matching field names differ
      // only by the suffix 2.
      this.groupsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.groupsViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.homeCoursesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.homePodcastsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.homeResourcesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.recommendViewModeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.threadsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.topicDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.transcriptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.trendingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
    }

    /**
     * Keys are fully qualified class names, each mapped to the provider whose id builds that
     * class. For example, the key ending in ui.groups.GroupsViewModel yields
     * groupsViewModelProvider2 (id 13), while the data.groups key yields id 12.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // ImmutableMap's build() throws IllegalArgumentException if a key is put twice. The expected
      // size of 27 matches the number of put calls, and the raw (Provider) casts widen each typed
      // provider to Provider<ViewModel>.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(27).put("com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel", (Provider) addMessageDialogViewModelProvider).put("com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel", (Provider) collectionCurriculumViewModelProvider).put("com.nornetor.alcon.ui.details.CollectionDetailsViewModel", (Provider) collectionDetailsViewModelProvider).put("com.nornetor.alcon.ui.collections.CollectionsViewModel", (Provider) collectionsViewModelProvider).put("com.nornetor.alcon.ui.player.ContentResourceViewModel", (Provider) contentResourceViewModelProvider).put("com.nornetor.alcon.ui.groups.details.CreateTopicViewModel", (Provider) createTopicViewModelProvider).put("com.nornetor.alcon.ui.downloads.DownloadsViewModel", (Provider) downloadsViewModelProvider).put("com.nornetor.alcon.ui.events.details.EventDetailsViewModel", (Provider) eventDetailsViewModelProvider).put("com.nornetor.alcon.ui.events.EventsViewModel", (Provider) eventsViewModelProvider).put("com.nornetor.alcon.ui.favourites.FavouritesViewModel", (Provider) favouritesViewModelProvider).put("com.nornetor.alcon.ui.focus.FocusOnViewModel", (Provider) focusOnViewModelProvider).put("com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel", (Provider) groupDetailsViewModelProvider).put("com.nornetor.alcon.data.groups.GroupsViewModel", (Provider) groupsViewModelProvider).put("com.nornetor.alcon.ui.groups.GroupsViewModel", (Provider) groupsViewModelProvider2).put("com.nornetor.alcon.ui.home.HomeCoursesViewModel", (Provider) homeCoursesViewModelProvider).put("com.nornetor.alcon.ui.home.HomePodcastsViewModel", (Provider) homePodcastsViewModelProvider).put("com.nornetor.alcon.ui.home.HomeResourcesViewModel", (Provider) homeResourcesViewModelProvider).put("com.nornetor.alcon.ui.home.HomeViewModel", (Provider) homeViewModelProvider).put("com.nornetor.alcon.ui.login.LoginViewModel", (Provider) loginViewModelProvider).put("com.nornetor.alcon.ui.MainActivityViewModel", (Provider) mainActivityViewModelProvider).put("com.nornetor.alcon.ui.player.PlayerViewModel", (Provider) playerViewModelProvider).put("com.nornetor.alcon.ui.rating.RecommendViewMode", (Provider) recommendViewModeProvider).put("com.nornetor.alcon.ui.search.SearchViewModel", (Provider) searchViewModelProvider).put("com.nornetor.alcon.ui.groups.details.ThreadsViewModel", (Provider) threadsViewModelProvider).put("com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel", (Provider) topicDetailsViewModelProvider).put("com.nornetor.alcon.ui.transcript.TranscriptViewModel", (Provider) transcriptViewModelProvider).put("com.nornetor.alcon.ui.trending.TrendingViewModel", (Provider) trendingViewModelProvider).build();
    }

    /**
     * One class serves all 27 ViewModels by switching on id. The unchecked (T) cast holds only
     * because each field's type argument matches the class its id constructs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chosen in initialize() and never changed, so a given instance always builds the same
       * ViewModel class.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case fetches every constructor argument when get() runs, so the first ViewModel
        // created can trigger construction of all the singletons it needs.
        switch (id) {
          case 0: // com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel 
          // Takes only the groups repository (singleton case 40), which in turn needs the app
          // profile and the groups remote source.
          return (T) new AddMessageDialogViewModel(singletonCImpl.provideGroupsRepositoryProvider.get());

          case 1: // com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel 
          // Takes only the favourites repository (singleton case 42); CollectionsViewModel in case
          // 3 takes the same single argument.
          return (T) new CollectionCurriculumViewModel(singletonCImpl.provideFavouritesRepositoryProvider.get());

          case 2: // com.nornetor.alcon.ui.details.CollectionDetailsViewModel 
          // Five arguments in a fixed order: app profile, the download coroutine scope (singleton
          // id 27), download repository, content repository and favourites repository. The same
          // first four open the argument lists of cases 6, 7, 9, 10, 14 and 26.
          return (T) new CollectionDetailsViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideFavouritesRepositoryProvider.get());

          case 3: // com.nornetor.alcon.ui.collections.CollectionsViewModel 
          return (T) new CollectionsViewModel(singletonCImpl.provideFavouritesRepositoryProvider.get());

          case 4: // com.nornetor.alcon.ui.player.ContentResourceViewModel 
          // The Application comes straight from applicationContextModule rather than from a
          // provider field; case 20 gets it the same way.
          return (T) new ContentResourceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 5: // com.nornetor.alcon.ui.groups.details.CreateTopicViewModel 
          return (T) new CreateTopicViewModel(singletonCImpl.provideGroupsRepositoryProvider.get());

          case 6: // com.nornetor.alcon.ui.downloads.DownloadsViewModel 
          // Exactly the four shared arguments with nothing added, the same list case 14 uses.
          return (T) new DownloadsViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 7: // com.nornetor.alcon.ui.events.details.EventDetailsViewModel 
          // The four shared arguments followed by the events repository (singleton case 44).
          return (T) new EventDetailsViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideEventsRepositoryProvider.get());

          case 8: // com.nornetor.alcon.ui.events.EventsViewModel 
          // Takes no coroutine scope or download repository: only the app profile, the events
          // repository and the content repository, in that order.
          return (T) new EventsViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideEventsRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 9: // com.nornetor.alcon.ui.favourites.FavouritesViewModel 
          // Same five-argument list as case 2; cases 10 and 26 repeat it exactly.
          return (T) new FavouritesViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideFavouritesRepositoryProvider.get());

          case 10: // com.nornetor.alcon.ui.focus.FocusOnViewModel 
          return (T) new FocusOnViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideFavouritesRepositoryProvider.get());

          case 11: // com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel 
          // No coroutine scope here. App profile, download repository, content repository and
          // groups repository form the same list case 24 uses.
          return (T) new GroupDetailsViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideGroupsRepositoryProvider.get());

          case 12: // com.nornetor.alcon.data.groups.GroupsViewModel 
          // Both GroupsViewModel classes (cases 12 and 13) take only the groups repository, so
          // both receive one shared GroupsRepository instance.
          return (T) new GroupsViewModel(singletonCImpl.provideGroupsRepositoryProvider.get());

          case 13: // com.nornetor.alcon.ui.groups.GroupsViewModel 
          // Fully qualified because the simple name GroupsViewModel is already imported for the
          // other package's class.
          return (T) new com.nornetor.alcon.ui.groups.GroupsViewModel(singletonCImpl.provideGroupsRepositoryProvider.get());

          case 14: // com.nornetor.alcon.ui.home.HomeCoursesViewModel 
          return (T) new HomeCoursesViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 15: // com.nornetor.alcon.ui.home.HomePodcastsViewModel 
          // The search repository (singleton case 46) comes first, before the four shared
          // arguments; case 16 uses the same order.
          return (T) new HomePodcastsViewModel(singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 16: // com.nornetor.alcon.ui.home.HomeResourcesViewModel 
          return (T) new HomeResourcesViewModel(singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 17: // com.nornetor.alcon.ui.home.HomeViewModel 
          // Needs only the app profile, so creating it early builds just the login chain reached
          // from singleton case 0.
          return (T) new HomeViewModel(singletonCImpl.provideAppProfileProvider.get());

          case 18: // com.nornetor.alcon.ui.login.LoginViewModel 
          // The login repository here is singleton id 2, the same instance AppProfile was built
          // with; TranscriptViewModel in case 25 receives it too.
          return (T) new LoginViewModel(singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.provideAppProfileProvider.get());

          case 19: // com.nornetor.alcon.ui.MainActivityViewModel 
          // The widest constructor, with nine singletons. It includes the network error flow
          // (singleton id 24), the same MutableSharedFlow instance given to the download manager
          // and every remote data source except the events one.
          return (T) new MainActivityViewModel(singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideFiltersRepositoryProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get(), singletonCImpl.provideEventsRepositoryProvider.get(), singletonCImpl.provideFavouritesRepositoryProvider.get(), singletonCImpl.provideGroupsRepositoryProvider.get());

          case 20: // com.nornetor.alcon.ui.player.PlayerViewModel 
          // Takes the TinCanManager from singleton case 37, a separate provider from the
          // TinCanManagerModel of case 15.
          return (T) new PlayerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideTinCanMangerProvider.get());

          case 21: // com.nornetor.alcon.ui.rating.RecommendViewMode 
          // Needs only the content repository, so its first creation may build most of the
          // download and remote graph behind case 22.
          return (T) new RecommendViewMode(singletonCImpl.provideContentRepositoryProvider.get());

          case 22: // com.nornetor.alcon.ui.search.SearchViewModel 
          // Content repository and filters repository (singleton case 49); the filters repository
          // shares its two data sources with the search repository.
          return (T) new SearchViewModel(singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideFiltersRepositoryProvider.get());

          case 23: // com.nornetor.alcon.ui.groups.details.ThreadsViewModel 
          return (T) new ThreadsViewModel(singletonCImpl.provideGroupsRepositoryProvider.get());

          case 24: // com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel 
          return (T) new TopicDetailsViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideGroupsRepositoryProvider.get());

          case 25: // com.nornetor.alcon.ui.transcript.TranscriptViewModel 
          // The login repository (id 2) plus the tracking repository (id 50); the latter needs the
          // app profile and the tracking remote source.
          return (T) new TranscriptViewModel(singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.provideTrackingRepositoryProvider.get());

          case 26: // com.nornetor.alcon.ui.trending.TrendingViewModel 
          // Same five-argument list as cases 2, 9 and 10.
          return (T) new TrendingViewModel(singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideFavouritesRepositoryProvider.get());

          // Reached only if an id is set in initialize() without a matching case; the
          // AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // In Hilt's model this component outlives configuration changes of the activities under it. Its
  // only binding is the ActivityRetainedLifecycle, and it parents each ActivityCImpl.
  private static final class ActivityRetainedCImpl extends ContentLibSupportApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is assigned, because the SwitchingProvider made inside copies
      // that field when it is constructed.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps one lifecycle per retained component, so every
      // getActivityRetainedLifecycle() call on this instance returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here shares this retained component and hence its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Builds the lifecycle on the first call through case 0 and returns the cached one after
      // that.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case, yet uses the same id dispatch as the other two SwitchingProvider classes.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Takes no arguments, so this lifecycle depends on nothing else in the graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the singleton parent; it exposes no bindings and no inject methods.
  private static final class ServiceCImpl extends ContentLibSupportApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root of the graph. It keeps every module plus 52 scoped providers, one for each
  // SwitchingProvider id from 0 to 51.
  private static final class SingletonCImpl extends ContentLibSupportApp_HiltComponents.SingletonC {
    /**
     * Module fields are read by the SwitchingProvider cases through singletonCImpl, so they must
     * be assigned before any get(); the constructor does this before calling initialize().
     */
    private final AppProfileModule appProfileModule;

    private final LoginModule loginModule;

    private final PersistentDataModule persistentDataModule;

    private final ApplicationContextModule applicationContextModule;

    private final RemotePersistentModule remotePersistentModule;

    private final ContentModule contentModule;

    private final DownloadModule downloadModule;

    private final PodcastPlayerModule podcastPlayerModule;

    private final ConnectivityModule connectivityModule;

    private final GroupsModule groupsModule;

    private final FavouritesModule favouritesModule;

    private final EventsModule eventsModule;

    private final SearchModule searchModule;

    private final TranscriptModule transcriptModule;

    /**
     * Self reference handed to every SwitchingProvider, so each case can reach sibling providers
     * and modules through one field.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * One of three CoroutineScope providers: id 1 feeds AppProfile, the local login source and the
     * app state handler; id 27 feeds the download manager and ViewModels; id 28 feeds only the
     * content repository.
     */
    private Provider<CoroutineScope> provideAppProfileScopeProvider;

    private Provider<SharedPreferenceUtils> profileSharedPreferenceUtilsProvider;

    private Provider<SharedPreferences> profileUserSharedPreferenceProvider;

    /**
     * A bare String binding from case 5, read from the user SharedPreferences; only the database
     * manager in case 4 takes it.
     */
    private Provider<String> provideUserProfileIDProvider;

    private Provider<DataBaseManager> provideDataBaseManagerProvider;

    private Provider<LocalLoginDataSource> provideLoginDataSourceProvider;

    /**
     * One of four OkHttpClient providers (ids 10, 12, 32, 34). The first three take the local
     * login data source, while id 34 takes no dependency at all.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * NxApiService is bound twice: id 9 here and id 21 for the xapi field. Both are built on the
     * client of id 10, but through different module methods.
     */
    private Provider<NxApiService> provideNxRetrofitServiceProvider;

    private Provider<OkHttpClient> provideOkHttpClientWithBasicAuthProvider;

    private Provider<AlconApiService> provideAlconRetrofitServiceProvider;

    private Provider<LoginRemoteDataSource> provideRemoteLoginDataSourceProvider;

    private Provider<TinCanManagerModel> provideTinCanModelProvider;

    private Provider<SyncScormStateHelper> provideScormStateHelperProvider;

    private Provider<SyncStateHelper> provideXapiStateHelperProvider;

    private Provider<ContentDataSource> provideContentDataSourceProvider;

    private Provider<LoginRepository> provideLoginRepositoryProvider;

    private Provider<AppExecutors> provideExecutorsProvider;

    /**
     * Consumed by more cases than any other provider, so whichever object is built first usually
     * builds the login chain behind it as a side effect.
     */
    private Provider<AppProfile> provideAppProfileProvider;

    private Provider<AppStateHandler> provideAppStateProfileProvider;

    private Provider<NxApiService> provideXapiRetrofitServiceProvider;

    private Provider<XapiClientModel> provideXapiClientProvider;

    private Provider<ContentPlayManager> providePlayMangerProvider;

    /**
     * One shared flow instance, handed to the download manager and to each remote data source
     * except the events one.
     */
    private Provider<MutableSharedFlow<NetworkError>> provideNetworkErrorFlowProvider;

    private Provider<ContentRemoteDataSource> provideRemoteDataSourceProvider;

    private Provider<DownloadDataSource> provideDownloadDataSourceProvider;

    private Provider<CoroutineScope> provideCoroutineScopeProvider;

    private Provider<DownloadManager> provideDownloadManagerProvider;

    private Provider<CoroutineScope> provideContentRepoScopeProvider;

    private Provider<OkHttpClient> provideOkDownloadHttpClientProvider;

    /**
     * The local DownloadApiService (id 31) runs on the download client (id 32); the external one
     * (id 33) runs on the dependency-free client of id 34.
     */
    private Provider<DownloadApiService> provideDownloadRetrofitServiceLocalProvider;

    private Provider<OkHttpClient> provideOkHttpClientExternalProvider;

    private Provider<DownloadApiService> provideDownloadRetrofitServiceExternalProvider;

    private Provider<DownloadRemoteDataSource> provideDownloadRemoteDataSourceProvider;

    /**
     * DownloadRepository and the DownloadManager behind it are both inputs to the content
     * repository, but neither takes the content repository, so no cycle forms between them.
     */
    private Provider<DownloadRepository> provideDownloadRepositoryProvider;

    private Provider<PodcastsRemoteDataSource> providePodcastRemoteDataSourceProvider;

    private Provider<ContentRepository> provideContentRepositoryProvider;

    private Provider<ConnectionStateManager> provideConnectivityManagerProvider;

    private Provider<TinCanManager> provideTinCanMangerProvider;

    private Provider<AppAudioPlayer> providePodcastPlayerProvider;

    private Provider<PodcastControlsHolder> provideControlsHolderProvider;

    private Provider<GroupsRemoteDataSource> provideGroupsEventsRemoteDataSourceProvider;

    private Provider<GroupsRepository> provideGroupsRepositoryProvider;

    private Provider<TrendFavouritesRemoteDataSource> provideFavouritesRemoteDataSourceProvider;

    private Provider<EventsRemoteDataSource> provideEventsRemoteDataSourceProvider;

    private Provider<EventsRepository> provideEventsRepositoryProvider;

    private Provider<TrendFavouritesRepository> provideFavouritesRepositoryProvider;

    private Provider<SearchRemoteDataSource> provideSearchRemoteDataSourceProvider;

    private Provider<SearchLocalDataSource> provideSearchLocalDataSourceProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    private Provider<FiltersRepository> provideFiltersRepositoryProvider;

    private Provider<TrackingRemoteDataSource> provideTrackingRemoteDataSourceProvider;

    private Provider<TrackingRepo> provideTrackingRepositoryProvider;

    private SingletonCImpl(AppProfileModule appProfileModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ConnectivityModule connectivityModuleParam, ContentModule contentModuleParam,
        DownloadModule downloadModuleParam, EventsModule eventsModuleParam,
        FavouritesModule favouritesModuleParam, GroupsModule groupsModuleParam,
        LoginModule loginModuleParam, PersistentDataModule persistentDataModuleParam,
        PodcastPlayerModule podcastPlayerModuleParam,
        RemotePersistentModule remotePersistentModuleParam, SearchModule searchModuleParam,
        TranscriptModule transcriptModuleParam) {
      this.appProfileModule = appProfileModuleParam;
      this.loginModule = loginModuleParam;
      this.persistentDataModule = persistentDataModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.remotePersistentModule = remotePersistentModuleParam;
      this.contentModule = contentModuleParam;
      this.downloadModule = downloadModuleParam;
      this.podcastPlayerModule = podcastPlayerModuleParam;
      this.connectivityModule = connectivityModuleParam;
      this.groupsModule = groupsModuleParam;
      this.favouritesModule = favouritesModuleParam;
      this.eventsModule = eventsModuleParam;
      this.searchModule = searchModuleParam;
      this.transcriptModule = transcriptModuleParam;

      // Called after all fourteen modules are stored, so every provider created inside can reach
      // them.
      initialize(appProfileModuleParam, applicationContextModuleParam, connectivityModuleParam, contentModuleParam, downloadModuleParam, eventsModuleParam, favouritesModuleParam, groupsModuleParam, loginModuleParam, persistentDataModuleParam, podcastPlayerModuleParam, remotePersistentModuleParam, searchModuleParam, transcriptModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppProfileModule appProfileModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ConnectivityModule connectivityModuleParam, final ContentModule contentModuleParam,
        final DownloadModule downloadModuleParam, final EventsModule eventsModuleParam,
        final FavouritesModule favouritesModuleParam, final GroupsModule groupsModuleParam,
        final LoginModule loginModuleParam, final PersistentDataModule persistentDataModuleParam,
        final PodcastPlayerModule podcastPlayerModuleParam,
        final RemotePersistentModule remotePersistentModuleParam,
        final SearchModule searchModuleParam, final TranscriptModule transcriptModuleParam) {
      // Field order here is unrelated to the ids. Each line only wraps a SwitchingProvider in
      // DoubleCheck and builds nothing, so the order is irrelevant as long as every field is set
      // before the first get().
      this.provideAppProfileScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 1));
      this.profileSharedPreferenceUtilsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferenceUtils>(singletonCImpl, 7));
      this.profileUserSharedPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 6));
      this.provideUserProfileIDProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 5));
      this.provideDataBaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataBaseManager>(singletonCImpl, 4));
      this.provideLoginDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalLoginDataSource>(singletonCImpl, 3));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      this.provideNxRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<NxApiService>(singletonCImpl, 9));
      this.provideOkHttpClientWithBasicAuthProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 12));
      this.provideAlconRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<AlconApiService>(singletonCImpl, 11));
      this.provideRemoteLoginDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LoginRemoteDataSource>(singletonCImpl, 8));
      this.provideTinCanModelProvider = DoubleCheck.provider(new SwitchingProvider<TinCanManagerModel>(singletonCImpl, 15));
      this.provideScormStateHelperProvider = DoubleCheck.provider(new SwitchingProvider<SyncScormStateHelper>(singletonCImpl, 14));
      this.provideXapiStateHelperProvider = DoubleCheck.provider(new SwitchingProvider<SyncStateHelper>(singletonCImpl, 16));
      this.provideContentDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ContentDataSource>(singletonCImpl, 13));
      // Assigned after the providers it depends on (ids 3, 8 and 13), though that order does not
      // matter since nothing is resolved during initialize().
      this.provideLoginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LoginRepository>(singletonCImpl, 2));
      this.provideExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(singletonCImpl, 17));
      // AppProfile is id 0 but is assigned this late; its dependencies (ids 1, 2 and 17) need not
      // come first because no get() runs here.
      this.provideAppProfileProvider = DoubleCheck.provider(new SwitchingProvider<AppProfile>(singletonCImpl, 0));
      this.provideAppStateProfileProvider = DoubleCheck.provider(new SwitchingProvider<AppStateHandler>(singletonCImpl, 18));
      this.provideXapiRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<NxApiService>(singletonCImpl, 21));
      this.provideXapiClientProvider = DoubleCheck.provider(new SwitchingProvider<XapiClientModel>(singletonCImpl, 20));
      this.providePlayMangerProvider = DoubleCheck.provider(new SwitchingProvider<ContentPlayManager>(singletonCImpl, 19));
      this.provideNetworkErrorFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableSharedFlow<NetworkError>>(singletonCImpl, 24));
      this.provideRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ContentRemoteDataSource>(singletonCImpl, 23));
      this.provideDownloadDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DownloadDataSource>(singletonCImpl, 26));
      this.provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 27));
      this.provideDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<DownloadManager>(singletonCImpl, 25));
      this.provideContentRepoScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 28));
      this.provideOkDownloadHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 32));
      this.provideDownloadRetrofitServiceLocalProvider = DoubleCheck.provider(new SwitchingProvider<DownloadApiService>(singletonCImpl, 31));
      this.provideOkHttpClientExternalProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 34));
      this.provideDownloadRetrofitServiceExternalProvider = DoubleCheck.provider(new SwitchingProvider<DownloadApiService>(singletonCImpl, 33));
      this.provideDownloadRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DownloadRemoteDataSource>(singletonCImpl, 30));
      this.provideDownloadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DownloadRepository>(singletonCImpl, 29));
      this.providePodcastRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PodcastsRemoteDataSource>(singletonCImpl, 35));
      this.provideContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(singletonCImpl, 22));
      this.provideConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionStateManager>(singletonCImpl, 36));
      this.provideTinCanMangerProvider = DoubleCheck.provider(new SwitchingProvider<TinCanManager>(singletonCImpl, 37));
      this.providePodcastPlayerProvider = DoubleCheck.provider(new SwitchingProvider<AppAudioPlayer>(singletonCImpl, 39));
      // The holder (id 38) is assigned after the player (id 39) it depends on; as above, order
      // matters only once get() is called.
      this.provideControlsHolderProvider = DoubleCheck.provider(new SwitchingProvider<PodcastControlsHolder>(singletonCImpl, 38));
      this.provideGroupsEventsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<GroupsRemoteDataSource>(singletonCImpl, 41));
      this.provideGroupsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GroupsRepository>(singletonCImpl, 40));
      this.provideFavouritesRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TrendFavouritesRemoteDataSource>(singletonCImpl, 43));
      this.provideEventsRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<EventsRemoteDataSource>(singletonCImpl, 45));
      this.provideEventsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EventsRepository>(singletonCImpl, 44));
      this.provideFavouritesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrendFavouritesRepository>(singletonCImpl, 42));
      this.provideSearchRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SearchRemoteDataSource>(singletonCImpl, 47));
      this.provideSearchLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SearchLocalDataSource>(singletonCImpl, 48));
      this.provideSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonCImpl, 46));
      this.provideFiltersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FiltersRepository>(singletonCImpl, 49));
      this.provideTrackingRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TrackingRemoteDataSource>(singletonCImpl, 51));
      this.provideTrackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrackingRepo>(singletonCImpl, 50));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set: no module contributes a value to this multibinding.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public void injectContentLibSupportApp(ContentLibSupportApp contentLibSupportApp) {
      // Forwards to the helper that sets six members on the application object.
      injectContentLibSupportApp2(contentLibSupportApp);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and so a new ActivityRetainedCImpl, on build().
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Gets run in order 0, 18, 19, 22, 36, 37. AppProfile builds the login chain first; the app
     * state handler then reuses ids 0 and 1. The play manager adds ids 20 and 21.
     * ContentRepository then builds ids 23 to 35 apart from those cached. The last two each need
     * only the Application.
     */
    private ContentLibSupportApp injectContentLibSupportApp2(ContentLibSupportApp instance) {
      ContentLibSupportApp_MembersInjector.injectAppProfile(instance, provideAppProfileProvider.get());
      // AppStateHandler (id 18) needs the app profile already cached by the line above, plus scope
      // id 1.
      ContentLibSupportApp_MembersInjector.injectAppStateHandler(instance, provideAppStateProfileProvider.get());
      ContentLibSupportApp_MembersInjector.injectContentManager(instance, providePlayMangerProvider.get());
      // Usually the costliest get() here, since case 22 has ten dependencies, several of which fan
      // out into the download and remote graph.
      ContentLibSupportApp_MembersInjector.injectContentRepository(instance, provideContentRepositoryProvider.get());
      ContentLibSupportApp_MembersInjector.injectConnectionManger(instance, provideConnectivityManagerProvider.get());
      ContentLibSupportApp_MembersInjector.injectTinCanManagerModel(instance, provideTinCanMangerProvider.get());
      return instance;
    }

    /**
     * Shares the id dispatch of the other two SwitchingProvider classes but holds only the root,
     * because every singleton case reads singleton-level fields alone.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case fetches its dependencies through the DoubleCheck-wrapped fields, never by
        // recursing into this class directly, so a dependency shared by several cases is built
        // only once.
        switch (id) {
          case 0: // com.nornetor.alcon.data.appprofile.AppProfile 
          // Needs scope id 1, login repository id 2 and executors id 17. Case 2 alone reaches
          // cases 3 to 16, so building AppProfile first builds every provider up to 17 except 11's
          // and 12's consumers outside that chain.
          return (T) AppProfileModule_ProvideAppProfileFactory.provideAppProfile(singletonCImpl.appProfileModule, singletonCImpl.provideAppProfileScopeProvider.get(), singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.provideExecutorsProvider.get());

          case 1: // kotlinx.coroutines.CoroutineScope 
          // A scope with no dependencies beyond the module; AppProfile, the local login source and
          // the app state handler share this one instance.
          return (T) AppProfileModule_ProvideAppProfileScopeFactory.provideAppProfileScope(singletonCImpl.appProfileModule);

          case 2: // com.nornetor.alcon.data.login.LoginRepository 
          // Local source (id 3), remote source (id 8) and content data source (id 13), in that
          // order. Each resolves fully before the next starts, because Java evaluates arguments
          // left to right.
          return (T) LoginModule_ProvideLoginRepositoryFactory.provideLoginRepository(singletonCImpl.loginModule, singletonCImpl.provideLoginDataSourceProvider.get(), singletonCImpl.provideRemoteLoginDataSourceProvider.get(), singletonCImpl.provideContentDataSourceProvider.get());

          case 3: // com.nornetor.alcon.data.login.LocalLoginDataSource 
          // Uses the database manager (id 4), the user SharedPreferences (id 6) and scope id 1.
          // Resolving id 4 already builds ids 5 to 7, so id 6 is cached by the time it is read.
          return (T) LoginModule_ProvideLoginDataSourceFactory.provideLoginDataSource(singletonCImpl.loginModule, singletonCImpl.provideDataBaseManagerProvider.get(), singletonCImpl.profileUserSharedPreferenceProvider.get(), singletonCImpl.provideAppProfileScopeProvider.get());

          case 4: // com.nornetor.alcon.data.persistent.DataBaseManager 
          // Needs the Application and the profile id String (id 5), which in turn needs id 6 and
          // then id 7: a chain 7 to 6 to 5 to 4.
          return (T) PersistentDataModule_ProvideDataBaseManagerFactory.provideDataBaseManager(singletonCImpl.persistentDataModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserProfileIDProvider.get());

          case 5: // java.lang.String 
          // Derived from the SharedPreferences of id 6; the database manager in case 4 is its only
          // consumer.
          return (T) PersistentDataModule_ProvideUserProfileIDFactory.provideUserProfileID(singletonCImpl.persistentDataModule, singletonCImpl.profileUserSharedPreferenceProvider.get());

          case 6: // android.content.SharedPreferences 
          // Built from the preference utilities of id 7, so those utilities always exist before
          // this SharedPreferences does.
          return (T) PersistentDataModule_ProfileUserSharedPreferenceFactory.profileUserSharedPreference(singletonCImpl.persistentDataModule, singletonCImpl.profileSharedPreferenceUtilsProvider.get());

          case 7: // com.nornetor.alcon.data.persistent.sp.SharedPreferenceUtils 
          // Needs only the Application, which makes it a leaf of the persistence chain; the
          // content data source and both sync state helpers also take it.
          return (T) PersistentDataModule_ProfileSharedPreferenceUtilsFactory.profileSharedPreferenceUtils(singletonCImpl.persistentDataModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 8: // com.nornetor.alcon.data.login.LoginRemoteDataSource 
          // Takes NxApiService (id 9) and the service of id 11. Each brings its own OkHttpClient
          // (ids 10 and 12), and both clients take the local login source of id 3.
          return (T) LoginModule_ProvideRemoteLoginDataSourceFactory.provideRemoteLoginDataSource(singletonCImpl.loginModule, singletonCImpl.provideNxRetrofitServiceProvider.get(), singletonCImpl.provideAlconRetrofitServiceProvider.get());

          case 9: // com.nornetor.alcon.data.remote.NxApiService 
          // Built on the client of id 10; the same client also backs the second NxApiService in
          // case 21.
          return (T) RemotePersistentModule_ProvideNxRetrofitServiceFactory.provideNxRetrofitService(singletonCImpl.remotePersistentModule, singletonCImpl.provideOkHttpClientProvider.get());

          case 10: // okhttp3.OkHttpClient 
          // Takes the local login source (id 3), so its first use builds the database and
          // preference chain if nothing has yet.
          return (T) RemotePersistentModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.remotePersistentModule, singletonCImpl.provideLoginDataSourceProvider.get());

          case 11: // com.nornetor.alcon.data.remote.AlconApiService 
          // Built on the OkHttpClient of id 12, not id 10; this service also feeds the content,
          // podcast, groups, favourites, events, search and tracking remote sources.
          return (T) RemotePersistentModule_ProvideAlconRetrofitServiceFactory.provideAlconRetrofitService(singletonCImpl.remotePersistentModule, singletonCImpl.provideOkHttpClientWithBasicAuthProvider.get());

          case 12: // okhttp3.OkHttpClient 
          // Also takes the local login source of id 3, like the clients of ids 10 and 32.
          return (T) RemotePersistentModule_ProvideOkHttpClientWithBasicAuthFactory.provideOkHttpClientWithBasicAuth(singletonCImpl.remotePersistentModule, singletonCImpl.provideLoginDataSourceProvider.get());

          case 13: // com.nornetor.alcon.data.content.ContentDataSource 
          // Six inputs: database manager, Application, preference utilities, both sync state
          // helpers (ids 14 and 16) and the TinCanManagerModel (id 15). The helpers already need
          // id 15, so it is built during id 14.
          return (T) ContentModule_ProvideContentDataSourceFactory.provideContentDataSource(singletonCImpl.contentModule, singletonCImpl.provideDataBaseManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.profileSharedPreferenceUtilsProvider.get(), singletonCImpl.provideScormStateHelperProvider.get(), singletonCImpl.provideXapiStateHelperProvider.get(), singletonCImpl.provideTinCanModelProvider.get());

          case 14: // com.nornetor.alcon.data.content.sync.SyncScormStateHelper 
          // Same argument list as case 16: Application, preference utilities and
          // TinCanManagerModel.
          return (T) ContentModule_ProvideScormStateHelperFactory.provideScormStateHelper(singletonCImpl.contentModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.profileSharedPreferenceUtilsProvider.get(), singletonCImpl.provideTinCanModelProvider.get());

          case 15: // com.evtelix.content.tincan.TinCanManagerModel 
          // Needs only the Application. It is consumed by cases 13, 14, 16, 19, 22, 29 and 39, all
          // of which share this one instance.
          return (T) ContentModule_ProvideTinCanModelFactory.provideTinCanModel(singletonCImpl.contentModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 16: // com.nornetor.alcon.data.content.sync.SyncStateHelper 
          // Mirrors case 14 argument for argument but goes through a different ContentModule
          // method.
          return (T) ContentModule_ProvideXapiStateHelperFactory.provideXapiStateHelper(singletonCImpl.contentModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.profileSharedPreferenceUtilsProvider.get(), singletonCImpl.provideTinCanModelProvider.get());

          case 17: // com.nornetor.alcon.utils.AppExecutors 
          // No dependencies; AppProfile and the download repository (id 29) share this instance.
          return (T) AppProfileModule_ProvideExecutorsFactory.provideExecutors(singletonCImpl.appProfileModule);

          case 18: // com.nornetor.alcon.data.appprofile.AppStateHandler 
          // Needs the app profile (id 0) and scope id 1, the same scope the app profile itself was
          // built with.
          return (T) AppProfileModule_ProvideAppStateProfileFactory.provideAppStateProfile(singletonCImpl.appProfileModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideAppProfileScopeProvider.get());

          case 19: // com.nornetor.alcon.data.content.ContentPlayManager 
          // Takes the Application, TinCanManagerModel, app profile and XapiClientModel (id 20);
          // the last of these pulls in the second NxApiService of id 21.
          return (T) ContentModule_ProvidePlayMangerFactory.providePlayManger(singletonCImpl.contentModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideTinCanModelProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideXapiClientProvider.get());

          case 20: // com.nornetor.alcon.data.remote.xapi.XapiClientModel 
          // Built from the NxApiService of id 21, not id 9, plus the app profile.
          return (T) ContentModule_ProvideXapiClientFactory.provideXapiClient(singletonCImpl.contentModule, singletonCImpl.provideXapiRetrofitServiceProvider.get(), singletonCImpl.provideAppProfileProvider.get());

          case 21: // com.nornetor.alcon.data.remote.NxApiService 
          // Shares the OkHttpClient of id 10 with case 9, so both NxApiService bindings use one
          // client instance.
          return (T) RemotePersistentModule_ProvideXapiRetrofitServiceFactory.provideXapiRetrofitService(singletonCImpl.remotePersistentModule, singletonCImpl.provideOkHttpClientProvider.get());

          case 22: // com.nornetor.alcon.data.content.ContentRepository 
          // Ten inputs in fixed order. Resolving them builds ids 23, 24, 25, 26, 27, 28, 29 (with
          // 30 to 34) and 35 unless they are cached already; ids 13, 0 and 15 come from the login
          // chain.
          return (T) ContentModule_ProvideContentRepositoryFactory.provideContentRepository(singletonCImpl.contentModule, singletonCImpl.provideContentDataSourceProvider.get(), singletonCImpl.provideRemoteDataSourceProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideTinCanModelProvider.get(), singletonCImpl.provideDownloadManagerProvider.get(), singletonCImpl.provideContentRepoScopeProvider.get(), singletonCImpl.provideDownloadDataSourceProvider.get(), singletonCImpl.provideDownloadRepositoryProvider.get(), singletonCImpl.providePodcastRemoteDataSourceProvider.get());

          case 23: // com.nornetor.alcon.data.content.ContentRemoteDataSource 
          // Takes NxApiService (id 9), the service of id 11 and the network error flow (id 24);
          // the first two are normally cached from the login chain.
          return (T) ContentModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(singletonCImpl.contentModule, singletonCImpl.provideNxRetrofitServiceProvider.get(), singletonCImpl.provideAlconRetrofitServiceProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 24: // kotlinx.coroutines.flow.MutableSharedFlow<com.nornetor.alcon.data.remote.NetworkError> 
          // No dependencies. This single flow instance goes to the download manager,
          // MainActivityViewModel and every remote data source except the events one.
          return (T) RemotePersistentModule_ProvideNetworkErrorFlowFactory.provideNetworkErrorFlow(singletonCImpl.remotePersistentModule);

          case 25: // com.nornetor.alcon.data.content.download.DownloadManager 
          // Needs the Application, download data source (id 26), app profile, scope id 27 and the
          // error flow. The scope is the same instance handed to the ViewModels.
          return (T) DownloadModule_ProvideDownloadManagerFactory.provideDownloadManager(singletonCImpl.downloadModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideDownloadDataSourceProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 26: // com.nornetor.alcon.data.content.download.DownloadDataSource 
          // Built on the shared database manager of id 4, which the search local source (id 48)
          // and the content data source also use.
          return (T) DownloadModule_ProvideDownloadDataSourceFactory.provideDownloadDataSource(singletonCImpl.downloadModule, singletonCImpl.provideDataBaseManagerProvider.get());

          case 27: // kotlinx.coroutines.CoroutineScope 
          // Distinct from ids 1 and 28 even though all three are plain CoroutineScope bindings;
          // fields, not types, keep them apart.
          return (T) DownloadModule_ProvideCoroutineScopeFactory.provideCoroutineScope(singletonCImpl.downloadModule);

          case 28: // kotlinx.coroutines.CoroutineScope 
          // Used only by the content repository in case 22.
          return (T) ContentModule_ProvideContentRepoScopeFactory.provideContentRepoScope(singletonCImpl.contentModule);

          case 29: // com.nornetor.alcon.data.content.download.DownloadRepository 
          // Ten inputs, including the download manager (id 25), the download remote source (id 30)
          // and the content remote source (id 23). It takes no content repository, which lets case
          // 22 depend on it safely.
          return (T) DownloadModule_ProvideDownloadRepositoryFactory.provideDownloadRepository(singletonCImpl.downloadModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideDownloadManagerProvider.get(), singletonCImpl.provideDownloadRemoteDataSourceProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideRemoteDataSourceProvider.get(), singletonCImpl.provideContentDataSourceProvider.get(), singletonCImpl.provideTinCanModelProvider.get(), singletonCImpl.provideExecutorsProvider.get(), singletonCImpl.provideDownloadDataSourceProvider.get());

          case 30: // com.nornetor.alcon.data.content.download.DownloadRemoteDataSource 
          // Combines NxApiService (id 9), both DownloadApiService bindings (ids 31 and 33) and the
          // error flow, so resolving it builds the clients of ids 32 and 34.
          return (T) DownloadModule_ProvideDownloadRemoteDataSourceFactory.provideDownloadRemoteDataSource(singletonCImpl.downloadModule, singletonCImpl.provideNxRetrofitServiceProvider.get(), singletonCImpl.provideDownloadRetrofitServiceLocalProvider.get(), singletonCImpl.provideDownloadRetrofitServiceExternalProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 31: // com.nornetor.alcon.data.remote.DownloadApiService 
          // The local download service, built on the client of id 32.
          return (T) RemotePersistentModule_ProvideDownloadRetrofitServiceLocalFactory.provideDownloadRetrofitServiceLocal(singletonCImpl.remotePersistentModule, singletonCImpl.provideOkDownloadHttpClientProvider.get());

          case 32: // okhttp3.OkHttpClient 
          // A third client that takes the local login source, separate from the clients of ids 10
          // and 12.
          return (T) RemotePersistentModule_ProvideOkDownloadHttpClientFactory.provideOkDownloadHttpClient(singletonCImpl.remotePersistentModule, singletonCImpl.provideLoginDataSourceProvider.get());

          case 33: // com.nornetor.alcon.data.remote.DownloadApiService 
          // The external download service, built on the client of id 34.
          return (T) RemotePersistentModule_ProvideDownloadRetrofitServiceExternalFactory.provideDownloadRetrofitServiceExternal(singletonCImpl.remotePersistentModule, singletonCImpl.provideOkHttpClientExternalProvider.get());

          case 34: // okhttp3.OkHttpClient 
          // The only OkHttpClient built with no dependency besides the module.
          return (T) RemotePersistentModule_ProvideOkHttpClientExternalFactory.provideOkHttpClientExternal(singletonCImpl.remotePersistentModule);

          case 35: // com.nornetor.alcon.data.podcasts.PodcastsRemoteDataSource 
          // Takes the service of id 11 and the error flow; the content repository in case 22 is
          // its only consumer here.
          return (T) PodcastPlayerModule_ProvidePodcastRemoteDataSourceFactory.providePodcastRemoteDataSource(singletonCImpl.podcastPlayerModule, singletonCImpl.provideAlconRetrofitServiceProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 36: // com.nornetor.alcon.utils.ConnectionStateManager 
          // Needs only the Application. It is shared by the application object, MainActivity and
          // the fragments that receive a connection member.
          return (T) ConnectivityModule_ProvideConnectivityManagerFactory.provideConnectivityManager(singletonCImpl.connectivityModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 37: // com.evtelix.content.lrs.tincanmanager.TinCanManager 
          // Needs only the Application and is separate from the TinCanManagerModel of id 15; the
          // application object and PlayerViewModel receive it.
          return (T) ContentModule_ProvideTinCanMangerFactory.provideTinCanManger(singletonCImpl.contentModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 38: // com.nornetor.alcon.ui.player.PodcastControlsHolder 
          // Built from the audio player of id 39, so getting the holder first also builds the
          // player, and both are then cached.
          return (T) PodcastPlayerModule_ProvideControlsHolderFactory.provideControlsHolder(singletonCImpl.podcastPlayerModule, singletonCImpl.providePodcastPlayerProvider.get());

          case 39: // com.nornetor.alcon.ui.player.AppAudioPlayer 
          // Needs the Application, the app profile and TinCanManagerModel; MainActivity,
          // PodcastDetailsFragment and the holder of id 38 all share this instance.
          return (T) PodcastPlayerModule_ProvidePodcastPlayerFactory.providePodcastPlayer(singletonCImpl.podcastPlayerModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideTinCanModelProvider.get());

          case 40: // com.nornetor.alcon.data.groups.GroupsRepository 
          // Needs the app profile and the groups remote source of id 41; all groups-related
          // ViewModels share this repository.
          return (T) GroupsModule_ProvideGroupsRepositoryFactory.provideGroupsRepository(singletonCImpl.groupsModule, singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideGroupsEventsRemoteDataSourceProvider.get());

          case 41: // com.nornetor.alcon.data.groups.GroupsRemoteDataSource 
          // Comes from GroupsModule and yields the GroupsRemoteDataSource used only by case 40,
          // built from the service of id 11 and the error flow.
          return (T) GroupsModule_ProvideEventsRemoteDataSourceFactory.provideEventsRemoteDataSource(singletonCImpl.groupsModule, singletonCImpl.provideAlconRetrofitServiceProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 42: // com.nornetor.alcon.data.home.TrendFavouritesRepository 
          // Resolves in order the app profile, the remote source (id 43), the content repository
          // (id 22) and the events repository (id 44); id 44 needs id 22 again, which is cached by
          // then.
          return (T) FavouritesModule_ProvideFavouritesRepositoryFactory.provideFavouritesRepository(singletonCImpl.favouritesModule, singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideFavouritesRemoteDataSourceProvider.get(), singletonCImpl.provideContentRepositoryProvider.get(), singletonCImpl.provideEventsRepositoryProvider.get());

          case 43: // com.nornetor.alcon.data.home.TrendFavouritesRemoteDataSource 
          // The service of id 11 plus the error flow, the same pair the groups, podcast, search
          // and tracking remote sources take.
          return (T) FavouritesModule_ProvideFavouritesRemoteDataSourceFactory.provideFavouritesRemoteDataSource(singletonCImpl.favouritesModule, singletonCImpl.provideAlconRetrofitServiceProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 44: // com.nornetor.alcon.data.events.EventsRepository 
          // Takes the content repository but is not taken by it, so the chain 42 to 44 to 22 has
          // no cycle.
          return (T) EventsModule_ProvideEventsRepositoryFactory.provideEventsRepository(singletonCImpl.eventsModule, singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideEventsRemoteDataSourceProvider.get(), singletonCImpl.provideContentRepositoryProvider.get());

          case 45: // com.nornetor.alcon.data.events.EventsRemoteDataSource 
          // The only remote source that takes no network error flow; it receives just the service
          // of id 11.
          return (T) EventsModule_ProvideEventsRemoteDataSourceFactory.provideEventsRemoteDataSource(singletonCImpl.eventsModule, singletonCImpl.provideAlconRetrofitServiceProvider.get());

          case 46: // com.nornetor.alcon.data.search.SearchRepository 
          // Five inputs: search remote source, app profile, search local source, download manager
          // (id 25) and content remote source (id 23).
          return (T) SearchModule_ProvideSearchRepositoryFactory.provideSearchRepository(singletonCImpl.searchModule, singletonCImpl.provideSearchRemoteDataSourceProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideSearchLocalDataSourceProvider.get(), singletonCImpl.provideDownloadManagerProvider.get(), singletonCImpl.provideRemoteDataSourceProvider.get());

          case 47: // com.nornetor.alcon.data.search.SearchRemoteDataSource 
          // Shared by the search repository (id 46) and the filters repository (id 49).
          return (T) SearchModule_ProvideSearchRemoteDataSourceFactory.provideSearchRemoteDataSource(singletonCImpl.searchModule, singletonCImpl.provideAlconRetrofitServiceProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          case 48: // com.nornetor.alcon.data.search.SearchLocalDataSource 
          // Built on the shared database manager of id 4; both search and filters repositories
          // take this one instance.
          return (T) SearchModule_ProvideSearchLocalDataSourceFactory.provideSearchLocalDataSource(singletonCImpl.searchModule, singletonCImpl.provideDataBaseManagerProvider.get());

          case 49: // com.nornetor.alcon.data.search.FiltersRepository 
          // The same remote and local sources as case 46 but no download manager or content remote
          // source, so filters can be built without the download graph.
          return (T) SearchModule_ProvideFiltersRepositoryFactory.provideFiltersRepository(singletonCImpl.searchModule, singletonCImpl.provideSearchRemoteDataSourceProvider.get(), singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideSearchLocalDataSourceProvider.get());

          case 50: // com.nornetor.alcon.data.userprofile.TrackingRepo 
          // Needs the app profile and the tracking remote source of id 51; only
          // TranscriptViewModel receives it.
          return (T) TranscriptModule_ProvideTrackingRepositoryFactory.provideTrackingRepository(singletonCImpl.transcriptModule, singletonCImpl.provideAppProfileProvider.get(), singletonCImpl.provideTrackingRemoteDataSourceProvider.get());

          case 51: // com.nornetor.alcon.data.userprofile.TrackingRemoteDataSource 
          // The service of id 11 plus the shared error flow.
          return (T) TranscriptModule_ProvideTrackingRemoteDataSourceFactory.provideTrackingRemoteDataSource(singletonCImpl.transcriptModule, singletonCImpl.provideAlconRetrofitServiceProvider.get(), singletonCImpl.provideNetworkErrorFlowProvider.get());

          // Reached only if an id set in initialize() has no case here; the AssertionError carries
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
