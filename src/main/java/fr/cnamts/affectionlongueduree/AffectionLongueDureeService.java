/*
 * Declares the lister operation of the AffectionLongueDuree SOAP service as a JAX-WS interface
 * from which a client proxy is built. Four arguments travel as SOAP headers (Security,
 * contexteLPS, contexteBAM, certificat), and listerRequest is the body. With the bare style the
 * request object is itself the body element, not wrapped in an operation element. Security and
 * certificat are typed Object, so any JAXB-bound header may be passed.
 */
package fr.cnamts.affectionlongueduree;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import siram.bam.ctxbam.ContexteBAM;
import siram.lps.ctxlps.ContexteLPS;

/**
 * Service SEREQALD AffectionLongueDuree (SOAP 1.2, document/literal bare).
 */
@WebService(name = "AffectionLongueDuree", targetNamespace = AffectionLongueDureeService.NS)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AffectionLongueDureeService {

    /**
     * Used for the service namespace, the lister action (NS + "/lister") and both body elements,
     * so changing it changes all three.
     */
    String NS = "http://www.cnamts.fr/AffectionLongueDuree";

    /**
     * Liste les ALD du beneficiaire. Les quatre premiers parametres sont des en-tetes SOAP.
     */
    @WebMethod(operationName = "lister", action = NS + "/lister")
    @WebResult(name = "listerResponse", targetNamespace = NS, partName = "response")
    ListerResponse lister(
            @WebParam(name = "Security", header = true, partName = "security",
                    targetNamespace = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd")
            Object security,
            @WebParam(name = "contexteLPS", header = true, partName = "contexteLPS",
                    targetNamespace = "urn:siram:lps:ctxlps") ContexteLPS contexteLPS,
            @WebParam(name = "contexteBAM", header = true, partName = "contexteBAM",
                    targetNamespace = "urn:siram:bam:ctxbam") ContexteBAM contexteBAM,
            @WebParam(name = "certificat", header = true, partName = "certificat",
                    targetNamespace = "http://www.cnamts.fr/CertificatMedical") Object certificat,
            @WebParam(name = "listerRequest", targetNamespace = NS, partName = "request") ListerRequest request);
}
