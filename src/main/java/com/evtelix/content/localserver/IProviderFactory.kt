package com.evtelix.content.localserver

import com.evtelix.encryption.NxDataBaseProvider

/**
 * Gives the local server the data provider that reads the stored files of the current title
 * (NxDataEncryptor for files stored encrypted, NxDataProvider for plain ones). The server asks for
 * one on every file request, so a title chosen after the server started gets its own provider;
 * validate is true when the provider is to read a file about to be served.
 */
fun interface IProviderFactory {
    fun getProvider(validate: Boolean): NxDataBaseProvider
}
