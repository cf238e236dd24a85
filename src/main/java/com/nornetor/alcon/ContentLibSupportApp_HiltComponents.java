/*
 * Declares the Dagger component tree: a singleton root with service, activity-retained,
 * view-model, activity, fragment and view descendants. Each child is attached to its parent by a
 * small module whose subcomponents attribute names the child and whose @Binds exposes the child's
 * builder under Hilt's generic builder type, which Hilt's component managers request when an
 * Android object needs its component. Bindings flow downward, so a child sees everything its
 * ancestors provide but never the reverse. Injector interfaces on each component decide which
 * activities and fragments it can inject, and view models need both a key module in
 * ActivityRetainedC and a binds module in ViewModelC.
 */
package com.nornetor.alcon;

import com.nornetor.alcon.data.groups.GroupsViewModel_HiltModules;
import com.nornetor.alcon.di.modules.AppProfileModule;
import com.nornetor.alcon.di.modules.AppStateModule;
import com.nornetor.alcon.di.modules.ConnectivityModule;
import com.nornetor.alcon.di.modules.ContentModule;
import com.nornetor.alcon.di.modules.DownloadModule;
import com.nornetor.alcon.di.modules.EventsModule;
import com.nornetor.alcon.di.modules.FavouritesModule;
import com.nornetor.alcon.di.modules.GroupsModule;
import com.nornetor.alcon.di.modules.LoginModule;
import com.nornetor.alcon.di.modules.PersistentDataModule;
import com.nornetor.alcon.di.modules.PodcastPlayerModule;
import com.nornetor.alcon.di.modules.RemotePersistentModule;
import com.nornetor.alcon.di.modules.SearchModule;
import com.nornetor.alcon.di.modules.TranscriptModule;
import com.nornetor.alcon.ui.MainActivityViewModel_HiltModules;
import com.nornetor.alcon.ui.MainActivity_GeneratedInjector;
import com.nornetor.alcon.ui.collections.CollectionsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.collections.CollectionsViewModel_HiltModules;
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumFragment_GeneratedInjector;
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumViewModel_HiltModules;
import com.nornetor.alcon.ui.details.CollectionDetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.details.CollectionDetailsViewModel_HiltModules;
import com.nornetor.alcon.ui.details.DetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.downloads.DownloadsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.downloads.DownloadsViewModel_HiltModules;
import com.nornetor.alcon.ui.events.AlconCalendarDialogFragment_GeneratedInjector;
import com.nornetor.alcon.ui.events.EventsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.events.EventsViewModel_HiltModules;
import com.nornetor.alcon.ui.events.MyEventsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.events.details.EventAssessmentsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.events.details.EventContentsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.events.details.EventDetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.events.details.EventDetailsViewModel_HiltModules;
import com.nornetor.alcon.ui.events.details.EventResourcesFragment_GeneratedInjector;
import com.nornetor.alcon.ui.favourites.FavouritesFragment_GeneratedInjector;
import com.nornetor.alcon.ui.favourites.FavouritesViewModel_HiltModules;
import com.nornetor.alcon.ui.focus.FocusFragment_GeneratedInjector;
import com.nornetor.alcon.ui.focus.FocusOnFragment_GeneratedInjector;
import com.nornetor.alcon.ui.focus.FocusOnViewModel_HiltModules;
import com.nornetor.alcon.ui.groups.GroupsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.groups.SubGroupsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel_HiltModules;
import com.nornetor.alcon.ui.groups.details.CreateTopicViewModel_HiltModules;
import com.nornetor.alcon.ui.groups.details.GroupDetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.groups.details.GroupDetailsViewModel_HiltModules;
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel_HiltModules;
import com.nornetor.alcon.ui.groups.details.threads.ThreadDetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel_HiltModules;
import com.nornetor.alcon.ui.groups.details.topic.TopicThreadsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.groups.dialogs.CreateThreadDialogFragment_GeneratedInjector;
import com.nornetor.alcon.ui.home.HomeCoursesFragment_GeneratedInjector;
import com.nornetor.alcon.ui.home.HomeCoursesViewModel_HiltModules;
import com.nornetor.alcon.ui.home.HomeFragment_GeneratedInjector;
import com.nornetor.alcon.ui.home.HomePodcastsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.home.HomePodcastsViewModel_HiltModules;
import com.nornetor.alcon.ui.home.HomeResourcesFragment_GeneratedInjector;
import com.nornetor.alcon.ui.home.HomeResourcesViewModel_HiltModules;
import com.nornetor.alcon.ui.home.HomeViewModel_HiltModules;
import com.nornetor.alcon.ui.login.LoginActivity_GeneratedInjector;
import com.nornetor.alcon.ui.login.LoginFragment_GeneratedInjector;
import com.nornetor.alcon.ui.login.LoginViewModel_HiltModules;
import com.nornetor.alcon.ui.player.ContentAssessmentFragment_GeneratedInjector;
import com.nornetor.alcon.ui.player.ContentResourceFragment_GeneratedInjector;
import com.nornetor.alcon.ui.player.ContentResourceViewModel_HiltModules;
import com.nornetor.alcon.ui.player.PlayerActivity_GeneratedInjector;
import com.nornetor.alcon.ui.player.PlayerViewModel_HiltModules;
import com.nornetor.alcon.ui.player.PodcastDetailsFragment_GeneratedInjector;
import com.nornetor.alcon.ui.rating.RecommendDialog_GeneratedInjector;
import com.nornetor.alcon.ui.rating.RecommendViewMode_HiltModules;
import com.nornetor.alcon.ui.search.FiltersFragment_GeneratedInjector;
import com.nornetor.alcon.ui.search.SearchViewModel_HiltModules;
import com.nornetor.alcon.ui.transcript.TrackingCoursesFragment_GeneratedInjector;
import com.nornetor.alcon.ui.transcript.TranscriptFragment_GeneratedInjector;
import com.nornetor.alcon.ui.transcript.TranscriptViewModel_HiltModules;
import com.nornetor.alcon.ui.trending.TrendingFragment_GeneratedInjector;
import com.nornetor.alcon.ui.trending.TrendingViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only the nested component and module types; the outer class carries no state.
 */
