/*
 * Stand-in for the CNAM SEREQALD service (AffectionLongueDuree, SOAP 1.2): it answers from the data
 * file sereqald-data.csv of stubs/resources. Start: SEREQALDStubServer PORT.
 */
package fr.cnamts.affectionlongueduree.stub;

import fr.cnamts.affectionlongueduree.AffectionLongueDureeService;
import fr.cnamts.affectionlongueduree.ListerRequest;
import fr.cnamts.affectionlongueduree.ListerResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.ws.soap.SOAPBinding;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;

import siram.bam.ctxbam.ContexteBAM;
import siram.beneficiaire.BeneficiaireSEREQALD;
import siram.lps.ctxlps.ContexteLPS;

/**
 * Publishes itself through CXF as a SOAP 1.2 endpoint with WS-Addressing. On each call, lister
 * rereads the bundled CSV and keeps the lines that start with getNirOD().getNum(), then getRang(),
 * then a semicolon. Columns 2 to 5 of each kept line become one ALD entry, and lister throws when
 * no line matches.
 */
public class SEREQALDStubServer implements AffectionLongueDureeService {

    /**
     * Starts the service at http://localhost:PORT/sereqald.
     */
    public static Server start(int port) {
        final JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setBindingId(SOAPBinding.SOAP12HTTP_BINDING);
        factory.setServiceClass(AffectionLongueDureeService.class);
        factory.setServiceBean(new SEREQALDStubServer());
        factory.setAddress("http://localhost:" + port + "/sereqald");
        factory.getFeatures().add(new WSAddressingFeature());
        return factory.create();
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]));
        System.out.println("SEREQALD stand-in listening on http://localhost:" + args[0] + "/sereqald");
    }

    @Override
    public ListerResponse lister(Object security, ContexteLPS contexteLPS, ContexteBAM contexteBAM,
            Object certificat, ListerRequest request) {
        final BeneficiaireSEREQALD beneficiaire = request.getRequest().getBENEFICIAIRE();
        final String key = beneficiaire.getNirOD().getNum() + ";" + beneficiaire.getRang() + ";";
        final ListerResponse response = new ListerResponse();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/sereqald-data.csv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith(key)) {
                    final String[] ald = line.split(";");
                    response.getAld().add(new ListerResponse.ALD(ald[2], ald[3], ald[4], ald[5]));
                }
            }
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
        if (response.getAld().isEmpty()) {
            throw new IllegalArgumentException("Beneficiaire inconnu : matricule "
                    + beneficiaire.getNirOD().getNum() + " rang " + beneficiaire.getRang());
        }
        return response;
    }
}
