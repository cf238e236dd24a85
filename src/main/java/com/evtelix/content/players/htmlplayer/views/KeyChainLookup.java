package com.evtelix.content.players.htmlplayer.views;

import android.content.Context;
import android.os.AsyncTask;
import android.security.KeyChain;
import android.webkit.ClientCertRequest;

import com.evtelix.content.lrs.Logger;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Answers a client-certificate request with the key and chain of a KeyChain alias, read off the
 * main thread; without them the request goes on without a certificate.
 */
class KeyChainLookup extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final ClientCertRequest request;
    private final String alias;

    KeyChainLookup(Context context, ClientCertRequest request, String alias) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.alias = alias;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            PrivateKey key = KeyChain.getPrivateKey(context, alias);
            X509Certificate[] chain = KeyChain.getCertificateChain(context, alias);
            if (key != null && chain != null) {
                request.proceed(key, chain);
                return null;
            }
        } catch (Exception e) {
            Logger.e("KeyChainLookup", "cannot read the certificate " + alias, e);
        }
        request.ignore();
        return null;
    }
}
