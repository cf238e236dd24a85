/*
 * Because the class is sealed, a when over it can be exhaustive. The position and duration states
 * carry Long values, while Hide, None and Destroy carry no data.
 */
package com.nornetor.alcon.ui.player

sealed class PlayerState {
    data class Init(val title: String): PlayerState()
    data class Play(val position: Long): PlayerState()
    data class Pause(val position: Long): PlayerState()
    data class Update(val position: Long): PlayerState()
    object Hide: PlayerState()
    object None: PlayerState()
    object Destroy: PlayerState()
    data class Prepared(val duration: Long, val position: Long): PlayerState()
    data class Loading(val loading: Boolean): PlayerState()
}
