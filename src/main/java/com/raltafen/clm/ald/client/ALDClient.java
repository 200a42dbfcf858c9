/*
 * Calls the lister operation of AffectionLongueDureeService over SOAP 1.2 and returns its answer,
 * either as an ALDResponse object or as XML text. The XML entry point parses the input into a
 * parameter map and hands it to lister(Map), which validates the e-card, runs initialisation and
 * then builds the SEREQALD request and a ContexteBAM header before calling the proxy.
 * initialisation must run first: it clears the current CNAM context, copies the parameters into
 * it, prepares TLS and builds the CXF proxy on first use. The request builder then reads its
 * values back from that context. The proxy is cached in a field and reused by later calls.
 */
package com.raltafen.clm.ald.client;

import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.cnam.core.CNAMError;
import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.cnam.core.CNAMObjectFactory;
import com.raltafen.clm.cnam.core.CPSListenerAndTLSManager;
import com.raltafen.clm.cnam.core.ErrorHelper;
import com.raltafen.clm.cnam.core.impl.CNAMFactoryImpl;
import com.raltafen.clm.cnam.core.impl.SAMLMessageHandler;
import com.raltafen.clm.cnam.core.util.DateUtils;
import com.raltafen.clm.security.CLMSecurityContext;

import fr.cnamts.affectionlongueduree.AffectionLongueDureeService;
import fr.cnamts.affectionlongueduree.ListerRequest;
import fr.cnamts.affectionlongueduree.ListerResponse;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.ws.addressing.MAPAggregator;
import org.apache.cxf.ws.addressing.soap.MAPCodec;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.xml.sax.InputSource;

import rg.se_reqaldi.SEReqALDSEREQALD;

import siram.bam.ctxbam.Assure;
import siram.bam.ctxbam.Beneficiaire;
import siram.bam.ctxbam.ContexteBAM;
import siram.bam.ctxbam.Couverture;
import siram.bam.ctxbam.NIR;
import siram.bam.ctxbam.NIRCertifie;
import siram.beneficiaire.BeneficiaireSEREQALD;
import siram.beneficiaire.CouvertureSEREQALD;
import siram.beneficiaire.MatriculeSEREQALD;
import siram.partenairesante.IdentiteStringSEREQALD;
import siram.partenairesante.PartenaireDeSanteSEREQALD;

/**
 * Consultation ALD : appel du service SEREQALD lister.
 */
public class ALDClient {

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(ALDClient.class);

    /**
     * Created once by initialisation on the first call, then reused by every later call, so only
     * the first call's server URL and SSL context configure it.
     */
    private AffectionLongueDureeService aldService;

    /**
     * Injected by the container under this bean name, so only instances obtained from Spring (as
     * Factory does) have it set.
     */
    @Resource(name = "cnam-core.cpsTlsManager")
    private CPSListenerAndTLSManager cpsListenerAndTLSManager;

    /**
     * Classe Singleton
     */
    public static class Factory {

        /**
         * Caches the Spring bean after the first lookup.
         */
        private static ALDClient ALD_CLIENT = null;

        /**
         * On the first call, fetches the "ald-client.client" bean from the CNAMFactoryImpl
         * application context and caches it; later calls return the cached instance without a
         * lookup.
         */
        public static ALDClient getInstance() {
            if (ALD_CLIENT == null) {
                final ApplicationContext springContext = CNAMFactoryImpl.getApplicationContext();
                ALD_CLIENT = (ALDClient) springContext.getBean("ald-client.client");
            }
            return ALD_CLIENT;
        }
    }

