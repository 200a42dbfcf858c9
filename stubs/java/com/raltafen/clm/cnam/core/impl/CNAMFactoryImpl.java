/* Stand-in for the CNAM core library's CNAMFactoryImpl. */
package com.raltafen.clm.cnam.core.impl;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Le contexte Spring des clients CNAM, fait au premier appel de tous les META-INF/spring/*.xml.
 */
public final class CNAMFactoryImpl {

    private static ApplicationContext applicationContext;

    public static synchronized ApplicationContext getApplicationContext() {
        if (applicationContext == null) {
            applicationContext = new ClassPathXmlApplicationContext("classpath*:META-INF/spring/*.xml");
        }
        return applicationContext;
    }
}
