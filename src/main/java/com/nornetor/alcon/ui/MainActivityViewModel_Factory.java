/*
 * Builds MainActivityViewModel instances from nine providers, one per constructor argument. The
 * constructor and create only store the providers, and nothing is resolved until get runs. get
 * asks every provider for its value once and passes the results to newInstance in constructor
 * order. newInstance calls the view model constructor directly, so each get returns a new view
 * model. Whether the repositories and scope are shared across calls depends on how their providers
 * are bound.
 */
package com.nornetor.alcon.ui;

import com.nornetor.alcon.data.content.ContentRepository;
import com.nornetor.alcon.data.content.download.DownloadRepository;
import com.nornetor.alcon.data.events.EventsRepository;
import com.nornetor.alcon.data.groups.GroupsRepository;
import com.nornetor.alcon.data.home.TrendFavouritesRepository;
import com.nornetor.alcon.data.remote.NetworkError;
import com.nornetor.alcon.data.search.FiltersRepository;
import com.nornetor.alcon.data.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<SearchRepository> repoProvider;

  private final Provider<CoroutineScope> downloadScopeProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepoProvider;

  /**
   * Supplies the shared flow handed to the view model; its type argument must match the
   * constructor's MutableSharedFlow<NetworkError> parameter exactly.
   */
  private final Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider;

  private final Provider<EventsRepository> eventsRepoProvider;

  private final Provider<TrendFavouritesRepository> trendRepoProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  public MainActivityViewModel_Factory(Provider<SearchRepository> repoProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FiltersRepository> filtersRepoProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider,
      Provider<EventsRepository> eventsRepoProvider,
      Provider<TrendFavouritesRepository> trendRepoProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.downloadScopeProvider = downloadScopeProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.filtersRepoProvider = filtersRepoProvider;
    this.networkErrorFlowProvider = networkErrorFlowProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.trendRepoProvider = trendRepoProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Providers are resolved left to right on every call, so a provider that throws stops
    // construction before the view model exists, and the providers after it are not asked.
    return newInstance(repoProvider.get(), downloadScopeProvider.get(), downloadRepositoryProvider.get(), contentRepositoryProvider.get(), filtersRepoProvider.get(), networkErrorFlowProvider.get(), eventsRepoProvider.get(), trendRepoProvider.get(), groupsRepositoryProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<SearchRepository> repoProvider,
      Provider<CoroutineScope> downloadScopeProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FiltersRepository> filtersRepoProvider,
      Provider<MutableSharedFlow<NetworkError>> networkErrorFlowProvider,
      Provider<EventsRepository> eventsRepoProvider,
      Provider<TrendFavouritesRepository> trendRepoProvider,
      Provider<GroupsRepository> groupsRepositoryProvider) {
    // Creates a fresh factory on each call; it holds no state besides the providers, so two
    // factories built from the same providers behave alike.
    return new MainActivityViewModel_Factory(repoProvider, downloadScopeProvider, downloadRepositoryProvider, contentRepositoryProvider, filtersRepoProvider, networkErrorFlowProvider, eventsRepoProvider, trendRepoProvider, groupsRepositoryProvider);
  }

  public static MainActivityViewModel newInstance(SearchRepository repo,
      CoroutineScope downloadScope, DownloadRepository downloadRepository,
      ContentRepository contentRepository, FiltersRepository filtersRepo,
      MutableSharedFlow<NetworkError> networkErrorFlow, EventsRepository eventsRepo,
      TrendFavouritesRepository trendRepo, GroupsRepository groupsRepository) {
    // Lets callers that already hold all nine dependencies build the view model without providers;
    // arguments go straight through in the constructor's order.
    return new MainActivityViewModel(repo, downloadScope, downloadRepository, contentRepository, filtersRepo, networkErrorFlow, eventsRepo, trendRepo, groupsRepository);
  }
}