    /**
     * Consultation ALD : appel SEREQALD lister
     *
     * @param parameters Parametres d entree
     * @return La reponse de l appel
     * @throws CNAMException
     */
    public synchronized ALDResponse lister(Map<String, String> parameters) throws CNAMException {

        // Only the parameter names are logged, not their values.
        LOGGER.info("lister parameters : " + parameters.keySet());
        // Start time for the duration logged in the finally block, which runs whether the call
        // succeeds or fails.
        final long t1 = System.currentTimeMillis();

        // Validation de la e-carte Vitale
        CNAMContextHolder.currentContext().validationECarteVitale(parameters);

        // Initialisation
        initialisation(parameters);

        // Verification que l'identifiant national du porteur commence par 8 (RPPS)
        if (!CNAMContextHolder.currentContext().getParameters()
                .get("porteur.caracteristiquesNationales.identifiantNational.value").startsWith("8")) {
            // The carrier's national identifier must start with "8"; any other prefix stops the
            // call here, before any SOAP request is built.
            throw new ALDException("ALD_CLIENT_002");
        }

        // From here on, values are read from the context's parameter map, which initialisation
        // filled from the same parameters after clearing it.
        try {
            // Creation de la requete ALD
            final ListerRequest listerRequest = new ListerRequest();

            final SEReqALDSEREQALD request = new SEReqALDSEREQALD();

            request.setHorodatage(DateUtils.INSTANCE.currentXMLDateTime());

            // Creation de la requete BENEFICIAIRE
            final BeneficiaireSEREQALD beneficiaire = new BeneficiaireSEREQALD();

            // The birth date is passed on as the raw parameter string, without parsing.
            beneficiaire.setDateNai(
                    CNAMContextHolder.currentContext().getParameters().get("beneficiaire.identite.dateNaissance.value"));

            // Creation de la requete OrganismeAMO parametre de COUVERTURE
            final CouvertureSEREQALD couverture = new CouvertureSEREQALD();
            couverture.setEntiteGestion(
                    CNAMContextHolder.currentContext().getParameters().get("contratAMO.organismeAMO.codeCentre"));
            couverture.setGrandRegime(
                    CNAMContextHolder.currentContext().getParameters().get("contratAMO.organismeAMO.codeRegime"));
            couverture.setOrganisme(
                    CNAMContextHolder.currentContext().getParameters().get("contratAMO.organismeAMO.codeCaisse"));

            beneficiaire.setCOUVERTURE(couverture);

            // Creation de la requete Matricule NIR (attention objet optionnel)
            if (CNAMContextHolder.currentContext().getParameters().get("beneficiaire.identite.NIRcertifie.cle") != null
                    && !CNAMContextHolder.currentContext().getParameters().get("beneficiaire.identite.NIRcertifie.cle")
                    .isEmpty()) {
                if (CNAMContextHolder.currentContext().getParameters()
                        .get("beneficiaire.identite.NIRcertifie.value") != null
                        && !CNAMContextHolder.currentContext().getParameters()
                        .get("beneficiaire.identite.NIRcertifie.value").isEmpty())
                {
                    final MatriculeSEREQALD nir = new MatriculeSEREQALD();

                    nir.setCle(
                            CNAMContextHolder.currentContext().getParameters().get("beneficiaire.identite.NIRcertifie.cle"));
                    nir.setNum(CNAMContextHolder.currentContext().getParameters()
                            .get("beneficiaire.identite.NIRcertifie.value"));
                    nir.setR("NIR");

                    beneficiaire.setNir(nir);
                }
            }

            // Creation de la requete Matricule NIROD

            final MatriculeSEREQALD nirOD = new MatriculeSEREQALD();

            // Unlike the NIR, the NIROD matricule is always attached, even when its key or value
            // parameters are absent.
            nirOD.setCle(CNAMContextHolder.currentContext().getParameters().get("contratAMO.matriculeAssure.cle"));
            nirOD.setNum(CNAMContextHolder.currentContext().getParameters().get("contratAMO.matriculeAssure.value"));
            nirOD.setR("NIROD");

            beneficiaire.setNirOD(nirOD);

            // Creation de la requete RANG
            beneficiaire.setRang(new BigInteger(
                    CNAMContextHolder.currentContext().getParameters().get("beneficiaire.identite.dateNaissance.rang")));

            request.setBENEFICIAIRE(beneficiaire);

            // Creation de la requete Partenaire de sante
            final PartenaireDeSanteSEREQALD partenaireSante = new PartenaireDeSanteSEREQALD();

            final IdentiteStringSEREQALD identite = new IdentiteStringSEREQALD();
            identite.setR("RPPS");

            // Drops the first character, the "8" checked above, so "81234567890" is sent as
            // "1234567890" under the RPPS qualifier. StringUtils.substring returns null rather
            // than throwing on a null input.
            final String idPS = StringUtils.substring(
                    CNAMContextHolder.currentContext().getParameters()
                            .get("porteur.caracteristiquesNationales.identifiantNational.value"), 1);

            identite.setValue(idPS);
            partenaireSante.getNumero().add(identite);

            request.setPARTENAIREDESANTE(partenaireSante);

            listerRequest.setRequest(request);

            // Appel SEREQALD
            final ListerResponse liste = aldService.lister(null, CNAMObjectFactory.INSTANCE.createContextLPS(),
                    createContexteBAM(parameters), null, listerRequest);

            // Recuperer le login/logout
            final ALDResponse response = new ALDResponse();
            response.setReponse(liste);
            // Login and logout are read from the current context after the call, so the response
            // carries the values present once the exchange has finished.
            response.setLogIn(CNAMContextHolder.currentContext().getLogIn());
            response.setLogOut(CNAMContextHolder.currentContext().getLogOut());

            // Retourner la reponse
            return response;
        } catch (final SOAPFaultException e) {
            // Only SOAP faults are converted here, via ErrorHelper with ALD_CLIENT_999 as the
            // default code; other exceptions leave the method unchanged.
            LOGGER.error(e.getMessage(), e);
            throw (ALDException) ErrorHelper.handleException(e, "ALD_CLIENT_999", ALDException.class);
        } finally {
            LOGGER.debug("adl took " + (System.currentTimeMillis() - t1));
        }
    }

