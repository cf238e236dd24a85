/*
 * Binds the resources home screen to a HomeResourcesViewModel, created lazily and scoped to this
 * fragment.
 */
package com.nornetor.alcon.ui.home

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeResourcesFragment : Hilt_HomeResourcesFragment<HomeResourcesViewModel>() {
    override val viewModel: HomeResourcesViewModel by viewModels()
}
