/*
 * Groups navigation destination ids into arrays that callers check the current destination
 * against: detail screens, screens without filters, screens that hide bottom navigation, and
 * screens without a back button. An id can sit in several arrays; for example, groupsFragment is
 * in both the no-filter and hidden-bottom-navigation arrays.
 */
package com.nornetor.alcon.utils

import com.nornetor.alcon.R

val detailsFragments = intArrayOf(
  R.id.detailsFragment,
  R.id.eventDetailsFragment,
  R.id.collectionDetailsFragment,
  R.id.podcastDetailsFragment,
  R.id.groupDetailsFragment,
  R.id.topicDetailsFragment,
  R.id.threadDetailsFragment
)
val withoutFiltersFragment = intArrayOf(
  R.id.contentAssessmentFragment,
  R.id.PDFViewFragment,
  R.id.transcriptFragment,
  R.id.offlineFragment,
  R.id.collectionCurriculumFragment,
  R.id.focusFragment,
  R.id.navigation_collections,
  R.id.navigation_events,
  R.id.groupsFragment

)
val hideBottomNavFragments = intArrayOf(
  R.id.contentAssessmentFragment,
  R.id.PDFViewFragment,
  R.id.transcriptFragment,
  R.id.offlineFragment,
  R.id.collectionCurriculumFragment,
  R.id.filtersFragment,
  R.id.favouritesFragment,
  R.id.trendingFragment,
  R.id.groupsFragment,
  R.id.groupDetailsFragment,
  R.id.topicDetailsFragment,
  R.id.threadDetailsFragment
)
val withOutBackFragments = intArrayOf(
  R.id.navigation_home,
  R.id.navigation_collections,
  R.id.navigation_events,
  R.id.focusFragment
)
