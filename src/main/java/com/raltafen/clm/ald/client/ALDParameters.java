package com.raltafen.clm.ald.client;

import com.raltafen.clm.cnam.core.CNAMParameters;

/**
 * Parametres de connexion vers le WS AffectionLongueDuree
 */
public class ALDParameters extends CNAMParameters {

    /**
     * Read by initialisation. It is required only when the proxy is first built.
     */
    public static final String ALD_SERVER_URL = "ald.client.prefixUrl";

}
