/*
 * Error type of the ALD client; both constructors hand the code and message straight to
 * CNAMException.
 */
package com.raltafen.clm.ald.client;

import com.raltafen.clm.cnam.core.CNAMException;

/**
 * Erreur du client ALD.
 */
public class ALDException extends CNAMException {

    public ALDException(String errorCode) {
        super(errorCode);
    }

    public ALDException(String errorCode, String message) {
        super(errorCode, message);
    }
}
