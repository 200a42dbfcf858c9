/*
 * Payload of the lister request, bound by field: a timestamp, the beneficiary under element
 * BENEFICIAIRE and the health partner under PARTENAIREDESANTE. The timestamp keeps its field name
 * horodatage as its element name. The accessors use the element names in upper case, and only the
 * beneficiary can be read back.
 */
package rg.se_reqaldi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.datatype.XMLGregorianCalendar;

import siram.beneficiaire.BeneficiaireSEREQALD;
import siram.partenairesante.PartenaireDeSanteSEREQALD;

@XmlAccessorType(XmlAccessType.FIELD)
public class SEReqALDSEREQALD {

    private XMLGregorianCalendar horodatage;

    @XmlElement(name = "BENEFICIAIRE")
    private BeneficiaireSEREQALD beneficiaire;

    @XmlElement(name = "PARTENAIREDESANTE")
    private PartenaireDeSanteSEREQALD partenaireDeSante;

    public void setHorodatage(XMLGregorianCalendar horodatage) {
        this.horodatage = horodatage;
    }

    public BeneficiaireSEREQALD getBENEFICIAIRE() {
        return beneficiaire;
    }

    public void setBENEFICIAIRE(BeneficiaireSEREQALD beneficiaire) {
        this.beneficiaire = beneficiaire;
    }

    public void setPARTENAIREDESANTE(PartenaireDeSanteSEREQALD partenaireDeSante) {
        this.partenaireDeSante = partenaireDeSante;
    }
}
