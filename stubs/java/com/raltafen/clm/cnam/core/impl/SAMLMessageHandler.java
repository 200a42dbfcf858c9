/*
 * Stand-in for the CNAM core library's SAMLMessageHandler (not served by any registry): the SAML
 * assertion is not signed, as no sign-in service is here.
 */
package com.raltafen.clm.cnam.core.impl;

import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.cnam.core.util.DateUtils;
import com.raltafen.clm.security.CLMSecurityContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Ajoute l en-tete WS-Security avec l assertion SAML et garde les messages dans le contexte CNAM.
 */
public class SAMLMessageHandler implements SOAPHandler<SOAPMessageContext> {

    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

    private static final String SAML = "urn:oasis:names:tc:SAML:2.0:assertion";

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        try {
            final SOAPMessage message = context.getMessage();
            if (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
                final SOAPHeader header = message.getSOAPHeader() != null ? message.getSOAPHeader()
                        : message.getSOAPPart().getEnvelope().addHeader();
                final SOAPElement assertion = header.addHeaderElement(new QName(WSSE, "Security", "wsse"))
                        .addChildElement("Assertion", "saml2", SAML);
                assertion.setAttribute("ID", "_" + UUID.randomUUID());
                assertion.setAttribute("Version", "2.0");
                assertion.setAttribute("IssueInstant", DateUtils.INSTANCE.currentXMLDateUTC().toXMLFormat());
                final String nameId = CLMSecurityContext.get().getKeyStoreInfo().getNameId();
                assertion.addChildElement("Issuer", "saml2").addTextNode(nameId);
                assertion.addChildElement("Subject", "saml2").addChildElement("NameID", "saml2").addTextNode(nameId);
                message.saveChanges();
                CNAMContextHolder.currentContext().setLogOut(toText(message));
            } else {
                CNAMContextHolder.currentContext().setLogIn(toText(message));
            }
            return true;
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return handleMessage(context);
    }

    @Override
    public void close(MessageContext context) {
    }

    @Override
    public Set<QName> getHeaders() {
        return Collections.emptySet();
    }

    private static String toText(SOAPMessage message) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
