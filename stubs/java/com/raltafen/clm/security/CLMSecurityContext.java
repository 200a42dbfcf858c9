/*
 * Stand-in for the security library's CLMSecurityContext (not served by any registry): no keystore
 * here, the identity is the system property clm.security.nameId.
 */
package com.raltafen.clm.security;

/**
 * Contexte de securite : identite du keystore.
 */
public final class CLMSecurityContext {

    private static final CLMSecurityContext INSTANCE = new CLMSecurityContext();

    private final KeyStoreInfo keyStoreInfo = new KeyStoreInfo();

    public static CLMSecurityContext get() {
        return INSTANCE;
    }

    public KeyStoreInfo getKeyStoreInfo() {
        return keyStoreInfo;
    }

    public static class KeyStoreInfo {

        public String getNameId() {
            return System.getProperty("clm.security.nameId", "ald-client");
        }
    }
}
