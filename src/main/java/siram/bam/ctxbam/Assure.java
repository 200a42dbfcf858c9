/*
 * Insured person of the BAM context, holding only its NIR, written as element id.
 */
package siram.bam.ctxbam;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Assure {

    private NIR id;

    public NIR getId() {
        return id;
    }

    public void setId(NIR id) {
        this.id = id;
    }
}
