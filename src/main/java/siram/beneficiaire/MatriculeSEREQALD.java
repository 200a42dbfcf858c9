/*
 * Matricule of the request: num and cle as child elements, and r as attribute R of the enclosing
 * element. ALDClientTest expects nirOD to be sent as <nirOD R="NIROD"><num>…</num>.
 */
package siram.beneficiaire;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class MatriculeSEREQALD {

    private String num;

    private String cle;

    @XmlAttribute(name = "R")
    private String r;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setCle(String cle) {
        this.cle = cle;
    }

    public void setR(String r) {
        this.r = r;
    }
}
