/*
 * Beneficiary of the lister request, bound by field: birth date, coverage under element
 * COUVERTURE, two matricules nir and nirOD, and rang. Both matricules go through
 * MatriculeSEREQALDAdapter on marshalling. ALDClientTest expects a matricule whose num is blank to
 * be left out, so a caller may fill only one of them.
 */
package siram.beneficiaire;

import com.raltafen.clm.ald.client.adapter.MatriculeSEREQALDAdapter;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class BeneficiaireSEREQALD {

    private String dateNai;

    @XmlElement(name = "COUVERTURE")
    private CouvertureSEREQALD couverture;

    @XmlJavaTypeAdapter(MatriculeSEREQALDAdapter.class)
    private MatriculeSEREQALD nir;

    @XmlJavaTypeAdapter(MatriculeSEREQALDAdapter.class)
    private MatriculeSEREQALD nirOD;

    private BigInteger rang;

    public void setDateNai(String dateNai) {
        this.dateNai = dateNai;
    }

    public void setCOUVERTURE(CouvertureSEREQALD couverture) {
        this.couverture = couverture;
    }

    public void setNir(MatriculeSEREQALD nir) {
        this.nir = nir;
    }

    public MatriculeSEREQALD getNirOD() {
        return nirOD;
    }

    public void setNirOD(MatriculeSEREQALD nirOD) {
        this.nirOD = nirOD;
    }

    public BigInteger getRang() {
        return rang;
    }

    public void setRang(BigInteger rang) {
        this.rang = rang;
    }
}
