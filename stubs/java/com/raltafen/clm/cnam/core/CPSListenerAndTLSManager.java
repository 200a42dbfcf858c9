/*
 * Stand-in for the CNAM core library's CPSListenerAndTLSManager.
 * The TLS part is real; the CPS card reader checks are plain stand-ins (no card reader here).
 */
package com.raltafen.clm.cnam.core;

import java.security.GeneralSecurityException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.xml.ws.BindingProvider;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;

/**
 * TLS des appels aux services CNAM et controles de la carte CPS.
 */
public class CPSListenerAndTLSManager {

    private Map<String, String> parameters;

    public void init(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * TLSv1.2 when TLVSV12_JRE6_COMPATIBILITY is true, else TLS, with the JVM's default key and
     * trust managers.
     */
    public SSLContext createSSLContext() {
        try {
            final SSLContext sslContext = SSLContext.getInstance(
                    "true".equals(parameters.get("TLVSV12_JRE6_COMPATIBILITY")) ? "TLSv1.2" : "TLS");
            sslContext.init(null, null, null);
            return sslContext;
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTLS(BindingProvider provider, SSLContext sslContext) {
        final TLSClientParameters tlsParameters = new TLSClientParameters();
        tlsParameters.setSSLSocketFactory(sslContext.getSocketFactory());
        ((HTTPConduit) ClientProxy.getClient(provider).getConduit()).setTlsClientParameters(tlsParameters);
    }

    public void check() {
    }

    public void checkPS() {
    }

    public void initPSParams() {
    }
}