    /**
     * XML entry point: it never throws for processing errors but returns error text instead. A
     * CNAMException keeps its code and detail fields, and any other exception becomes
     * ALD_CLIENT_999 with the original message.
     */
    public String lister(String xmlInput) throws Exception {
        try {
            // These system properties are JVM-wide and are set on every call, selecting the SAAJ
            // SOAP 1.2 message and SOAP factory classes for CXF.
            System.setProperty("org.apache.cxf.binding.soap.messageFactoryClassName",
                    "com.sun.xml.internal.messaging.saaj.soap.ver1_2.SOAPMessageFactory1_2Impl");
            System.setProperty("org.apache.cxf.binding.soap.soapFactoryClassName",
                    "com.sun.xml.internal.messaging.saaj.soap.ver1_2.SOAPFactory1_2Impl");

            final InputSource inputSource = new InputSource(new StringReader(xmlInput));

            // Lecture sans entites externes
            final SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            saxParserFactory.setNamespaceAware(true);
            // External general and parameter entities and external DTD loading are disabled, so
            // parsing the input never fetches outside resources.
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            final SAXSource saxSource = new SAXSource(saxParserFactory.newSAXParser().getXMLReader(), inputSource);

            final JAXBContext jaxbContext = JAXBContext.newInstance(ALDXmlRequest.class);
            final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

            // ALDRequest a unmarshaller
            final ALDXmlRequest aldRequest = (ALDXmlRequest) unmarshaller.unmarshal(saxSource);

            final Map<String, String> parameters = aldRequest.getInfosALD();

            // on force la présence de ceci pour TLSv1.2
            parameters.put("TLVSV12_JRE6_COMPATIBILITY", "true");

            // Runs the full map-based call, so the same validation, initialisation and
            // synchronization apply to XML requests.
            final ALDResponse aldReponse = this.lister(parameters);

            final StringWriter sw = new StringWriter();
            // Only the ListerResponse is marshalled; the login and logout values in ALDResponse
            // are not part of the returned XML.
            JAXB.marshal(aldReponse.getReponse(), sw);
            return sw.toString();
        } catch (final CNAMException e) {
            LOGGER.error(e.getMessage(), e);
            final CNAMError cnamError = new CNAMError(e.getErrorCode(), e.getMessage(), e.getDetailCode(),
                    e.getDetailLabel());
            return cnamError.toString();
        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
            final CNAMError cnamError = new CNAMError();
            final ALDException aldException = new ALDException("ALD_CLIENT_999", e.getMessage());
            cnamError.setCode(aldException.getErrorCode());
            cnamError.setMessage(aldException.getMessage());
            return cnamError.toString();
        }
    }
    /**
     * Contexte BAM pour la requete ALD.
     */
    private ContexteBAM createContexteBAM(Map<String, String> parameters) {
        // The BeanConverter is shared through CNAMObjectFactory.INSTANCE. Its prefix is therefore
        // set to "contexteBAM." only for this fill and reset to "" right after, so later users of
        // the converter start without the prefix.
        final ContexteBAM contexteBAM = new ContexteBAM();
        CNAMObjectFactory.INSTANCE.getBeanConverter().setPrefix("contexteBAM.");
        CNAMObjectFactory.INSTANCE.getBeanConverter().putMetadata(contexteBAM, parameters);
        CNAMObjectFactory.INSTANCE.getBeanConverter().setPrefix("");
        // Traitements particuliers pour certains champs
        contexteBAM.setId(UUID.randomUUID().toString());
        contexteBAM.setNature("CTXBAM");
        contexteBAM.setVersion("01_02");
        contexteBAM.setEmetteur(CLMSecurityContext.get().getKeyStoreInfo().getNameId());
        contexteBAM.setTemps(DateUtils.INSTANCE.currentXMLDateUTC());
        contexteBAM.setDateRef(DateUtils.INSTANCE.currentXMLDateTime());

        // A new Couverture replaces whatever the converter put there, so regime, fund, centre and
        // insured matricule come only from the contratAMO parameters below.
        contexteBAM.setCouverture(new Couverture());
        contexteBAM.getCouverture().setGrandRegime(parameters.get("contratAMO.organismeAMO.codeRegime"));
        contexteBAM.getCouverture().setOrganisme(parameters.get("contratAMO.organismeAMO.codeCaisse"));
        contexteBAM.getCouverture().setCodeCentre(parameters.get("contratAMO.organismeAMO.codeCentre"));

        contexteBAM.getCouverture().setAssure(new Assure());
        contexteBAM.getCouverture().getAssure().setId(new NIR());
        contexteBAM.getCouverture().getAssure().getId().setNum(parameters.get("contratAMO.matriculeAssure.value"));
        contexteBAM.getCouverture().getAssure().getId().setCle(parameters.get("contratAMO.matriculeAssure.cle"));

        contexteBAM.getCouverture().setBeneficiaire(new Beneficiaire());
        // As in the request body, the certified NIR is added only when its value is non-empty; the
        // key is copied without its own check.
        if (StringUtils.isNotEmpty(parameters.get("beneficiaire.identite.NIRcertifie.value"))) {
            contexteBAM.getCouverture().getBeneficiaire().setNir(new NIRCertifie());
            contexteBAM.getCouverture().getBeneficiaire().getNir()
                    .setNum(parameters.get("beneficiaire.identite.NIRcertifie.value"));
            contexteBAM.getCouverture().getBeneficiaire().getNir()
                    .setCle(parameters.get("beneficiaire.identite.NIRcertifie.cle"));
        }
        // Any exception while parsing or setting the certification date is only logged as a
        // warning. The context is still returned, just without that date.
        try {
            final XMLGregorianCalendar dateCertificationNir = DateUtils.INSTANCE.parseToXMLDate(
                    parameters.get("beneficiaire.identite.NIRcertifie.dateCertification"));
            contexteBAM.getCouverture().getBeneficiaire().getNir().setDateCertification(dateCertificationNir);
        } catch (final Exception e) {
            LOGGER.warn("incorrect nir certification date : "
                    + parameters.get("beneficiaire.identite.NIRcertifie.dateCertification"));
        }
        contexteBAM.getCouverture().getBeneficiaire()
                .setDateNai(parameters.get("beneficiaire.identite.dateNaissance.value"));
        // Here the rank is set only when present, whereas lister(Map) always parses it.
        if (StringUtils.isNotEmpty(parameters.get("beneficiaire.identite.dateNaissance.rang"))) {
            contexteBAM.getCouverture().getBeneficiaire()
                    .setRang(new BigInteger(parameters.get("beneficiaire.identite.dateNaissance.rang")));
        }

        // The beneficiary's porteur is set explicitly to null.
        contexteBAM.getCouverture().getBeneficiaire().setPorteur(null);

        return contexteBAM;
    }

