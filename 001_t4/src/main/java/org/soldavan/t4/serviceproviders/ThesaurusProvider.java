/*
 * Declares validation of a single species name, a species list and a Tfm4 thesaurus.
 */
package org.soldavan.t4.serviceproviders;

import java.util.List;

import org.soldavan.t4.xmlbind.Tfm4;

/**
 * Provider to validate species and thesaurus
 */
public interface ThesaurusProvider
{
    /**
     * Returns nothing, so callers get no result value back.
     */
    void validateSpecies(String species);
    
    Tfm4 validateThesaurus(Tfm4 thesaurus);
    
    List<String> validateSpecies(List<String> species);
}
