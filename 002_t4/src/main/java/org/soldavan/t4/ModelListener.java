package org.soldavan.t4;

/**
 * Callback for property changes on another object.
 */
public interface ModelListener {

    /**
     * Method to notify an object that the value of a property of another object
     * is changed.
     *
     * @param o object holding the modified value
     */
    void changed(Object o);
}
