/* Stand-in for the CNAM core library's DateUtils. */
package com.raltafen.clm.cnam.core.util;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Dates XML.
 */
public enum DateUtils {

    INSTANCE;

    private final DatatypeFactory datatypeFactory = DatatypeFactory.newDefaultInstance();

    /**
     * Date et heure courantes, fuseau local.
     */
    public XMLGregorianCalendar currentXMLDateTime() {
        return datatypeFactory.newXMLGregorianCalendar(new GregorianCalendar());
    }

    /**
     * Date et heure courantes, en UTC.
     */
    public XMLGregorianCalendar currentXMLDateUTC() {
        return datatypeFactory.newXMLGregorianCalendar(new GregorianCalendar(TimeZone.getTimeZone("UTC")));
    }

    /**
     * Une date xsd:date, telle que 2021-03-15.
     */
    public XMLGregorianCalendar parseToXMLDate(String date) {
        return datatypeFactory.newXMLGregorianCalendar(date);
    }
}
