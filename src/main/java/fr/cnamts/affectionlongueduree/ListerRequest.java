/*
 * Body of the lister call: a JAXB bean, bound by field, that wraps the SEReqALDSEREQALD payload in
 * an element named request after its field.
 */
package fr.cnamts.affectionlongueduree;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import rg.se_reqaldi.SEReqALDSEREQALD;

@XmlAccessorType(XmlAccessType.FIELD)
public class ListerRequest {

    private SEReqALDSEREQALD request;

    public SEReqALDSEREQALD getRequest() {
        return request;
    }

    public void setRequest(SEReqALDSEREQALD request) {
        this.request = request;
    }
}
