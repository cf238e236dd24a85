/*
 * Hosts the home courses screen, with a HomeCoursesViewModel scoped to this fragment and injected
 * through Hilt.
 */
package com.nornetor.alcon.ui.home

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeCoursesFragment : Hilt_HomeCoursesFragment<HomeCoursesViewModel>() {
    override val viewModel: HomeCoursesViewModel by viewModels<HomeCoursesViewModel>()
}
