/*
 * Answers a web view's request for a TLS client certificate with an alias from the Android key
 * chain. A remembered alias in private shared preferences is used directly. Otherwise the system
 * picker is shown: a chosen alias is stored for next time, and a cancelled pick cancels the
 * request. The same preferences hold a host value, and cleanCertAlias clears both.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;

import com.evtelix.content.lrs.Logger;

public class ClientCertRequestHandler {
    private static final String USER_SELECTED_CERT = "user_cert";
    public static final String HOST_CERT = "host";

    /**
     * The context must be an Activity, because it is cast for the picker. The request's key types,
     * principals, host and port narrow the choices offered.
     */
    public static void handleClientCertRequest(final Context context, final ClientCertRequest request) {
        final SharedPreferences certSP = getCertAliasSharedPreferences(context);

        String certAlias = certSP.getString(USER_SELECTED_CERT, null);
        Logger.d("ClientCertHandler", "===> certificate required!, user certAlias: " + certAlias);

        if (TextUtils.isEmpty(certAlias)) {
            Logger.d("ClientCertHandler", "===> show certs user dialog!");
            KeyChain.choosePrivateKeyAlias((Activity) context, new KeyChainAliasCallback() {
                @Override
                public void alias(String alias) {
                    Logger.d("ClientCertHandler", "===> got user alias: " + alias);
                    if (alias == null) {
                        Logger.d("ClientCertHandler", "===> alias is empty, cancel request");
                        request.cancel();
                    } else {
                        Logger.d("ClientCertHandler", "===> run KeyChainLookup");
                        // The alias is stored before the lookup runs, so later requests skip the
                        // picker.
                        certSP.edit().putString(USER_SELECTED_CERT, alias).apply();
                        new KeyChainLookup(context, request, alias).execute();
                    }
                }
            }, request.getKeyTypes(), request.getPrincipals(), request.getHost(), request.getPort(), null);
        } else {
            new KeyChainLookup(context, request, certAlias).execute();
        }
    }

    private static SharedPreferences getCertAliasSharedPreferences(Context context) {
        return context.getSharedPreferences("ALIAS_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Clearing removes every entry in these preferences, so the stored host is lost along with the
     * alias.
     */
    public static void cleanCertAlias(Context context) {
        SharedPreferences certSP = getCertAliasSharedPreferences(context);
        certSP.edit().clear().apply();
    }

    public static void storeHost(Context context, String host) {
        SharedPreferences certSP = getCertAliasSharedPreferences(context);
        certSP.edit().putString(HOST_CERT, host).apply();
    }

    public static String getHost(Context context) {
        SharedPreferences certSP = getCertAliasSharedPreferences(context);
        return certSP.getString(HOST_CERT, "");
    }

}