public final class ContentLibSupportApp_HiltComponents {
  /**
   * Private constructor keeps the holder from being instantiated, since every member is a static
   * nested type.
   */
  private ContentLibSupportApp_HiltComponents() {}

  /**
   * Component Hilt keeps for an activity across configuration changes, built from the root through
   * ActivityRetainedCBuilderModule. Each KeyModule contributes the key of one view model that
   * Hilt's factory may create; a view model whose key is missing here is not built by Hilt even if
   * its BindsModule sits in ViewModelC, so every view model is listed in both places. Two
   * different GroupsViewModel_HiltModules classes share a simple name, which is why one is written
   * with its full package. ActivityCBuilderModule and ViewModelCBuilderModule make ActivityC and
   * ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AddMessageDialogViewModel_HiltModules.KeyModule.class,
          CollectionCurriculumViewModel_HiltModules.KeyModule.class,
          CollectionDetailsViewModel_HiltModules.KeyModule.class,
          CollectionsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ContentResourceViewModel_HiltModules.KeyModule.class,
          CreateTopicViewModel_HiltModules.KeyModule.class,
          DownloadsViewModel_HiltModules.KeyModule.class,
          EventDetailsViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          FavouritesViewModel_HiltModules.KeyModule.class,
          FocusOnViewModel_HiltModules.KeyModule.class,
          GroupDetailsViewModel_HiltModules.KeyModule.class,
          GroupsViewModel_HiltModules.KeyModule.class,
          com.nornetor.alcon.ui.groups.GroupsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeCoursesViewModel_HiltModules.KeyModule.class,
          HomePodcastsViewModel_HiltModules.KeyModule.class,
          HomeResourcesViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          RecommendViewMode_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          ThreadsViewModel_HiltModules.KeyModule.class,
          TopicDetailsViewModel_HiltModules.KeyModule.class,
          TranscriptViewModel_HiltModules.KeyModule.class,
          TrendingViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent, GeneratedComponent {
    // Hilt's retained-component manager obtains this builder through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint; it is bound to ActivityRetainedComponentBuilder
    // further down.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppProfileModule.class,
          AppStateModule.class,
          ApplicationContextModule.class,
          ConnectivityModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ContentModule.class,
          DownloadModule.class,
          EventsModule.class,
          FavouritesModule.class,
          GroupsModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LoginModule.class,
          PersistentDataModule.class,
          PodcastPlayerModule.class,
          RemotePersistentModule.class,
          SearchModule.class,
          TranscriptModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ContentLibSupportApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Per-activity component, child of ActivityRetainedC; it injects the three activities whose
   * injector interfaces it implements, and an activity absent from that list cannot be injected
   * through it. The DefaultViewModelFactories and HiltViewModelFactory entry points let each
   * activity obtain Hilt's view-model factory, while the fragment and view builder entry points,
   * together with FragmentCBuilderModule and ViewCBuilderModule, make FragmentC and ViewC its
   * children. HiltWrapper_ActivityModule contributes bindings for the activity itself.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, LoginActivity_GeneratedInjector, PlayerActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Hilt's activity component manager takes this builder from ActivityRetainedC, so the retained
    // component must exist before any ActivityC is built.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component built for one view model at a time, child of ActivityRetainedC rather than
   * ActivityC, so view models may depend on retained and singleton bindings but not on activity or
   * fragment ones. Each BindsModule puts one view model's provider into a map keyed by its class
   * name, and Hilt's factory, reached through ViewModelFactoriesEntryPoint, reads that map to
   * build the requested instance. Example: a request covered by MainActivityViewModel_HiltModules
   * finds its key in ActivityRetainedC, builds a fresh ViewModelC, and takes the provider that the
   * matching BindsModule placed in the map.
   */
  @Subcomponent(
      modules = {
          AddMessageDialogViewModel_HiltModules.BindsModule.class,
          CollectionCurriculumViewModel_HiltModules.BindsModule.class,
          CollectionDetailsViewModel_HiltModules.BindsModule.class,
          CollectionsViewModel_HiltModules.BindsModule.class,
          ContentResourceViewModel_HiltModules.BindsModule.class,
          CreateTopicViewModel_HiltModules.BindsModule.class,
          DownloadsViewModel_HiltModules.BindsModule.class,
          EventDetailsViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          FavouritesViewModel_HiltModules.BindsModule.class,
          FocusOnViewModel_HiltModules.BindsModule.class,
          GroupDetailsViewModel_HiltModules.BindsModule.class,
          GroupsViewModel_HiltModules.BindsModule.class,
          com.nornetor.alcon.ui.groups.GroupsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeCoursesViewModel_HiltModules.BindsModule.class,
          HomePodcastsViewModel_HiltModules.BindsModule.class,
          HomeResourcesViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          RecommendViewMode_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          ThreadsViewModel_HiltModules.BindsModule.class,
          TopicDetailsViewModel_HiltModules.BindsModule.class,
          TranscriptViewModel_HiltModules.BindsModule.class,
          TrendingViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Hilt's view-model factory asks for this builder by its generic type; each build yields a new
    // ViewModelC serving one view model.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for views created with an activity context, child of ActivityC; it adds no modules,
   * so its graph is whatever ActivityC and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Fetched through ActivityC's ViewComponentBuilderEntryPoint under the ViewComponentBuilder
     * type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-fragment component, child of ActivityC, so a fragment can use activity, retained and
   * singleton bindings. Each implemented injector interface lets it inject one fragment or dialog
   * type, and a fragment whose interface is not listed here cannot be injected through it.
   * FragmentEntryPoint gives fragments the view-model factory, and ViewWithFragmentCBuilderModule
   * makes ViewWithFragmentC its only child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements CollectionsFragment_GeneratedInjector, CollectionCurriculumFragment_GeneratedInjector, CollectionDetailsFragment_GeneratedInjector, DetailsFragment_GeneratedInjector, DownloadsFragment_GeneratedInjector, AlconCalendarDialogFragment_GeneratedInjector, EventsFragment_GeneratedInjector, MyEventsFragment_GeneratedInjector, EventAssessmentsFragment_GeneratedInjector, EventContentsFragment_GeneratedInjector, EventDetailsFragment_GeneratedInjector, EventResourcesFragment_GeneratedInjector, FavouritesFragment_GeneratedInjector, FocusFragment_GeneratedInjector, FocusOnFragment_GeneratedInjector, GroupsFragment_GeneratedInjector, SubGroupsFragment_GeneratedInjector, GroupDetailsFragment_GeneratedInjector, ThreadDetailsFragment_GeneratedInjector, TopicDetailsFragment_GeneratedInjector, TopicThreadsFragment_GeneratedInjector, CreateThreadDialogFragment_GeneratedInjector, HomeCoursesFragment_GeneratedInjector, HomeFragment_GeneratedInjector, HomePodcastsFragment_GeneratedInjector, HomeResourcesFragment_GeneratedInjector, LoginFragment_GeneratedInjector, ContentAssessmentFragment_GeneratedInjector, ContentResourceFragment_GeneratedInjector, PodcastDetailsFragment_GeneratedInjector, RecommendDialog_GeneratedInjector, FiltersFragment_GeneratedInjector, TrackingCoursesFragment_GeneratedInjector, TranscriptFragment_GeneratedInjector, TrendingFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Obtained from the hosting activity's ActivityC, so that activity's component must be built
    // before any fragment component.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views created inside a fragment, child of FragmentC; with no modules of its own,
   * its graph is the fragment's plus those of every ancestor.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Fetched through FragmentC's ViewWithFragmentComponentBuilderEntryPoint under the
     * ViewWithFragmentComponentBuilder type.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC: its subcomponents attribute makes ActivityRetainedC a child of the
   * root, and the binding below lets Hilt ask for that builder by its generic type.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentManager request an ActivityComponentBuilder without naming ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC next to the activity builder, so ViewModelC and ActivityC are
   * siblings and cannot see each other's bindings.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Hilt's view-model factory requests the builder under this generic type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC an activity-level child.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Matches the builder type ViewComponentManager requests for views created with an activity
     * context.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every fragment component hangs off its host activity's component.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC's builder to the FragmentComponentBuilder type that
     * FragmentComponentManager requests.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC the deepest component in the tree.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the builder to the type ViewComponentManager requests for views inside fragments.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services get a component directly under the root and never see
   * activity-level bindings.
   */
  @dagger.Module(
      subcomponents = ContentLibSupportApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC's builder to the type ServiceComponentManager requests.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Per-service component; it adds no modules and implements no service injector, so its bindings
   * come from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Fetched by ServiceComponentManager through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }
}
