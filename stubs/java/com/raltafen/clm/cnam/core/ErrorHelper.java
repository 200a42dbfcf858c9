/* Stand-in for the CNAM core library's ErrorHelper. */
package com.raltafen.clm.cnam.core;

import javax.xml.ws.soap.SOAPFaultException;

/**
 * Conversion d une exception technique en CNAMException.
 */
public final class ErrorHelper {

    /**
     * Builds the given class with the error code and the exception's message; a SOAP fault gives
     * its code and text as the detail.
     */
    public static CNAMException handleException(Exception e, String errorCode,
            Class<? extends CNAMException> exceptionClass) {
        final CNAMException result;
        try {
            result = exceptionClass.getConstructor(String.class, String.class).newInstance(errorCode, e.getMessage());
        } catch (final ReflectiveOperationException re) {
            throw new IllegalArgumentException(exceptionClass + " has no (String, String) constructor", re);
        }
        if (e instanceof SOAPFaultException) {
            result.setDetailCode(((SOAPFaultException) e).getFault().getFaultCode());
            result.setDetailLabel(((SOAPFaultException) e).getFault().getFaultString());
        }
        result.initCause(e);
        return result;
    }
}
