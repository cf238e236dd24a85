/*
 * Binds the podcasts home screen to a HomePodcastsViewModel, created lazily and scoped to this
 * fragment.
 */
package com.nornetor.alcon.ui.home

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomePodcastsFragment : Hilt_HomePodcastsFragment<HomePodcastsViewModel>() {
    override val viewModel: HomePodcastsViewModel by viewModels()
}
