/*
 * Dagger module with no bindings, so it adds nothing to the graph.
 */
package com.nornetor.alcon.di.modules

import dagger.Module

@Module
internal class AppStateModule
