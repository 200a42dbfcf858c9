/*
 * Health partner of the request: a list of identities, each written as a numero element. getNumero
 * creates the list on first call, so entries are added to the returned list.
 */
package siram.partenairesante;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class PartenaireDeSanteSEREQALD {

    private List<IdentiteStringSEREQALD> numero;

    public List<IdentiteStringSEREQALD> getNumero() {
        if (numero == null) {
            numero = new ArrayList<IdentiteStringSEREQALD>();
        }
        return numero;
    }
}
