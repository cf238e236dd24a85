/*
 * Two click event kinds: a delete action or plain click.
 */
package com.evtelix.content.players.epub

enum class ClickEventTypes {
    DELETE, CLICK
}
