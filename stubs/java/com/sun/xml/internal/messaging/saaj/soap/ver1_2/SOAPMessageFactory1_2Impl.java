/* Stand-in for the JDK 8 class of this name, which JDK 17 lacks: lister(String) names it. */
package com.sun.xml.internal.messaging.saaj.soap.ver1_2;

public class SOAPMessageFactory1_2Impl extends com.sun.xml.messaging.saaj.soap.ver1_2.SOAPMessageFactory1_2Impl {
}
