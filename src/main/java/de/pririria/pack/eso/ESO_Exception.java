package de.pririria.pack.eso;

/**<p>Ausnahme innerhalb des ESO-Pakets.</p>
 */
class ESO_Exception extends Exception {

}
