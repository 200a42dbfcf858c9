/*
 * Runs the ALD client against a SEREQALD stub server, started once on a free local port before all
 * tests and destroyed after them. Each test checks one path: the listed ALD with the sent and
 * received SOAP text, the error codes, the XML entry point, and the JAXB output of a blank
 * matricule.
 */
package com.raltafen.clm.ald.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.cnam.core.impl.CNAMFactoryImpl;

import fr.cnamts.affectionlongueduree.ListerResponse;
import fr.cnamts.affectionlongueduree.stub.SEREQALDStubServer;

import java.io.StringWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.JAXB;

import org.apache.cxf.endpoint.Server;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import siram.beneficiaire.BeneficiaireSEREQALD;
import siram.beneficiaire.MatriculeSEREQALD;

public class ALDClientTest {

    private static Server server;

    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        final int port;
        // Port 0 lets the system pick a free port; the socket closes before the stub server binds
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = "http://localhost:" + port + "/sereqald";
        server = SEREQALDStubServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * Builds the four parameters of a lister call as a new map each time, so a test may remove a
     * key without affecting other calls.
     */
    private static Map<String, String> parameters(String matricule, String porteur) {
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("ald.client.prefixUrl", url);
        parameters.put("porteur.caracteristiquesNationales.identifiantNational.value", porteur);
        parameters.put("beneficiaire.identite.dateNaissance.rang", "1");
        parameters.put("contratAMO.matriculeAssure.value", matricule);
        return parameters;
    }

    @Test
    public void listerListsTheBeneficiaryALD() throws Exception {
        final ALDClient client = ALDClient.Factory.getInstance();
        assertSame(client, ALDClient.Factory.getInstance());
        final StringWriter log = new StringWriter();
        // Captures the log4j output of ALDClient to check that the matricule is not logged.
        Logger.getLogger(ALDClient.class).addAppender(new WriterAppender(new SimpleLayout(), log));

        // With these values the stub is expected to list ALD8 then ALD12, in that order.
        final ALDResponse response = client.lister(parameters("1850575123456", "810001234567"));

        assertFalse(log.toString(), log.toString().contains("1850575123456"));

        assertEquals(Arrays.asList("ALD8", "ALD12"),
                response.getReponse().getAld().stream().map(ListerResponse.ALD::getCode).collect(Collectors.toList()));
        assertTrue(response.getLogOut().contains("<nature>CTXBAM</nature>"));
        // The porteur 810001234567 is expected in the sent message as 10001234567 with R="RPPS",
        // that is, without its first character.
        assertTrue(response.getLogOut().contains("<nirOD R=\"NIROD\"><num>1850575123456</num>"));
        assertTrue(response.getLogOut().contains("R=\"RPPS\">10001234567<"));
        assertTrue(response.getLogIn().contains("<code>ALD12</code>"));
    }

    @Test
    public void listerErrors() throws Exception {
        // An 11-digit porteur, lacking the leading 8 of the valid one, is expected to give
        // ALD_CLIENT_002.
        assertErrorCode("ALD_CLIENT_002", ALDClient.Factory.getInstance(), parameters("1850575123456", "10001234567"));

        // The detail label is expected to carry the matricule and rang 1 from the parameters.
        final CNAMException unknown = assertErrorCode("ALD_CLIENT_999", ALDClient.Factory.getInstance(),
                parameters("1999999999999", "810001234567"));
        assertEquals("Beneficiaire inconnu : matricule 1999999999999 rang 1", unknown.getDetailLabel());

        // A new Spring-created client, not the Factory instance, is used for the missing-url case,
        // which is expected to give ADL_CLIENT_000.
        final ALDClient fresh = CNAMFactoryImpl.getApplicationContext().getAutowireCapableBeanFactory()
                .createBean(ALDClient.class);
        final Map<String, String> noUrl = parameters("1850575123456", "810001234567");
        noUrl.remove("ald.client.prefixUrl");
        assertErrorCode("ADL_CLIENT_000", fresh, noUrl);
    }

    /**
     * Returns the ALDException for further checks; other CNAMExceptions propagate. If no exception
     * is thrown, the test fails, since fail throws before return null is reached.
     */
    private static CNAMException assertErrorCode(String errorCode, ALDClient client, Map<String, String> parameters)
            throws CNAMException {
        try {
            client.lister(parameters);
        } catch (final ALDException e) {
            assertEquals(errorCode, e.getErrorCode());
            return e;
        }
        fail("expected " + errorCode);
        return null;
    }

    @Test
    public void listerXml() throws Exception {
        // The path is relative to the working directory, so the test must run from the directory
        // that holds example/.
        final String request = new String(Files.readAllBytes(Paths.get("example/requeteALD.xml")), "UTF-8");

        final String response = ALDClient.Factory.getInstance()
                .lister(request.replace("http://localhost:8089/sereqald", url));

        assertTrue(response, response.contains("<code>ALD8</code>") && response.contains("<code>ALD12</code>"));
        // An empty requeteALD is expected to return an XML error with ALD_CLIENT_999 rather than
        // throw.
        assertTrue(ALDClient.Factory.getInstance().lister("<requeteALD/>").contains("<code>ALD_CLIENT_999</code>"));
    }

    @Test
    public void blankMatriculeIsLeftOut() {
        final BeneficiaireSEREQALD beneficiaire = new BeneficiaireSEREQALD();
        final MatriculeSEREQALD blank = new MatriculeSEREQALD();
        // A num of one space is expected to count as blank, so no nir element is written.
        blank.setNum(" ");
        beneficiaire.setNir(blank);
        beneficiaire.setNirOD(new MatriculeSEREQALD());
        beneficiaire.getNirOD().setNum("1850575123456");

        final StringWriter xml = new StringWriter();
        JAXB.marshal(beneficiaire, xml);

        assertFalse(xml.toString(), xml.toString().contains("<nir>"));
        assertTrue(xml.toString(), xml.toString().contains("<num>1850575123456</num>"));
    }
}
