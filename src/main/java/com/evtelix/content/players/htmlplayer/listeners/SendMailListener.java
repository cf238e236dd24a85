/*
 * Callback given a parsed MailTo for sending mail; it returns a boolean.
 */
package com.evtelix.content.players.htmlplayer.listeners;

import android.net.MailTo;

public interface SendMailListener {
    boolean sendMail(MailTo mailTo);
}
