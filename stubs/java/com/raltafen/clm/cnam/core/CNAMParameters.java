/* Stand-in for the CNAM core library's CNAMParameters. */
package com.raltafen.clm.cnam.core;

/**
 * Base des classes de cles de parametres des clients CNAM.
 */
public class CNAMParameters {
}
