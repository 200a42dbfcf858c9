/*
 * A string identity written as element text, with its kind in attribute R. ALDClientTest expects
 * the porteur to appear as R="RPPS">10001234567<.
 */
package siram.partenairesante;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class IdentiteStringSEREQALD {

    @XmlValue
    private String value;

    @XmlAttribute(name = "R")
    private String r;

    public void setValue(String value) {
        this.value = value;
    }

    public void setR(String r) {
        this.r = r;
    }
}