    /**
     * Initialisation du service ALD.
     *
     * @throws CNAMException
     */
    private void initialisation(Map<String, String> parameters) throws CNAMException {
        try {
            // Clearing first makes each call start from only the parameters passed in, not values
            // left from an earlier call on the same context.
            CNAMContextHolder.currentContext().clear();

            CNAMContextHolder.currentContext().getParameters().putAll(parameters);

            // The TLS manager is initialised and a new SSLContext is created on every call, but
            // that context reaches the proxy only when the proxy is first built below.
            cpsListenerAndTLSManager.init(parameters);

            // Mise en place du keyManager et du trustManager
            SSLContext sslContext = cpsListenerAndTLSManager.createSSLContext();

            if (aldService == null) {

                // Without ald.client.prefixUrl the proxy cannot be built, and the call fails with
                // ADL_CLIENT_000.
                if (parameters.get(ALDParameters.ALD_SERVER_URL) == null) {
                    throw new ALDException("ADL_CLIENT_000");
                }

                final JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
                // forcer l'emploi de SOAP1.2 :
                factory.setBindingId("http://schemas.xmlsoap.org/wsdl/soap12/");
                factory.setServiceClass(AffectionLongueDureeService.class);
                factory.setAddress(parameters.get(ALDParameters.ALD_SERVER_URL));
                aldService = (AffectionLongueDureeService) factory.create();

                final BindingProvider provider = (BindingProvider) aldService;

                // Activation de WS-Addressing, pas de validation XML
                final Map<String, Object> requestContext = provider.getRequestContext();
                // Enables WS-Addressing and turns off schema validation for every request sent
                // through this proxy.
                requestContext.put("org.apache.cxf.ws.addressing.using", Boolean.TRUE);
                requestContext.put("schema-validation-enabled", Boolean.FALSE);

                // Definition du Handler pour SAML
                final SAMLMessageHandler handler = new SAMLMessageHandler();
                // Installs the SAMLMessageHandler as the only JAX-WS handler on the binding.
                provider.getBinding().setHandlerChain(Collections.singletonList(handler));

                // MAPAggregator pour ajout WS-ADDRESSING, MAPCodec pour les ID de messages
                final Client cxfClient = ClientProxy.getClient(aldService);
                // MAPAggregator builds the addressing properties and MAPCodec writes them,
                // including message IDs, into outgoing SOAP headers.
                cxfClient.getOutInterceptors().add(new MAPAggregator());
                cxfClient.getOutInterceptors().add(new MAPCodec());
                cxfClient.getEndpoint().getEndpointInfo().getService().setProperty("soap.force.doclit.bare", true);

                // Parametrage NameSpace manquant pour les Headers
                final HashMap<String, String> namespaces = new HashMap<String, String>();
                // Fixed prefixes for the ctxlps, ctxbam and cer namespaces, declared on the SOAP
                // envelope so the headers can use them.
                namespaces.put("ctxlps", "urn:siram:lps:ctxlps");
                namespaces.put("ctxbam", "urn:siram:bam:ctxbam");
                namespaces.put("cer", "http://www.cnamts.fr/CertificatMedical");
                provider.getRequestContext().put("soap.env.ns.map", namespaces);

                // The SSL context is attached only here, so later calls keep the TLS setup of the
                // first one.
                cpsListenerAndTLSManager.setTLS(provider, sslContext);
            }

        } catch (final CNAMException e) {
            throw e;
        }
        // Controle TLS peux on etablir une connexion
        cpsListenerAndTLSManager.check();
        // Controle PS
        if (StringUtils.isNotEmpty(CNAMContextHolder.currentContext().getParameters().get("cnam.client.ps"))) {
            cpsListenerAndTLSManager.checkPS();
        }
        // Initialisation des param PS
        CNAMContextHolder.currentContext().setReadFacturation(true);
        cpsListenerAndTLSManager.initPSParams();
    }
}
